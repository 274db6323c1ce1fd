/*
 * Drives the search screen the way a user would, under Robolectric, and checks what the result
 * list shows. Each test seeds four documents through TestDevice: Report.pdf and notes.docx in
 * Docs, report.xlsx and Slides.pptx in Work. It then launches the app and reaches search from home
 * or from a list. From there it types, taps filters and row options, and reads names back from the
 * RecyclerView's child rows. The helpers bind FragmentSearchBinding again on every call because
 * device.fragment changes as navigation moves on. Taps and row reads first advance the main
 * looper's clock so each click counts and queued list updates have run.
 */
package ralretia.tech.documentreader.framework.search

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.FragmentListDocumentBinding
import ralretia.tech.documentreader.databinding.FragmentSearchBinding
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.databinding.ItemDocumentBinding

/** Search opened from home (or a list), driven as a user types and taps. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * JUnit makes a new SearchTest for each test method, so each test gets its own TestDevice.
     */
    private val device = TestDevice()

    /**
     * Removes the seeded files after every test, so the next test starts from its own four
     * documents only.
     */
    @After
    fun tearDown() { device.removeFiles() }

    @Test
    fun searchFromHomeMatchesNamesIgnoringCaseClearsOpensAndGoesBack() {
        openSearch()
        type("REPORT")
        // "REPORT" matches both Report.pdf and report.xlsx by name regardless of case, and neither
        // shows an extension.
        assertEquals(listOf("Report", "report"), names())
        type("zzz")
        assertEquals(emptyList<String>(), names())
        // A query with no match shows both the empty-state text and the empty-state image.
        assertTrue(search().tvNoFound.isShown && search().ivNoFound.isShown)

        search().ivClear.tap()
        assertEquals("", search().edSearch.text.toString())
        assertFalse(search().ivClear.isShown || search().tvNoFound.isShown)
        // With the query cleared, all four documents come back, in this order.
        assertEquals(listOf("Report", "notes", "Slides", "report"), names())

        go(R.id.homeFragment) { search().ivBack.tap() }
        // Going back and opening search again from home starts a fresh search screen.
        go(R.id.searchFragment) { HomeFragmentBinding.bind(device.fragment.requireView()).imvSearch.tap() }
        type("notes")
        // single() fails unless exactly one row matches "notes"; tapping that row opens the
        // document screen.
        go(R.id.docFragment) { rows().single().root.tap() }
    }

    @Test
    fun folderAndFormatFiltersNarrowTheTypedResultsTogether() {
        openSearch()
        type("re")
        // The folder dialog lists "All folders" before each folder. Picking Work leaves only
        // report, because Report is in Docs.
        assertEquals(listOf("All folders", "Docs", "Work"), pickFolder("Work"))
        assertEquals("Work", search().tvAllFolder.text.toString())
        assertEquals(listOf("report"), names())

        pickFormats(R.id.rbPdf, R.id.rbWord)
        // Work holds only Excel and PowerPoint files, so PDF plus Word together with Work matches
        // nothing.
        assertEquals(emptyList<String>(), names())
        assertTrue(search().tvNoFound.isShown)

        pickFolder("All folders")
        // With every folder again, "re" under PDF/Word keeps Report.pdf and drops report.xlsx.
        assertEquals(listOf("Report"), names())
        type("")
        // An empty query still applies the format filter, so only the PDF and the Word document
        // remain.
        assertEquals(listOf("Report", "notes"), names())
    }

    @Test
    fun formatChoiceFromAListStartsWithItsTypeLogsOnlyChangesAndMayBeEmpty() {
        putDocuments()
        device.launch()
        go(R.id.listDocumentFragment) { HomeFragmentBinding.bind(device.fragment.requireView()).includeMid.clWord.tap() }
        go(R.id.searchFragment) { FragmentListDocumentBinding.bind(device.fragment.requireView()).ivSearch.tap() }

        // The Word list's search starts with Word alone; OK on it as it is changes nothing
        assertEquals(listOf(R.id.rbWord), pickFormats(R.id.rbWord))
        assertEquals(listOf("notes"), names())
        // Nothing is logged because pressing OK left the format choice unchanged.
        assertEquals(emptyList<String>(), filterNames())

        pickFormats(R.id.rbPdf, R.id.rbWord)
        assertEquals(listOf("Report", "notes"), names())
        // The logged filter name is the chosen format names run together, here "PDFWord".
        assertEquals(listOf("PDFWord"), filterNames())

        // No format at all lists nothing; typed text then matches by name alone
        pickFormats()
        assertEquals(emptyList<String>(), names())
        assertTrue(search().tvNoFound.isShown && search().ivNoFound.isShown)
        // Unchecking every format logs an empty name as the second entry.
        assertEquals(listOf("PDFWord", ""), filterNames())
        type("RE")
        assertEquals(listOf("Report", "report"), names())
    }

    @Test
    fun deletingTheLastResultEmptiesTheListAndKeepsTheFiltersForTheOthers() {
        openSearch()
        type("slides")
        option("Slides", R.id.btnDelete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).tap()
        assertEquals(emptyList<String>(), names())
        // Deletion removes the file on disk as well as the row.
        assertFalse(File("sdcard/Test/Work/Slides.pptx").exists())
        assertTrue(search().tvNoFound.isShown && search().ivNoFound.isShown)
        // Other documents remain, so folder and filter stay usable
        assertTrue(search().tvAllFolder.isEnabled && search().tvFilter.isEnabled)
        // The deleted document is gone from later searches too
        type("")
        assertEquals(listOf("Report", "notes", "report"), names())
    }

    @Test
    fun renamingAResultShowsItAndFindsItByItsNewName() {
        openSearch()
        type("notes")
        option("notes", R.id.btnRename)
        dialog().findViewById<EditText>(R.id.edtContent).setText("memo")
        dialog().findViewById<View>(R.id.btnOK).tap()
        assertEquals(listOf("memo"), names())
        // The rename keeps the folder and the .docx extension, so "memo" becomes Docs/memo.docx.
        assertTrue(File("sdcard/Test/Docs/memo.docx").exists())
        type("ME")
        assertEquals(listOf("memo"), names())
    }

    private fun putDocuments() {
        device.putDocument("Docs", "Report.pdf")
        device.putDocument("Docs", "notes.docx")
        device.putDocument("Work", "report.xlsx")
        device.putDocument("Work", "Slides.pptx")
    }

    private fun openSearch() {
        putDocuments()
        device.launch()
        go(R.id.searchFragment) { HomeFragmentBinding.bind(device.fragment.requireView()).imvSearch.tap() }
    }

    private fun search() = FragmentSearchBinding.bind(device.fragment.requireView())

    private fun type(text: String) = search().edSearch.setText(text)

    /**
     * Runs the action, waits until the nav controller reaches the destination, and then asserts
     * it, so a wait that ends without arriving still fails here.
     */
    private fun go(destination: Int, action: () -> Unit) {
        action()
        device.waitFor { device.navController.currentDestination?.id == destination }
        assertEquals(destination, device.navController.currentDestination?.id)
        device.settle()
    }

    /** The rows on show, once the list has been laid out. */
    private fun rows(): List<ItemDocumentBinding> {
        // Lets queued main-looper work run on both sides of settle(200) so the rows read below
        // reflect the latest list update.
        later(); device.settle(200); later()
        val rv = search().rvDocument
        // Reads only the attached child views, so a row outside the laid-out area would not be
        // counted.
        return (0 until rv.childCount).map { ItemDocumentBinding.bind(rv.getChildAt(it)) }
    }

    private fun names() = rows().map { it.tvNamFile.text.toString() }

    private fun option(name: String, button: Int) {
        // first() throws if no row has exactly this name.
        rows().first { it.tvNamFile.text.toString() == name }.imvOption.tap()
        dialog().findViewById<View>(button).tap()
        device.settle()
    }

    private fun dialog(): Dialog {
        // Waits before taking the latest dialog so a dialog opened by the last tap is the one
        // returned.
        device.settle(200)
        return ShadowDialog.getLatestDialog()
    }

    /** Picks [name] in the folder dialog; returns the folders it listed. */
    private fun pickFolder(name: String): List<String> {
        search().tvAllFolder.tap()
        val list = dialog().findViewById<RecyclerView>(R.id.rvSelectFolder)
        // Advances the looper so the dialog's folder list has its rows before they are read.
        later()
        val items = (0 until list.childCount).map { list.getChildAt(it) }
        items.first { it.findViewById<TextView>(R.id.tvTitle).text == name }.tap()
        device.settle()
        return items.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    /** Leaves only [formats] checked in the format dialog and presses OK; returns what it showed checked. */
    private fun pickFormats(vararg formats: Int): List<Int> {
        search().tvFilter.tap()
        val dialog = dialog()
        val boxes = listOf(R.id.rbPdf, R.id.rbWord, R.id.rbExcel, R.id.rbPowerPoint)
        // Records the boxes the dialog opened with before any is changed, so callers can check the
        // preselection.
        val shown = boxes.filter { dialog.findViewById<CheckBox>(it).isChecked }
        // Each box ends up checked only if its id is in formats, so calling with no ids unchecks
        // all of them.
        boxes.forEach { dialog.findViewById<CheckBox>(it).isChecked = it in formats }
        dialog.findViewById<View>(R.id.btnOK).tap()
        device.settle()
        return shown
    }

    /** The format names logged for each changed format choice. */
    private fun filterNames() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .mapNotNull { Regex("Flilter_Param \\{Filter_Name=(.*)\\}").find(it)?.groupValues?.get(1) }

    /**
     * Moves the main looper's clock 600 ms ahead and runs every task that falls due.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    // Taps come more than the 500 ms double-tap guard apart
    private fun View.tap() {
        later()
        performClick()
    }
}
