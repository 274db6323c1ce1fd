/*
 * Exercises the document list screen from end to end. Files are written into the device's Docs
 * folder with chosen sizes and modification times, the app is launched, a home tile opens the list
 * for one type, and rows are read back from the RecyclerView's laid-out children. The tests cover
 * sort orders saved in SharedPreferences under "SortBy", multi-select and delete, the per-row
 * options (favourite, detail, share, rename, delete) and the rate dialog that follows opening a
 * file. The selection state held on DocumentAdapter and the purchase-screen flag are cleared
 * before each test, and files are removed after it. Most checks go through waitNames, which polls
 * until the rows match, because the list fills only after work the test must wait for.
 */
package ralretia.tech.documentreader.framework.listdocument

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.FragmentListDocumentBinding
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.databinding.ItemDocumentBinding
import ralretia.tech.documentreader.framework.presentation.splash.adapter.DocumentAdapter
import ralretia.tech.documentreader.util.Constants

@RunWith(RobolectricTestRunner::class)
class ListDocumentTest {
    private val device = TestDevice()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun noPurchaseScreenNorSelection() {
        Constants.isShowIap = false
        // isLongClick and hashMapSelect are accessed on the DocumentAdapter class itself, so a
        // selection made in another test would still be visible without this reset.
        DocumentAdapter.isLongClick = false
        DocumentAdapter.hashMapSelect.clear()
    }

    @After
    fun tearDown() {
        device.removeFiles()
    }

    @Test
    fun listShowsItsTypeInTheSavedOrderReloadsAndSearchesThatType() {
        // Each created value becomes created × 10⁹ ms of lastModified; for example, created = 2
        // gives 2_000_000_000 ms. The docx file is a different type and must not appear in the PDF
        // list.
        put("b.pdf", 2000, created = 2)
        put("a.pdf", 2000, created = 3)
        put("c.pdf", 2000, created = 1)
        put("x.docx", 2000, created = 4)
        // commit writes synchronously, so the saved order is already in place when the list first
        // loads.
        prefs().edit().putInt("SortBy", 2).commit()
        device.launch()
        openList(R.id.clPdf)
        assertEquals(app.getString(R.string.pdf), list().tvTitle.text.toString())
        // SortBy 2 is the Z-A order in the sort test below, so c, b, a is by name, not by time:
        // created alone would give a, b, c.
        assertEquals(listOf("c", "b", "a"), waitNames(listOf("c", "b", "a")))
        assertEquals(View.GONE, list().tvEmpty.visibility)

        // Reload scans again behind the progress dialog
        put("d.pdf", 2000, created = 5)
        // d was written after the first scan, so it appears only after the reload; as the largest
        // name under Z-A, it comes first.
        device.tap(list().ivReload)
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.findViewById<View>(R.id.ivLoading) != null)
        device.waitFor { !progress.isShowing }
        assertFalse(progress.isShowing)
        assertEquals(listOf("d", "c", "b", "a"), waitNames(listOf("d", "c", "b", "a")))

        device.tap(list().ivSearch)
        device.waitFor { at(R.id.searchFragment) }
        // The search screen receives the list's type as the "typeMedia" argument, here "pdf".
        assertEquals("pdf", device.fragment.requireArguments().getString("typeMedia"))

