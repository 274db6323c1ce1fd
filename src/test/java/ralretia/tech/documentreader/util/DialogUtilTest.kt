/*
 * Exercises DialogUtil's dialogs directly on a bare AppCompatActivity that uses the app theme,
 * with no app navigation involved. Each test shows one dialog and fetches it with
 * ShadowDialog.getLatestDialog. It then fills fields or clicks, and checks what reaches the
 * callbacks and whether the dialog is still showing. Where a second click on the same button is
 * needed, later() first moves the looper clock past the buttons' click guard.
 */
package ralretia.tech.documentreader.util

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.business.domain.Document

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {

    private lateinit var activity: AppCompatActivity
    /**
     * Firebase analytics instance handed to the dialogs whose signatures take a logger.
     */
    private val logger = Firebase.analytics

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs the activity's lifecycle, so the activity and the
        // dialogs inflated from it use the app theme.
        controller.get().setTheme(R.style.Theme_DocumentReader)
        activity = controller.setup().get()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * requireViewById throws on an unknown id, so a wrong id fails the test instead of giving
     * null.
     */
    private fun <T : View> Dialog.view(id: Int): T = requireViewById(id)

    /** Past the buttons' double-click guard, so the next click on the same button counts. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun renameRefusesBlankNameAndPassesTrimmedOne() {
        var renamed: String? = null
        // The lambda after "old" receives the accepted name; renamed stays null until it is
        // called.
        DialogUtil.showDialogRename(activity, activity.lifecycle, logger, "Test", false, "old", { renamed = it }, {})
        val dialog = dialog()

        dialog.view<EditText>(R.id.edtContent).setText("   ")
        dialog.view<View>(R.id.btnOK).performClick()
        assertNull(renamed)
        assertTrue(dialog.isShowing)
        // A blank name is refused: no callback, the dialog stays open, and the error text shows.
        assertEquals(View.VISIBLE, dialog.view<View>(R.id.tvError).visibility)

        later()
        dialog.view<EditText>(R.id.edtContent).setText("  Report 2  ")
        dialog.view<View>(R.id.btnOK).performClick()
        // Surrounding spaces are trimmed, so "  Report 2  " arrives as "Report 2".
        assertEquals("Report 2", renamed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sortDialogPreselectsSavedCodeAndMapsEachChoice() {
        val buttons = mapOf(
            AppConstants.SORT_BY_AZ to R.id.rbAZ,
            AppConstants.SORT_BY_ZA to R.id.rbZA,
            AppConstants.SORT_BY_Largest to R.id.rbLargest,
            AppConstants.SORT_BY_Minimum to R.id.rbMinimum,
            AppConstants.SORT_BY_LastRecent to R.id.rbLastRecent,
            AppConstants.TIME_CREATED to R.id.rbTime,
        )
        // Each sort code gets two dialogs: the first checks the preselection, and the second
        // checks the value picked.
        for ((code, id) in buttons) {
            // Saved code preselected, then the choice is moved to this button from another one.
            DialogUtil.showDialogSortBy(activity, activity.lifecycle, code, {}, {})
            assertTrue(dialog().view<RadioButton>(id).isChecked)

            var picked = -1
            // The saved code always differs from the target code, for example ZA when the target
            // is AZ. That way the picked value can only come from the button checked here, not
            // from the preselection.
            val saved = if (code == AppConstants.SORT_BY_AZ) AppConstants.SORT_BY_ZA else AppConstants.SORT_BY_AZ
            DialogUtil.showDialogSortBy(activity, activity.lifecycle, saved, {}, { picked = it })
            dialog().view<RadioButton>(id).isChecked = true
            dialog().view<View>(R.id.btnOK).performClick()
            assertEquals(code, picked)
        }
    }

    @Test
    fun formatFilterReportsWhetherTheChoiceChanged() {
        // toList() stores a copy, so later changes to the list passed to the callback cannot alter
        // the recorded result.
        var result: Pair<List<String>, Boolean>? = null
        DialogUtil.showDialogSearchFilterFormat(activity, activity.lifecycle, listOf("PDF", "Word"), {}) { list, changed ->
            result = list.toList() to changed
        }
        assertTrue(dialog().view<CheckBox>(R.id.rbPdf).isChecked)
        dialog().view<View>(R.id.btnOK).performClick()
        // Pressing OK on the preselection returns the same formats with changed = false.
        assertEquals(listOf("PDF", "Word") to false, result)

        DialogUtil.showDialogSearchFilterFormat(activity, activity.lifecycle, listOf("PDF"), {}) { list, changed ->
            result = list.toList() to changed
        }
        dialog().view<CheckBox>(R.id.rbExcel).isChecked = true
        dialog().view<View>(R.id.btnOK).performClick()
        // Adding Excel to PDF returns ["PDF", "Excel"] with changed = true.
        assertEquals(listOf("PDF", "Excel") to true, result)
    }

    @Test
    fun gotoPageRefusesEmptyEntry() {
        var page: String? = null
        DialogUtil.showDialogGotoPage(activity, activity.lifecycle, 1, 20, { page = it }, {})
        val dialog = dialog()
        // The arguments 1 and 20 are shown as the range "(1-20)".
        assertEquals("(1-20)", dialog.view<TextView>(R.id.tvPageSize).text.toString())

        dialog.view<View>(R.id.btnOK).performClick()
        // OK with an empty field sends nothing and keeps the dialog open.
        assertNull(page)
        assertTrue(dialog.isShowing)

        later()
        dialog.view<EditText>(R.id.edtContent).setText("7")
        dialog.view<View>(R.id.btnOK).performClick()
        // The entry reaches the callback as the text "7", not as a number.
        assertEquals("7", page)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun gotoSlideRefusesEmptyEntry() {
        var slide: String? = null
        DialogUtil.showDialogGotoSlide(activity, activity.lifecycle, 1, 9, { slide = it }, {})
        val dialog = dialog()

        dialog.view<View>(R.id.btnOK).performClick()
        assertNull(slide)
        assertTrue(dialog.isShowing)

        later()
        dialog.view<EditText>(R.id.edtContent).setText("4")
        dialog.view<View>(R.id.btnOK).performClick()
        // The slide dialog follows the same rule: an empty entry is refused, and "4" is passed on
        // as text.
        assertEquals("4", slide)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun detailDialogShowsNameFormatSizeAndPath() {
        val document = Document(
            3, 1, "Budget.xlsx", "content://media/external/file/3", "/storage/emulated/0/Budget.xlsx",
            "/storage/emulated/0", "excel", "Excel", false, false, 0, 1.5f, 0L, 0L
        )
        // Only the name, format label, size and path of this Document are checked below.
        DialogUtil.showDialogDetailFile(activity, activity.lifecycle, logger, "Test", false, document) {}
        val dialog = dialog()
        assertEquals("Budget.xlsx", dialog.view<TextView>(R.id.tvNamFile).text.toString())
        assertEquals("Excel", dialog.view<TextView>(R.id.tvFormat).text.toString())
        // The expected text is built with the same String.format call, so 1.5f gives "1.50 MB" or
        // its locale form on either side.
        assertEquals(String.format("%.02f", 1.5f) + " MB", dialog.view<TextView>(R.id.tvSize).text.toString())
        assertEquals("/storage/emulated/0/Budget.xlsx", dialog.view<TextView>(R.id.tvSavedPath).text.toString())
    }

    @Test
    fun feedbackSubmitStaysDisabledUntilAChoice() {
        DialogUtil.showDialogFbIap(activity, logger, activity.lifecycle) {}
        val dialog = dialog()
        // Submit starts disabled and is enabled as soon as one feedback choice is checked.
        assertFalse(dialog.view<View>(R.id.btnSubmit).isEnabled)

        dialog.view<RadioButton>(R.id.rbFeedback3).isChecked = true
        assertTrue(dialog.view<View>(R.id.btnSubmit).isEnabled)
    }
}
