/*
 * Exercises the home screen end to end on a test device: the splash permission flow, navigation
 * from each tile and icon, the purchase overlay, the double-back exit and the reload scan. It also
 * covers the recent list's star, rename, delete and ordering, and the rate dialog that follows a
 * first read. Each step waits through device.waitFor for the destination or list content it
 * expects. The helpers read rows from laid-out RecyclerView children, dialogs from ShadowDialog,
 * and the cache through the activity's view model.
 */
package ralretia.tech.documentreader.framework.home

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.FragmentListDocumentBinding
import ralretia.tech.documentreader.databinding.FragmentSearchBinding
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.databinding.IapDocFragmentBinding
import ralretia.tech.documentreader.databinding.ItemDocumentBinding
import ralretia.tech.documentreader.framework.MainActivity
import ralretia.tech.documentreader.framework.presentation.listdocument.ListDocumentFragment
import ralretia.tech.documentreader.util.Constants

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val device = TestDevice()
    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun noPurchaseScreen() {
        // isShowIap is global state, so it is reset before every test rather than left as an
        // earlier test set it.
        Constants.isShowIap = false
    }

    @After
    fun tearDown() {
        device.removeFiles()
    }

    @Test
    fun splashAsksForStorageAndScansOnlyOnceGranted() {
        device.putDocument("Docs", "a.pdf")
        // Built directly instead of through launch(), so the test can observe the storage request
        // the splash makes.
        device.controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        device.waitFor { shadowOf(device.activity).lastRequestedPermission != null }
        val request = shadowOf(device.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        device.settle()
        assertEquals(R.id.splashFragment, device.navController.currentDestination?.id)
        // Before the grant nothing has been scanned, so the app stays on splash and the cache is
        // empty.
        assertEquals(emptyList<String>(), cachedNames())

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The permission is marked granted in the shadow application first. The result is then
        // delivered through the activity's callback, as the system would deliver it.
        device.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        device.waitFor { at(R.id.homeFragment) }
        assertEquals(R.id.homeFragment, device.navController.currentDestination?.id)
        // The scan runs once the grant arrives, and the cached name is the file name without its
        // extension.
        assertEquals(listOf("a"), cachedNames())
    }

    @Test
    fun homeOpensItsScreensShowsPurchaseAndClosesOnBackTwice() {
        device.launch()
        for ((tile, type) in listOf(R.id.clWord to "word", R.id.clExcel to "excel", R.id.clPowerPoint to "powerpoint", R.id.clPdf to "pdf")) {
            device.tap(home().root.findViewById(tile))
            device.waitFor { at(R.id.listDocumentFragment) }
            assertEquals(type, (device.fragment as ListDocumentFragment).typeDocument)
            device.back()
            device.waitFor { at(R.id.homeFragment) }
        }
        for ((icon, screen) in listOf(R.id.clFavorite to R.id.favoriteFragment, R.id.imvSearch to R.id.searchFragment, R.id.imvSetting to R.id.settingFragment)) {
            device.tap(home().root.findViewById(icon))
            device.waitFor { at(screen) }
            assertEquals(screen, device.navController.currentDestination?.id)
            // Popping back to home with inclusive set to false returns to home and keeps it on the
            // stack, ready for the next icon.
            device.navController.popBackStack(R.id.homeFragment, false)
            device.settle()
        }

        val purchase = device.activity.findViewById<View>(R.id.fragmentContainer)
        device.tap(home().imvIap)
        assertEquals(View.VISIBLE, purchase.visibility)
        // The purchase screen is a fragment in fragmentContainer; closing it hides the container.
        device.tap(IapDocFragmentBinding.bind(device.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()).tvClose)
        assertEquals(View.GONE, purchase.visibility)

        // Once: the toast; again after the two seconds: the toast again; twice within them: closed
        device.back()
        assertEquals(app.getString(R.string.click_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        // Idling 2100 ms passes the two-second window, so the next back counts as a first press
        // again and shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        device.back()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(device.activity.isFinishing)
        device.back()
        // This back comes within the window of the previous one, so the activity finishes.
        assertTrue(device.activity.isFinishing)
    }

    @Test
    fun reloadScansAgainBehindTheProgressDialogAndRefreshesRecent() {
        val file = device.putDocument("Docs", "a.docx")
        device.launch()
        read(R.id.clWord, "a")
        assertEquals(listOf("a"), names(home().rcRecent))

        // With the file deleted before the reload, the rescan drops the document, which empties
        // both the recent list and the cache.
        file.delete()
        device.tap(home().imvReload)
        val progress = ShadowDialog.getLatestDialog()
        // The progress dialog is recognised by its ivLoading view.
        assertTrue(progress.findViewById<View>(R.id.ivLoading) != null)
        device.waitFor { !progress.isShowing }
        assertFalse(progress.isShowing)
        device.waitFor { home().clRecentEmpty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home().clRecentEmpty.visibility)
        assertEquals(View.GONE, home().nsRecent.visibility)
        assertEquals(emptyList<String>(), cachedNames())
    }

    @Test
    fun recentRowsStarRenameAndDelete() {
        device.putDocument("Docs", "a.docx")
        device.putDocument("Docs", "b.docx")
        device.launch()
        read(R.id.clWord, "a")
        read(R.id.clWord, "b")
        // The most recent read leads the list.
        assertEquals(listOf("b", "a"), names(home().rcRecent))

        // The star stays on after leaving home and coming back
        device.tap(row(home().rcRecent, "a").imvFavorite)
        // A trip to a list screen and back makes home show its rows again, so the star is checked
        // after the return.
        device.tap(home().includeMid.clPdf)
        device.waitFor { at(R.id.listDocumentFragment) }
        device.back()
        device.waitFor { at(R.id.homeFragment) && names(home().rcRecent).size == 2 }
        // createdFromResId gives the drawable resource the image was set from.
        assertEquals(R.drawable.ic_favourite_star, shadowOf(row(home().rcRecent, "a").imvFavorite.drawable).createdFromResId)
        assertEquals(R.drawable.ic_add_to_favourite, shadowOf(row(home().rcRecent, "b").imvFavorite.drawable).createdFromResId)

        // Rename: a blank name is refused with its warning, then the file and the row take the new name
        option(row(home().rcRecent, "a"), R.id.btnRename)
        val rename = ShadowDialog.getLatestDialog()
        // Whitespace alone counts as blank, so the dialog stays open with tvError visible.
        rename.findViewById<android.widget.EditText>(R.id.edtContent).setText("   ")
        device.tap(rename.findViewById(R.id.btnOK))
        assertTrue(rename.isShowing)
        assertEquals(View.VISIBLE, rename.findViewById<View>(R.id.tvError).visibility)
        rename.findViewById<android.widget.EditText>(R.id.edtContent).setText("c")
        device.tap(rename.findViewById(R.id.btnOK))
        assertFalse(rename.isShowing)
        device.waitFor { "c" in names(home().rcRecent) }
        assertEquals(listOf("b", "c"), names(home().rcRecent))
        assertFalse(File("sdcard/Test/Docs/a.docx").exists())
        assertTrue(File("sdcard/Test/Docs/c.docx").exists())
        // The cache holds the new name as well, not just the row and the file.
        assertEquals(listOf("b", "c"), cachedNames().sorted())

        // Delete: after confirmation the file, the row and the cache entry are gone, with the toast
        option(row(home().rcRecent, "b"), R.id.btnDelete)
        device.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK))
        device.waitFor { names(home().rcRecent) == listOf("c") }
        assertEquals(listOf("c"), names(home().rcRecent))
        assertFalse(File("sdcard/Test/Docs/b.docx").exists())
        assertEquals(listOf("c"), cachedNames())
        // texts collects the text of every TextView under groupDialog; single requires the deleted
        // message to be the only one.
        assertEquals(app.getString(R.string.deleted), texts(home().groupDialog).single())
    }

    @Test
    fun openingStampsTheDocumentFirstInRecentShowsItsViewerAndRateDialogOnce() {
        device.putDocument("Docs", "a.docx")
        device.putDocument("Sheets", "b.xlsx")
        device.launch()
        assertEquals(View.VISIBLE, home().clRecentEmpty.visibility)

        // Read from search: back on home the rate dialog shows; cancelled, it is shown but not rated
        device.tap(home().imvSearch)
        device.waitFor { at(R.id.searchFragment) }
        device.settle()
        FragmentSearchBinding.bind(device.fragment.requireView()).edSearch.setText("a")
        val results = { FragmentSearchBinding.bind(device.fragment.requireView()).rvDocument }
        device.waitFor { "a" in names(results()) }
        device.tap(row(results(), "a").root)
        device.waitFor { at(R.id.docFragment) }
        device.back()
        device.waitFor { at(R.id.searchFragment) }
        device.back()
        device.waitFor { at(R.id.homeFragment) }
        device.settle()
        // Exactly one rate dialog is shown, after the return to home from the first read.
        val rate = rateDialogs().single()
        assertTrue(rate.isShowing)
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        device.settle()
        // Cancelling leaves isRate false but sets isShowRate. The final assertion of the test
        // shows the dialog is not shown again after that.
        assertFalse(prefs().getBoolean("isRate", false))
        assertTrue(prefs().getBoolean("isShowRate", false))
        assertEquals(listOf("a"), names(home().rcRecent))

        // Each opening leads the recent list; a row of home opens the viewer of its type
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        read(R.id.clExcel, "b", R.id.excelFragment)
        assertEquals(listOf("b", "a"), names(home().rcRecent))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Reopening a from a home row moves it back ahead of b.
        device.tap(row(home().rcRecent, "a").root)
        device.waitFor { at(R.id.docFragment) }
        assertEquals(R.id.docFragment, device.navController.currentDestination?.id)
        device.back()
        device.waitFor { at(R.id.homeFragment) && names(home().rcRecent) == listOf("a", "b") }
        assertEquals(listOf("a", "b"), names(home().rcRecent))
        // Still one, because the later reads did not show the rate dialog again.
        assertEquals(1, rateDialogs().size)
    }

    private fun home() = HomeFragmentBinding.bind(device.fragment.requireView())

    private fun at(id: Int) = device.navController.currentDestination?.id == id


    /** Home tile -> its list -> the row [name] -> its viewer -> back (a rate dialog is cancelled) -> back home. */
    private fun read(tile: Int, name: String, viewer: Int = R.id.docFragment) {
        device.tap(home().root.findViewById(tile))
        val list = { FragmentListDocumentBinding.bind(device.fragment.requireView()).rvDocument }
        device.waitFor { at(R.id.listDocumentFragment) && name in names(list()) }
        device.tap(row(list(), name).root)
        device.waitFor { at(viewer) }
        // Lets the viewer's posted work run for 600 ms of looper time before going back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        device.back()
        device.waitFor { at(R.id.listDocumentFragment) }
        // getShownDialogs also returns dialogs shown earlier, so only those still showing are
        // cancelled.
        rateDialogs().filter { it.isShowing }.forEach { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
        closePurchase()
        device.back()
        device.waitFor { at(R.id.homeFragment) && name in names(home().rcRecent) }
    }

    /** Closes the purchase screen where leaving a viewer showed it. */
    private fun closePurchase() {
        // The fragment stays attached while hidden, so the container's visibility is what shows
        // whether the purchase screen is up; !! fails the test if no fragment is attached.
        val purchase = device.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        if (device.activity.findViewById<View>(R.id.fragmentContainer).visibility == View.VISIBLE) {
            device.tap(IapDocFragmentBinding.bind(purchase.requireView()).tvClose)
        }
    }

    /** The row's option sheet, then its [button]. */
    private fun option(row: ItemDocumentBinding, button: Int) {
        device.tap(row.imvOption)
        device.tap(ShadowDialog.getLatestDialog().findViewById(button))
    }

    /**
     * Rows are the RecyclerView's laid-out children, so rows out of view are not listed.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { ItemDocumentBinding.bind(rv.getChildAt(it)) }
    private fun names(rv: RecyclerView) = rows(rv).map { it.tvNamFile.text.toString() }
    private fun row(rv: RecyclerView, name: String) = rows(rv).first { it.tvNamFile.text.toString() == name }

    /**
     * Collects text depth-first: a TextView gives its text, a group gives its children's texts in
     * order, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A rate dialog is any AlertDialog that has been shown and has a RatingBar somewhere in its
     * window's view tree.
     */
    private fun rateDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .filter { hasRatingBar(it.window!!.decorView) }

    private fun hasRatingBar(view: View): Boolean =
        view is RatingBar || (view is ViewGroup && (0 until view.childCount).any { hasRatingBar(view.getChildAt(it)) })

    /**
     * Preferences file named after the package, opened in mode 0 (private); isRate and isShowRate
     * are read from it.
     */
    private fun prefs() = app.getSharedPreferences(app.packageName, 0)

    /** The names of the documents in the app's cache. */
    private fun cachedNames(): List<String> {
        var names: List<String>? = null
        // The names arrive through a callback, so they are polled for up to 5000 ms; the !! fails
        // the test if the callback never runs.
        device.activity.documentActionViewModel.getAllDocument { docs -> names = docs.map { it.name } }
        device.waitFor(5000) { names != null }
        return names!!
    }
}
