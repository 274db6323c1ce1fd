/*
 * Drives the favourites screen through the UI on a test device holding four documents in two
 * folders. Documents are starred from the search screen, then favourites is opened from home.
 * Every navigation goes through go(), which waits for the destination, asserts it and lets the
 * screen settle. Lists are read from the laid-out RecyclerView children after the main looper has
 * idled, and every tap first idles past the tap guard, so each step sees the screen the previous
 * one opened. The tests check list contents, empty views, the option sheet dialogs and which files
 * remain on disk.
 */
package ralretia.tech.documentreader.framework.favorite

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.FragmentFavoriteBinding
import ralretia.tech.documentreader.databinding.FragmentSearchBinding
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.databinding.ItemDocumentBinding

/** The favourites screen, its documents starred by the user in search. */
@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    /**
     * JUnit builds a new instance of the class for each test, so every test gets its own device.
     * That device's files are removed after each test.
     */
    private val device = TestDevice()

    @After
    fun tearDown() { device.removeFiles() }

    @Test
    fun favouritesListEveryTypeLoseAStarSearchAndOpen() {
        putDocuments()
        device.launch()
        openFavourites()
        assertEquals(emptyList<String>(), names())
        assertTrue(fav().tvEmpty.isShown && fav().ivEmpty.isShown)
        device.activity.onBackPressedDispatcher.onBackPressed()
        device.settle()

        star("Report", "notes", "sheet", "Slides")
        openFavourites()
        // Sorting checks membership only; uppercase sorts before lowercase, which is why Report
        // and Slides come first.
        assertEquals(listOf("Report", "Slides", "notes", "sheet"), names().sorted())
        assertFalse(fav().tvEmpty.isShown)

        row("Slides").imvFavorite.tap()
        assertEquals(listOf("Report", "notes", "sheet"), names().sorted())
        // Removing the star takes the row off the list but leaves the file on disk.
        assertTrue(File("sdcard/Test/Work/Slides.pptx").exists())

        go(R.id.searchFragment) { fav().ivSearch.tap() }
        go(R.id.favoriteFragment) { FragmentSearchBinding.bind(device.fragment.requireView()).ivBack.tap() }
        go(R.id.docFragment) { row("notes").root.tap() }
    }

    @Test
    fun optionSheetShowsDetailRenamesSharesAndDeletes() {
        putDocuments()
        device.launch()
        star("Report", "notes", "sheet")
        openFavourites()

        option("notes", R.id.btnDetail)
        assertEquals("notes", dialog().findViewById<TextView>(R.id.tvNamFile).text.toString())
        assertEquals("sdcard/Test/Docs/notes.docx", dialog().findViewById<TextView>(R.id.tvSavedPath).text.toString())
        dialog().findViewById<View>(R.id.btnClose).tap()

        option("notes", R.id.btnRename)
        dialog().findViewById<EditText>(R.id.edtContent).setText("memo")
        dialog().findViewById<View>(R.id.btnOK).tap()
        assertEquals(listOf("Report", "memo", "sheet"), names().sorted())
        assertTrue(File("sdcard/Test/Docs/memo.docx").exists())

        option("memo", R.id.btnShare)
        val chooser = shadowOf(device.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertTrue(shared.toString(), shared.toString().endsWith("/memo.docx"))

        // The top row goes, the others stay as they were
        val shown = names()
        option(shown.first(), R.id.btnDelete)
        dialog().findViewById<View>(R.id.btnOK).tap()
        assertEquals(shown.drop(1), names())
        // Four files were put and one was deleted, so three remain under sdcard. This also shows
        // that the rename moved notes rather than leaving a copy.
        assertEquals(3, File("sdcard").walk().count { it.isFile })
    }

    @Test
    fun selectFromMoreDeletesTheChosenDownToTheEmptyView() {
        putDocuments()
        device.launch()
        star("Report", "sheet")
        openFavourites()

        fav().ivMore.tap()
        pickMenu(R.string.select)
        assertTrue(fav().toolbarDelete.isShown && !fav().toolbar.isShown)
        rows().forEach { it.root.tap() }
        assertEquals(listOf(true, true), rows().map { it.imvCheck.isSelected })
        // The counter text ends with the number of selected rows, here both starred rows.
        assertTrue(fav().tvSelectSize.text.endsWith(": 2"))

        fav().tvDelete.tap()
        dialog().findViewById<View>(R.id.btnOK).tap()
        assertEquals(emptyList<String>(), names())
        assertTrue(fav().tvEmpty.isShown && fav().ivEmpty.isShown)
        assertTrue(fav().toolbar.isShown && !fav().toolbarDelete.isShown)
        assertFalse(File("sdcard/Test/Docs/Report.pdf").exists() || File("sdcard/Test/Work/sheet.xlsx").exists())
        // notes was never starred, so deleting every favourite leaves its file in place.
        assertTrue(File("sdcard/Test/Docs/notes.docx").exists())
    }

    private fun putDocuments() {
        device.putDocument("Docs", "Report.pdf")
        device.putDocument("Docs", "notes.docx")
        device.putDocument("Work", "sheet.xlsx")
        device.putDocument("Work", "Slides.pptx")
    }

    private fun home() = HomeFragmentBinding.bind(device.fragment.requireView())
    private fun fav() = FragmentFavoriteBinding.bind(device.fragment.requireView())

    private fun openFavourites() = go(R.id.favoriteFragment) { home().includeMid.clFavorite.tap() }

    /** Stars [names] among the results of search from home, then goes back home. */
    private fun star(vararg names: String) {
        go(R.id.searchFragment) { home().imvSearch.tap() }
        val search = FragmentSearchBinding.bind(device.fragment.requireView())
        // "e" occurs in each of Report, notes, sheet and Slides, so the search lists all four.
        search.edSearch.setText("e")
        rows(search.rvDocument).filter { it.tvNamFile.text in names }.forEach { it.imvFavorite.tap() }
        device.settle()
        go(R.id.homeFragment) { search.ivBack.tap() }
    }

    /**
     * Runs the action, waits until the nav controller reports the destination, asserts it, then
     * lets the new screen settle before the caller binds to it.
     */
    private fun go(destination: Int, action: () -> Unit) {
        action()
        device.waitFor { device.navController.currentDestination?.id == destination }
        assertEquals(destination, device.navController.currentDestination?.id)
        device.settle()
    }

    /** The rows on show, once the list has been laid out. */
    private fun rows(list: ViewGroup = fav().rvDocument): List<ItemDocumentBinding> {
        // Idles the looper on both sides of settle(200), so list updates posted during the settle
        // are laid out before the children are read.
        later(); device.settle(200); later()
        // Only children that are currently laid out are bound, so rows scrolled out of view are
        // not included.
        return (0 until list.childCount).map { ItemDocumentBinding.bind(list.getChildAt(it)) }
    }

    private fun names() = rows().map { it.tvNamFile.text.toString() }
    /**
     * first throws NoSuchElementException when no visible row has that name.
     */
    private fun row(name: String) = rows().first { it.tvNamFile.text.toString() == name }

    private fun option(name: String, button: Int) {
        row(name).imvOption.tap()
        dialog().findViewById<View>(button).tap()
        device.settle()
    }

    private fun dialog(): Dialog {
        device.settle(200)
        // Settles first, so a dialog opened by the last tap is already shown when getLatestDialog
        // reads it.
        return ShadowDialog.getLatestDialog()
    }

    /** Picks [title] in the popup menu on show. */
    private fun pickMenu(title: Int) {
        // The popup's content view is searched for its ListView, whose adapter holds the MenuItem
        // entries.
        val menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        val i = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.select }
        assertEquals(RuntimeEnvironment.getApplication().getString(title), (menu.adapter.getItem(i) as MenuItem).title)
        // Clicks through the ListView with the adapter's view for that position, which reaches the
        // popup's item click listener.
        menu.performItemClick(menu.adapter.getView(i, null, menu), i, menu.adapter.getItemId(i))
        device.settle()
    }

    /**
     * Depth-first search: returns the view itself if it is a ListView, otherwise the first
     * ListView found among its children in order, or null.
     */
    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    /**
     * Advances the main looper's clock by 600 ms and runs everything due in that time.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    // Taps come more than the 500 ms double-tap guard apart
    private fun View.tap() {
        later()
        performClick()
    }
}