        // Popping straight back to home, then opening the Excel list, which has no files, shows
        // both empty-state views.
        device.navController.popBackStack(R.id.homeFragment, false)
        device.settle()
        openList(R.id.clExcel)
        device.settle()
        assertEquals(emptyList<String>(), names())
        assertEquals(View.VISIBLE, list().tvEmpty.visibility)
        assertEquals(View.VISIBLE, list().ivEmpty.visibility)
    }

    @Test
    fun sortByAppliesAndSavesEachOfTheSixOrders() {
        // Sizes b 4000 > C 3000 > a 2000, and times b 3 > C 2 > a 1. A-Z gives a, b, C, so names
        // are compared without case, since "C" comes before "b" in plain character order.
        put("b.docx", 4000, created = 3)
        put("a.docx", 2000, created = 1)
        put("C.docx", 3000, created = 2)
        device.launch()
        openList(R.id.clWord)
        waitNames(listOf("b", "C", "a"))
        // C is opened, so it is the last read
        device.tap(row("C").root)
        device.waitFor { at(R.id.docFragment) }
        device.back()
        device.waitFor { at(R.id.listDocumentFragment) }
        // Coming back from the viewer may raise a rate dialog; any shown one is dismissed with its
        // negative button so it does not sit over the menu taps.
        rateDialogs().filter { it.isShowing }.forEach { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }

        val orders = listOf(
            Triple(R.id.rbAZ, 1, listOf("a", "b", "C")),
            Triple(R.id.rbZA, 2, listOf("C", "b", "a")),
            Triple(R.id.rbLargest, 3, listOf("b", "C", "a")),
            Triple(R.id.rbMinimum, 4, listOf("a", "C", "b")),
            Triple(R.id.rbLastRecent, 5, listOf("C", "a", "b")),
            Triple(R.id.rbTime, 6, listOf("b", "C", "a")),
        )
        // Each pass opens More, picks Sort by, taps the radio button and OK, then checks both the
        // row order and the code saved for it. Largest gives b, C, a and Minimum gives a, C, b by
        // size; Time (6) gives b, C, a by newest time; Last recent (5) puts C, the file just
        // opened, first.
        for ((button, code, expected) in orders) {
            device.tap(list().ivMore)
            pickMenu(R.string.sort_by)
            val dialog = ShadowDialog.getLatestDialog()
            device.tap(dialog.findViewById(button))
            device.tap(dialog.findViewById(R.id.btnOK))
            assertEquals(expected, waitNames(expected))
            assertEquals(code, prefs().getInt("SortBy", 0))
        }
        // The saved order holds when the list is opened again, and the dialog offers it
        device.tap(list().ivMore)
        pickMenu(R.string.sort_by)
        device.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rbZA))
        device.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK))
        device.back()
        device.waitFor { at(R.id.homeFragment) }
        openList(R.id.clWord)
        assertEquals(listOf("C", "b", "a"), waitNames(listOf("C", "b", "a")))
        device.tap(list().ivMore)
        pickMenu(R.string.sort_by)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.widget.RadioButton>(R.id.rbZA).isChecked)
    }

    @Test
    fun selectTicksCountsAndDeletesFromStorageClearAndBackLeaveIt() {
        put("a.pdf", 2000, created = 3)
        put("b.pdf", 2000, created = 2)
        put("c.pdf", 2000, created = 1)
        device.launch()
        openList(R.id.clPdf)
        waitNames(listOf("a", "b", "c"))

        // Select mode swaps the main toolbar for toolbar2 and the delete bar, starts the counter
        // at "Select: 0" and shows a check on every row.
        select()
        assertEquals(View.VISIBLE, list().toolbar2.visibility)
        assertEquals(View.VISIBLE, list().toolbarDelete.visibility)
        assertEquals(View.GONE, list().toolbar.visibility)
        assertEquals("Select: 0", list().tvSelectSize.text.toString())
        assertTrue(rows().all { it.imvCheck.visibility == View.VISIBLE })
        // Each row tap toggles that row. a and b give 2, a again gives 1, and c gives 2. The
        // destination check shows that a tap in select mode does not open the file.
        device.tap(row("a").root)
        device.tap(row("b").root)
        assertEquals("Select: 2", list().tvSelectSize.text.toString())
        device.tap(row("a").root)
        assertEquals("Select: 1", list().tvSelectSize.text.toString())
        assertFalse(row("a").imvCheck.isSelected)
        assertTrue(row("b").imvCheck.isSelected)
        device.tap(row("c").root)
        assertEquals("Select: 2", list().tvSelectSize.text.toString())
        assertEquals(R.id.listDocumentFragment, device.navController.currentDestination?.id)

        // Confirming deletes b and c from storage. The list reloads with only a and select mode
        // ends: the main toolbar returns and the checks are hidden.
        device.tap(list().tvDelete)
        device.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK))
        assertEquals(listOf("a"), waitNames(listOf("a")))
        assertTrue(File("sdcard/Test/Docs/a.pdf").exists())
        assertFalse(File("sdcard/Test/Docs/b.pdf").exists())
        assertFalse(File("sdcard/Test/Docs/c.pdf").exists())
        assertEquals(View.VISIBLE, list().toolbar.visibility)
        assertEquals(View.GONE, list().toolbarDelete.visibility)
        assertEquals(View.GONE, row("a").imvCheck.visibility)

        // The clear icon and back both leave selection, back staying on the list
        select()
        device.tap(row("a").root)
        device.tap(list().ivClear)
        assertEquals(View.VISIBLE, list().toolbar.visibility)
        assertEquals(View.GONE, list().toolbar2.visibility)
        assertEquals(View.GONE, row("a").imvCheck.visibility)
        // Entering select mode again starts from zero with a unticked, so the clear icon drops the
        // selection instead of keeping it.
        select()
        assertEquals("Select: 0", list().tvSelectSize.text.toString())
        assertFalse(row("a").imvCheck.isSelected)
        device.tap(row("a").root)
        // Back during selection only leaves select mode and stays on the list. Once selection is
        // cleared, the next back goes home.
        device.back()
        assertEquals(R.id.listDocumentFragment, device.navController.currentDestination?.id)
        assertEquals(View.VISIBLE, list().toolbar.visibility)
        assertEquals(View.GONE, list().toolbarDelete.visibility)
        assertEquals(View.GONE, row("a").imvCheck.visibility)
        select()
        assertFalse(row("a").imvCheck.isSelected)
        device.tap(list().ivClear)
        device.back()
        assertEquals(R.id.homeFragment, device.navController.currentDestination?.id)
    }

    @Test
    fun selectionEndsWhenTheLastSelectedFileIsAlreadyGone() {
        put("a.pdf", 2000, created = 2)
        put("b.pdf", 2000, created = 1)
        device.launch()
        openList(R.id.clPdf)
        waitNames(listOf("a", "b"))
        select()
        device.tap(row("a").root)
        // a and b are both ticked before b disappears from storage.
        device.tap(row("b").root)
        // Another app removes b meanwhile, so only a is deleted
        File("sdcard/Test/Docs/b.pdf").delete()
        device.tap(list().tvDelete)
        device.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK))
        // Only a is removed by the delete. The list is left with b, and select mode still ends.
        assertEquals(listOf("b"), waitNames(listOf("b")))
        assertFalse(File("sdcard/Test/Docs/a.pdf").exists())
        assertEquals(View.VISIBLE, list().toolbar.visibility)
        assertEquals(View.GONE, list().toolbarDelete.visibility)
        assertEquals(View.GONE, row("b").imvCheck.visibility)
    }

    @Test
    fun rowStarDetailShareRenameAndDelete() {
        put("a.pdf", 3000, created = 2)
        put("b.pdf", 2000, created = 1)
        device.launch()
        openList(R.id.clPdf)
        waitNames(listOf("a", "b"))

        // The star stays on after leaving the list and coming back
        device.tap(row("a").imvFavorite)
        device.back()
        device.waitFor { at(R.id.homeFragment) }
        openList(R.id.clPdf)
        waitNames(listOf("a", "b"))
        // Robolectric's createdFromResId gives the resource each star was made from: a filled star
        // for a, and the add icon for b, which was not starred.
        assertEquals(R.drawable.ic_favourite_star, shadowOf(row("a").imvFavorite.drawable).createdFromResId)
        assertEquals(R.drawable.ic_add_to_favourite, shadowOf(row("b").imvFavorite.drawable).createdFromResId)

        option("a", R.id.btnDetail)
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("a", detail.findViewById<TextView>(R.id.tvNamFile).text.toString())
        assertEquals("pdf", detail.findViewById<TextView>(R.id.tvFormat).text.toString())
        // Under 0.005 MB, the size shows the least it can
        assertEquals(String.format("%.02f", 0.01f) + " MB", detail.findViewById<TextView>(R.id.tvSize).text.toString())
        // The created field shows the file's lastModified in the dd/MM/yyyy-hh:mm pattern, which
        // uses a 12-hour hh with no AM/PM.
        assertEquals(
            java.text.SimpleDateFormat("dd/MM/yyyy-hh:mm").format(java.util.Date(File("sdcard/Test/Docs/a.pdf").lastModified())),
            detail.findViewById<TextView>(R.id.tvCreated).text.toString()
        )
        assertEquals("sdcard/Test/Docs/a.pdf", detail.findViewById<TextView>(R.id.tvSavedPath).text.toString())
        device.tap(detail.findViewById(R.id.btnClose))
        assertFalse(detail.isShowing)

        // Share: a chooser with the file as a content URI of the app's FileProvider
        option("a", R.id.btnShare)
        val chooser = shadowOf(device.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("ralretia.tech.documentreader.provider", uri.authority)
        assertEquals("application/pdf", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Querying the shared URI through the content resolver returns the real file's display
        // name and its 3000-byte size.
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("a.pdf", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(3000L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }

        // Rename: a blank name is refused with its warning; then renamed on storage, in the row and the cache
        option("b", R.id.btnRename)
        val rename = ShadowDialog.getLatestDialog()
        // An empty name keeps the dialog open and shows tvError with the name_empty text.
        rename.findViewById<EditText>(R.id.edtContent).setText("")
        device.tap(rename.findViewById(R.id.btnOK))
        assertTrue(rename.isShowing)
        assertEquals(View.VISIBLE, rename.findViewById<View>(R.id.tvError).visibility)
        assertEquals(app.getString(R.string.name_empty), rename.findViewById<TextView>(R.id.tvError).text.toString())
        // "z" renames b.pdf to z.pdf. Reopening the list and the detail dialog shows the new name
        // and path, so the stored record was changed as well as the row.
        rename.findViewById<EditText>(R.id.edtContent).setText("z")
        device.tap(rename.findViewById(R.id.btnOK))
        assertFalse(rename.isShowing)
        waitNames(listOf("a", "z"))
        assertFalse(File("sdcard/Test/Docs/b.pdf").exists())
        assertTrue(File("sdcard/Test/Docs/z.pdf").exists())
        device.back()
        device.waitFor { at(R.id.homeFragment) }
        openList(R.id.clPdf)
        assertEquals(listOf("a", "z"), waitNames(listOf("a", "z")))
        option("z", R.id.btnDetail)
        assertEquals("sdcard/Test/Docs/z.pdf", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvSavedPath).text.toString())
        device.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnClose))

        // Delete: after confirmation the file and its row are gone, with the toast
        option("a", R.id.btnDelete)
        device.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK))
        assertEquals(listOf("z"), waitNames(listOf("z")))
        assertFalse(File("sdcard/Test/Docs/a.pdf").exists())
        // The toast is a TextView inside groupDialog; single also checks that nothing else is
        // showing there.
        assertEquals(app.getString(R.string.deleted), texts(list().groupDialog).single())
    }

    @Test
    fun openingFromTheListShowsTheViewerAndTheRateDialogOnceRatedItStaysAway() {
        put("a.docx", 2000, created = 1)
        device.launch()
        openList(R.id.clWord)
        waitNames(listOf("a"))
        // No rate dialog exists before any file has been opened.
        assertTrue(rateDialogs().isEmpty())
        device.tap(row("a").root)
        device.waitFor { at(R.id.docFragment) }
        assertEquals(R.id.docFragment, device.navController.currentDestination?.id)
        device.back()
        device.waitFor { at(R.id.listDocumentFragment) }
        device.settle()

        // Returning from the viewer shows exactly one rate dialog. Five stars and the positive
        // button save both isRate and isShowRate as true.
        val rate = rateDialogs().single()
        assertTrue(rate.isShowing)
        first(rate.window!!.decorView, RatingBar::class.java)!!.rating = 5f
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        device.settle()
        assertTrue(prefs().getBoolean("isRate", false))
        assertTrue(prefs().getBoolean("isShowRate", false))

        device.back()
        device.waitFor { at(R.id.homeFragment) }
        // The wait for one item in the home recent list makes sure home has finished loading
        // before the list is opened again.
        device.waitFor { HomeFragmentBinding.bind(device.fragment.requireView()).rcRecent.childCount == 1 }
        openList(R.id.clWord)
        device.settle()
        // getShownDialogs still holds the earlier rate dialog, so a size of 1 means no new one was
        // shown after rating.
        assertEquals(1, rateDialogs().size)
    }

    private fun put(name: String, size: Int, created: Long) =
        device.putDocument("Docs", name, ByteArray(size)).setLastModified(created * 1_000_000_000L)

    /**
     * Bound again on every call, so it always reads the fragment that is current at that moment.
     */
    private fun list() = FragmentListDocumentBinding.bind(device.fragment.requireView())

    private fun at(id: Int) = device.navController.currentDestination?.id == id

    private fun openList(tile: Int) {
        device.tap(device.fragment.requireView().findViewById(tile))
        device.waitFor { at(R.id.listDocumentFragment) }
    }


    private fun select() {
        device.tap(list().ivMore)
        pickMenu(R.string.select)
    }

    /** Picks [title] in the popup menu on show. */
    private fun pickMenu(title: Int) {
        // Robolectric's latest popup window is searched for its ListView, and the entry whose
        // MenuItem title equals the string of title is clicked. The 200 ms settle lets the menu's
        // action finish.
        val menu = first(shadowOf(app).latestPopupWindow.contentView, ListView::class.java)!!
        val i = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == app.getString(title) }
        menu.performItemClick(menu.adapter.getView(i, null, menu), i, menu.adapter.getItemId(i))
        device.settle(200)
    }

    /** The row's option sheet, then its [button]. */
    private fun option(name: String, button: Int) {
        device.tap(row(name).imvOption)
        device.tap(ShadowDialog.getLatestDialog().findViewById(button))
    }

    /**
     * Only laid-out children are read, so names lists rows in on-screen order, and rows scrolled
     * out of view would be missing.
     */
    private fun rows() = list().rvDocument.let { rv -> (0 until rv.childCount).map { ItemDocumentBinding.bind(rv.getChildAt(it)) } }
    private fun names() = rows().map { it.tvNamFile.text.toString() }
    private fun row(name: String) = rows().first { it.tvNamFile.text.toString() == name }

    private fun waitNames(expected: List<String>): List<String> {
        // The wait gives up after 5000; the current names are returned either way, so the caller's
        // assertEquals reports the actual order.
        device.waitFor(5000) { names() == expected }
        return names()
    }

    /**
     * Collects texts depth-first, in child order, from every TextView under view.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that returns the first view, view itself included, that is an instance of
     * type, or null if none is.
     */
    private fun <T : View> first(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { first(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Every AlertDialog ever shown is kept, including closed ones; only those holding a RatingBar
     * count as rate dialogs.
     */
    private fun rateDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .filter { first(it.window!!.decorView, RatingBar::class.java) != null }

    /**
     * Mode 0 is MODE_PRIVATE; the file is named after the package, which is where the app's SortBy
     * and rate flags are read from here.
     */
    private fun prefs() = app.getSharedPreferences(app.packageName, 0)
}
