/*
 * Drives the PDF viewer through its UI: opening from the home tile and the list, paging by drag,
 * go-to-page, the More menu, scroll mode, thumbnails, a corrupt file, and a file opened from
 * outside. Helpers build PDFs with PDFBox and lay the RecyclerView out by hand to reach its rows.
 * Others build touch drags from MotionEvents and find the popup menu's ListView among the window
 * roots. later() idles the main looper before most clicks, which is why it comes before the row
 * click in open, before goToPage and before moreMenu. After each test only removeFiles runs; the
 * thumbnail crash test destroys its own activity.
 */
package ralretia.tech.documentreader.framework.pdf

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.databinding.FragmentListDocumentBinding
import ralretia.tech.documentreader.databinding.FragmentPreviewPdfBinding
import ralretia.tech.documentreader.databinding.HomeFragmentBinding
import ralretia.tech.documentreader.databinding.ItemDocumentBinding
import ralretia.tech.documentreader.databinding.ItemPdfBinding
import ralretia.tech.documentreader.framework.presentation.pdf.PreviewPdfFragment

@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {
    private val device = TestDevice()

    @After
    fun tearDown() {
        device.removeFiles()
    }

    /** A PDF of [pages] letter pages, the one at index [landscape] turned sideways. */
    private fun pdf(pages: Int, landscape: Int = -1): ByteArray = ByteArrayOutputStream().also { out ->
        PDDocument().apply {
            // PDPage() is US Letter, 612 x 792 points; the page at index landscape gets 792 x 612
            // instead. The default of -1 matches no index, so every page is upright.
            repeat(pages) { addPage(if (it == landscape) PDPage(PDRectangle(792f, 612f)) else PDPage()) }
        }.use { it.save(out) }
    }.toByteArray()

    /**
     * The cast throws ClassCastException whenever the current fragment is not the PDF viewer.
     */
    private val viewer get() = device.fragment as PreviewPdfFragment
    /**
     * Rebound on every read, so after a new intent replaces the viewer's view this follows the new
     * one.
     */
    private val pdf get() = FragmentPreviewPdfBinding.bind(viewer.requireView())

    /** Past the double-click guards and the viewer's one-second timers. */
    private fun later(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** From home: the PDF tile, then the row of [name] in the list; waits for the loaded viewer. */
    private fun open(name: String): FragmentPreviewPdfBinding {
        // A second open, after back from the viewer, starts on the list and skips the tile.
        if (device.navController.currentDestination?.id == R.id.homeFragment) {
            HomeFragmentBinding.bind(device.fragment.requireView()).includeMid.clPdf.performClick()
            device.waitFor { device.navController.currentDestination?.id == R.id.listDocumentFragment }
        }
        val list = FragmentListDocumentBinding.bind(device.fragment.requireView()).rvDocument
        // rowOf lays the list out on each call, so polling it also picks up rows the adapter binds
        // later.
        device.waitFor { rowOf(list, name) != null }
        // Clicking the row straight after it appears could fall inside the click guard.
        later()
        rowOf(list, name)!!.performClick()
        // A pageCount above zero is taken as the document having loaded; the view check comes
        // first so the pdf getter does not bind a missing view.
        device.waitFor { device.fragment is PreviewPdfFragment && viewer.view != null && pdf.pdfView.pageCount > 0 }
        return pdf
    }

    private fun rowOf(list: RecyclerView, name: String): View? {
        // Measured and laid out before searching, so the children match the adapter's current
        // items.
        layOut(list)
        // Only attached children are searched, so a row below the 2000 px height is not found; the
        // match is exact, e.g. "report" without ".pdf".
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { ItemDocumentBinding.bind(it).tvNamFile.text.toString() == name }
    }

    /** Lays [list] out on a 1000 x 2000 screen, binding the rows that fit. */
    private fun layOut(list: RecyclerView) {
        // EXACTLY specs force 1000 x 2000 whatever the parent would allow.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
    }

    /** Drags the document by one page, as a finger does: up, or to the left when [sideways]. */
    private fun dragOnePage(view: View, sideways: Boolean = false) {
        // Every event shares down time t; event times run t, t+10 up to t+100.
        val t = SystemClock.uptimeMillis()
        val (x0, y0) = view.width - 5f to view.height - 5f
        // For a 1000 x 2000 view, an upward drag holds x at 497.5 while y falls 199 per step from
        // 1995 to 5, and a sideways drag holds y at 997.5 while x falls 99 per step from 995 to 5.
        fun at(step: Int, action: Int) = MotionEvent.obtain(
            t, t + step * 10L, action,
            if (sideways) x0 - (view.width - 10) * step / 10f else x0 / 2,
            if (sideways) y0 / 2 else y0 - (view.height - 10) * step / 10f, 0
        )
        // Down at step 0, ten moves, then up at the step-10 position, so the finger lifts where
        // the last move ended.
        view.dispatchTouchEvent(at(0, MotionEvent.ACTION_DOWN))
        for (step in 1..10) view.dispatchTouchEvent(at(step, MotionEvent.ACTION_MOVE))
        view.dispatchTouchEvent(at(10, MotionEvent.ACTION_UP))
        device.settle(100)
    }

    /** Enters [page] in go-to-page and confirms it. */
    private fun goToPage(view: FragmentPreviewPdfBinding, page: String) {
        // Waits out the guard before the go-to-page button is clicked.
        later()
        view.clMovePage.performClick()
        // Takes the newest dialog, the one this click just opened.
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.edtContent).setText(page)
            findViewById<View>(R.id.btnOK).performClick()
        }
        device.settle()
    }

    /** The More menu as shown: its list of entries. */
    private fun moreMenu(): ListView {
        later()
        pdf.ivMore.performClick()
        device.settle(100)
        // The popup sits in its own window, outside the activity's view tree, so every window root
        // is searched, newest first, and the first ListView found is returned.
        val wm = WindowManagerGlobal.getInstance()
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.reversed()
            .firstNotNullOf { findList(it) }
    }

    /**
     * Depth-first; the first ListView in child order wins, and firstNotNullOf in moreMenu throws
     * if no root holds one.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Each adapter item is a MenuItemImpl, so the titles are read as the menu shows them.
     */
    private fun ListView.titles() = (0 until adapter.count).map { (adapter.getItem(it) as MenuItemImpl).title.toString() }

    private fun ListView.choose(title: String) {
        // indexOf yields -1 when the title is missing; the assertion then names it and lists what
        // the menu offered.
        val position = titles().indexOf(title)
        assertTrue("$title in ${titles()}", position >= 0)
        // A null view and id 0 still reach the list's item click listener, which is all the menu
        // needs.
        performItemClick(null, position, 0)
        device.settle()
    }

    private fun text(id: Int) = device.activity.getString(id)

    @Test
    fun opensFromListShowsNameAndPagesAndOffersTheSavedPageNextTime() {
        device.putDocument("Docs", "report.pdf", pdf(12))
        device.launch()
        // Rows show the name without its extension, so the file is found as "report".
        var view = open("report")
        assertEquals("report", view.tvPdfName.text.toString())
        assertEquals("1 / 12", view.tvPage.text.toString())

        dragOnePage(view.pdfView)
        // currentPage counts from 0 while tvPage counts from 1: index 1 shows "2 / 12".
        assertEquals(1, view.pdfView.currentPage)
        assertEquals("2 / 12", view.tvPage.text.toString())

        // Back goes through the ad stand-in (no ad) to the list
        device.back(500)
        assertEquals(R.id.listDocumentFragment, device.navController.currentDestination?.id)
        view = open("report")
        // The reopened viewer starts on page 1, yet offers btnGotoLastPage, which leads to index
        // 1, the page left on before.
        assertEquals("1 / 12", view.tvPage.text.toString())
        assertEquals(View.VISIBLE, view.btnGotoLastPage.visibility)
        view.btnGotoLastPage.performClick()
        device.settle()
        assertEquals(1, view.pdfView.currentPage)
        assertEquals("2 / 12", view.tvPage.text.toString())
    }

    @Test
    fun goToPageShowsAValidPageRefusesZeroAndKeepsAnEmptyEntryOpen() {
        device.putDocument("Docs", "report.pdf", pdf(10))
        device.launch()
        val view = open("report")

        view.clMovePage.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog shows the allowed range, "(1-10)" for ten pages.
        assertEquals("(1-10)", dialog.findViewById<TextView>(R.id.tvPageSize).text.toString())
        // OK with nothing entered leaves the dialog open.
        dialog.findViewById<View>(R.id.btnOK).performClick()
        assertTrue(dialog.isShowing)
        // Idles past the guard so the second OK is not swallowed.
        later()
        dialog.findViewById<EditText>(R.id.edtContent).setText("3")
        dialog.findViewById<View>(R.id.btnOK).performClick()
        device.settle()
        assertFalse(dialog.isShowing)
        // Entering "3" lands on index 2, shown as "3 / 10".
        assertEquals(2, view.pdfView.currentPage)
        assertEquals("3 / 10", view.tvPage.text.toString())

        // "0" lies outside 1-10, so the page stays at index 2 and a warning appears in the first
        // child of groupDialog.
        goToPage(view, "0")
        assertEquals(2, view.pdfView.currentPage)
        val warning = view.groupDialog.getChildAt(0).findViewById<TextView>(R.id.tvContentToast)
        assertEquals(text(R.string.invalid_page_number), warning.text.toString())
    }

    @Test
    fun moreMenuShowsDetailSharesTheFileAndKeepsTheFavourite() {
        // Shared storage is the device's sdcard/, where TestDevice puts the files
        ShadowEnvironment.setExternalStorageDirectory(File("sdcard").absoluteFile.toPath())
        device.putDocument("Docs", "report.pdf", pdf(8))
        device.launch()
        open("report")

        moreMenu().choose(text(R.string.detail))
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("report", detail.findViewById<TextView>(R.id.tvNamFile).text.toString())
        detail.findViewById<View>(R.id.btnClose).performClick()

        moreMenu().choose(text(R.string.share))
        // nextStartedActivity takes the chooser off the shadow's queue.
        val chooser = shadowOf(device.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Offered as a PDF, to be read and not changed by the app that takes it
        assertEquals("application/pdf", send.type)
        // Masking with both grant flags leaves only READ, so the test fails if write access is
        // also granted.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // The bytes read through the shared content URI must equal the file TestDevice wrote at
        // sdcard/Test/Docs.
        assertArrayEquals(File("sdcard/Test/Docs/report.pdf").readBytes(), device.activity.contentResolver.openInputStream(stream)!!.use { it.readBytes() })

        // The favourite state is read back only after leaving and reopening: add, then remove,
        // then add is offered again.
        moreMenu().choose(text(R.string.add_to_favourite))
        device.back(500)
        open("report")
        moreMenu().choose(text(R.string.remove_from_favourite))
        device.back(500)
        open("report")
        assertTrue(text(R.string.add_to_favourite) in moreMenu().titles())
    }

    @Test
    fun scrollModeIsSavedAndReloadsAtThePage() {
        device.putDocument("Docs", "report.pdf", pdf(10))
        device.launch()
        val view = open("report")
        goToPage(view, "3")

        moreMenu().choose(text(R.string.page_by_page))
        // The page_by_page choice is checked through the saved isScroll value, and the page shown
        // stays at 3.
        assertTrue(viewer.prefUtil.isScroll)
        assertEquals("3 / 10", view.tvPage.text.toString())
        // Page by page: the pages now go sideways
        dragOnePage(view.pdfView, sideways = true)
        // After the switch a sideways drag moves one page on, from 3 to 4.
        assertEquals("4 / 10", view.tvPage.text.toString())
        assertTrue(text(R.string.scrolling_mode) in moreMenu().titles())
    }

    @Test
    fun thumbnailsShowEachPageInItsShapeAndATapOpensThatPage() {
        device.putDocument("Docs", "report.pdf", pdf(8, landscape = 2))
        device.launch()
        val view = open("report")

        var grid = thumbnails()
        assertEquals((1..8).map { "$it" }, grid.map { it.tvPage.text.toString() })
        // Each drawable is tested for being wider than tall; only index 2, built as landscape,
        // should be.
        val wide = grid.map { it.ivPdf.drawable.run { intrinsicWidth > intrinsicHeight } }
        assertEquals(listOf(false, false, true, false, false, false, false, false), wide)
        // grid[4] is page 5, shown as "5 / 8" once the grid hides.
        grid[4].root.performClick()
        device.settle()
        assertEquals(View.GONE, view.rvThumb.visibility)
        assertEquals(View.VISIBLE, view.pdfView.visibility)
        assertEquals("5 / 8", view.tvPage.text.toString())

        // Back leaves thumbnail mode, not the screen, and shows the page again
        thumbnails()
        device.back(500)
        assertEquals(R.id.previewPdfFragment, device.navController.currentDestination?.id)
        assertEquals(View.VISIBLE, view.pdfView.visibility)
        // Index 4 is still the current page, so leaving thumbnails keeps the page that was chosen.
        assertEquals(4, view.pdfView.currentPage)

        // The same file opened from another app (kept in memory only)
        device.controller.newIntent(Intent(Intent.ACTION_VIEW, MediaStore.Files.getContentUri("external", 1)))
        // An idDocument of -1 marks the document as opened from outside; the wait also needs its
        // pages loaded.
        device.waitFor { viewer.document?.idDocument == -1 && pdf.pdfView.pageCount > 0 }
        val outside = pdf // bound before the grid, whose items have a tvPage too
        grid = thumbnails()
        assertEquals(8, grid.size)
        // grid[1] is page 2, read through the binding saved before the grid opened.
        grid[1].root.performClick()
        device.settle()
        assertEquals("2 / 8", outside.tvPage.text.toString())
    }

    @Test
    fun leavingWhileThumbnailsRenderCrashesNothing() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on any thread without its own handler are collected here instead of
        // ending the run; the old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            device.putDocument("Docs", "report.pdf", pdf(12))
            device.launch()
            open("report")
            moreMenu().run { performItemClick(null, titles().indexOf(text(R.string.thumbnail)), 0) }
            // The grid lays out, so each row starts rendering its page
            layOut(pdf.rvThumb)
            // A real sleep, so render threads can work while the main looper stands still.
            Thread.sleep(500)
            // The activity is torn down while those renders may still be running.
            device.controller.pause().stop().destroy()
            device.settle()
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** More → Thumbnails: the grid's items, once each shows its page. */
    private fun thumbnails(): List<ItemPdfBinding> {
        moreMenu().choose(text(R.string.thumbnail))
        // A lambda, so each call reads the holders afresh; a position with no bound holder yields
        // null.
        val items = {
            (0 until pdf.rvThumb.adapter!!.itemCount).map { pdf.rvThumb.findViewHolderForAdapterPosition(it)?.itemView?.let(ItemPdfBinding::bind) }
        }
        // Until then each shows the square white placeholder
        device.waitFor { items().all { it != null && it.ivPdf.drawable.run { intrinsicWidth != intrinsicHeight } } }
        // The wait above ensured none is null.
        return items().map { it!! }
    }

    @Test
    fun aFileThatIsNotAPdfShowsTheToastAndLeaves() {
        // 2000 bytes of 'x' under a .pdf name, content that is not a PDF.
        device.putDocument("Docs", "broken.pdf", ByteArray(2000) { 'x'.code.toByte() })
        device.launch()
        HomeFragmentBinding.bind(device.fragment.requireView()).includeMid.clPdf.performClick()
        device.waitFor { device.navController.currentDestination?.id == R.id.listDocumentFragment }
        val list = FragmentListDocumentBinding.bind(device.fragment.requireView()).rvDocument
        device.waitFor { rowOf(list, "broken") != null }
        later()
        rowOf(list, "broken")!!.performClick()
        device.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(text(R.string.the_file_is_corrupted), ShadowToast.getTextOfLatestToast())
        // After the toast the app stays on the list and never shows the viewer.
        assertEquals(R.id.listDocumentFragment, device.navController.currentDestination?.id)
    }

    @Test
    fun aPdfOpenedFromOutsideGoesHomeOnBack() {
        device.putDocument("Docs", "report.pdf", pdf(8))
        device.launch()
        // Opened from another app while the list is shown
        HomeFragmentBinding.bind(device.fragment.requireView()).includeMid.clPdf.performClick()
        device.waitFor { device.navController.currentDestination?.id == R.id.listDocumentFragment }
        // The intent arrives while the list is shown, so the viewer opens on top of it.
        device.controller.newIntent(Intent(Intent.ACTION_VIEW, MediaStore.Files.getContentUri("external", 1)))
        device.waitFor { device.fragment is PreviewPdfFragment && viewer.view != null && pdf.pdfView.pageCount > 0 }
        // A fresh outside open starts at page 1 of 8.
        assertEquals("1 / 8", pdf.tvPage.text.toString())
        device.back(500)
        // Back skips the list the viewer was opened over and goes straight home.
        assertEquals(R.id.homeFragment, device.navController.currentDestination?.id)
    }
}
