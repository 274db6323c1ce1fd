/*
 * Opens Word, Excel and PowerPoint files from a home tile through their list into each viewer. It
 * checks page and sheet navigation, the go-to dialogs, the More menu, the slideshow activity and
 * the zoom label shown during a pinch. The files are minimal zip packages built in memory: a page
 * count in docProps/app.xml, sheet names in xl/workbook.xml, and one part per slide. App time
 * moves through later, which idles the main looper, and through device.settle with a duration
 * where the app measures wall-clock time. Views are read from fresh bindings, popups are found by
 * walking the window list, and text is read back from what a view draws onto a Robolectric canvas.
 */
package ralretia.tech.documentreader.framework.office

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralretia.tech.documentreader.R
import ralretia.tech.documentreader.TestDevice
import ralretia.tech.documentreader.business.domain.Document
import ralretia.tech.documentreader.databinding.FragmentDocBinding
import ralretia.tech.documentreader.databinding.FragmentExcelBinding
import ralretia.tech.documentreader.databinding.FragmentListDocumentBinding
import ralretia.tech.documentreader.databinding.PowerPointFragmentBinding
import ralretia.tech.documentreader.databinding.PresenterFragmentBinding
import ralretia.tech.documentreader.framework.presentation.common.BaseFragment
import ralretia.tech.documentreader.framework.presentation.doc.DocFragment
import ralretia.tech.documentreader.framework.presentation.excel.ExcelFragment
import ralretia.tech.documentreader.framework.presentation.powerpoint.PowerPointFragment
import ralretia.tech.documentreader.framework.presentation.powerpoint.presenterslide.PresenterActivity

/**
 * The Word, Excel and PowerPoint viewers and the slideshow, opened from their lists on OOXML files
 * made here; the office renderer is the plain stand-in, which reads the counts and names from them.
 */
@RunWith(RobolectricTestRunner::class)
class OfficeViewersTest {

    /**
     * JUnit creates a new test instance for each test, so each test starts with its own device and
     * files.
     */
    private val device = TestDevice()

    @After
    fun tearDown() {
        device.removeFiles()
    }

    @Test
    fun wordViewerShowsPagesGoesToPageAndOffersMore() {
        device.putDocument("Docs", "report.docx", docx(pages = 3))
        device.launch()
        openFromList(R.id.clWord, R.id.docFragment)
        val doc = FragmentDocBinding.bind(view())
        // The file's name is shown without its extension, and the page count of 3 comes from the
        // Pages value written by docx.
        assertEquals("report", doc.tvPdfName.text.toString())
        assertEquals("1 / 3", doc.tvPage.text.toString())

        goTo(doc.groupCurrentPage, "2")
        assertEquals("2 / 3", doc.tvPage.text.toString())
        // A valid page number shows no invalid-page warning in groupDialog.
        assertEquals(0, warnings(doc.groupDialog))

        // The !! inside moreMenu fails the test if the viewer holds no document.
        moreMenu(doc.ivMore, (device.fragment as DocFragment).document)
        back(R.id.listDocumentFragment)
    }

    @Test
    fun goToPageRefusesZeroAndTakesANumberPastTheEndToTheLastPage() {
        device.putDocument("Docs", "report.docx", docx(pages = 3))
        device.launch()
        openFromList(R.id.clWord, R.id.docFragment)
        val doc = FragmentDocBinding.bind(view())

        // 0 is refused: the page stays 1 / 3 and one warning appears.
        goTo(doc.groupCurrentPage, "0")
        assertEquals("1 / 3", doc.tvPage.text.toString())
        assertEquals(1, warnings(doc.groupDialog))

        // 7 is past the last page and is taken to page 3; the warning count stays at 1.
        goTo(doc.groupCurrentPage, "7")
        assertEquals("3 / 3", doc.tvPage.text.toString())
        assertEquals(1, warnings(doc.groupDialog))
    }

    @Test
    fun excelViewerListsTheSheetsAndSwitchesOnATabTap() {
        device.putDocument("Sheets", "budget.xlsx", xlsx("Plan", "Costs", "Notes"))
        device.launch()
        openFromList(R.id.clExcel, R.id.excelFragment)
        val excel = FragmentExcelBinding.bind(view())
        assertEquals("budget", excel.tvPdfName.text.toString())
        assertEquals(listOf("Plan", "Costs", "Notes"), tabs(excel.rvSheet).map { it.text.toString() })
        // The message lists the widths, so a failure shows which tab was not laid out.
        assertTrue(tabs(excel.rvSheet).map { it.width }.toString(), tabs(excel.rvSheet).all { it.isShown && it.width > 0 })
        // Only the first child of groupDoc is drawn, and the sheet name must be among the texts it
        // draws.
        assertTrue("Plan" in drawn(excel.groupDoc.getChildAt(0)))

        // The click goes to the parent of the tab's text, its item view, and not to the TextView
        // itself.
        tabs(excel.rvSheet)[1].let { (it.parent as View).performClick() }
        device.settle()
        assertTrue("Costs" in drawn(excel.groupDoc.getChildAt(0)))
        // Only the selected tab draws its text in WHITE; here that is index 1, Costs.
        assertEquals(listOf(false, true, false), tabs(excel.rvSheet).map { it.currentTextColor == WHITE })

        moreMenu(excel.ivMore, (device.fragment as ExcelFragment).document)
        back(R.id.listDocumentFragment)
    }

    @Test
    fun sheetListSwitchesTheRendererAndMarksTheTab() {
        device.putDocument("Sheets", "budget.xlsx", xlsx("Plan", "Costs", "Notes"))
        device.launch()
        openFromList(R.id.clExcel, R.id.excelFragment)
        val excel = FragmentExcelBinding.bind(view())

        excel.btnSheetMore.performClick()
        device.settle()
        // The sheet list has one row per sheet in the workbook. Picking position 2 closes the
        // dialog, draws Notes and moves the white tab to the third one.
        val sheets = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvSelectSheet)
        assertEquals(3, sheets.adapter!!.itemCount)
        sheets.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        device.settle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue("Notes" in drawn(excel.groupDoc.getChildAt(0)))
        assertEquals(listOf(false, false, true), tabs(excel.rvSheet).map { it.currentTextColor == WHITE })

        // The sheet list opens on the sheet shown now
        later()
        excel.btnSheetMore.performClick()
        device.settle()
        val again = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvSelectSheet)
        // ivSelected is shown only on the row of the sheet now displayed, position 2.
        assertTrue(again.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ivSelected).isShown)
        assertFalse(again.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivSelected).isShown)
    }

    @Test
    fun powerPointViewerShowsAThumbnailPerSlideAndTheTappedSlide() {
        device.putDocument("Slides", "talk.pptx", pptx(slides = 3))
        device.launch()
        openPowerPoint()
        val pp = PowerPointFragmentBinding.bind(view())
        assertEquals("talk", pp.tvPPName.text.toString())
        assertEquals(3, pp.rcThumb.adapter!!.itemCount)
        val thumbs = { (0 until 3).map { pp.rcThumb.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.imvThumb).drawable } }
        // Thumbnails fill in later, so this waits up to 5000 until all three have a drawable; the
        // assertion after it prints them if they never do.
        device.waitFor(5000) { null !in thumbs() }
        assertFalse(thumbs().toString(), null in thumbs())
        assertEquals("Slides 1/3", pp.tvSlides.text.toString())
        // The viewer opens on slide 1, and only that thumbnail shows clThumbSelect.
        assertEquals(listOf(true, false, false), selected(pp.rcThumb))

        // Tapping the third thumbnail moves the counter to 3/3 and the selection mark with it.
        pp.rcThumb.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        later()
        assertEquals("Slides 3/3", pp.tvSlides.text.toString())
        assertEquals(listOf(false, false, true), selected(pp.rcThumb))

        goTo(pp.clSlide, "2")
        assertEquals("Slides 2/3", pp.tvSlides.text.toString())
        assertEquals(listOf(false, true, false), selected(pp.rcThumb))

        moreMenu(pp.ivMore, (device.fragment as PowerPointFragment).document)
        back(R.id.listDocumentFragment)
    }

    @Test
    fun goToSlideTakesNumbersOutOfRangeToTheEndsAndOnlyWarnsOnZero() {
        device.putDocument("Slides", "talk.pptx", pptx(slides = 3))
        device.launch()
        openPowerPoint()
        val pp = PowerPointFragmentBinding.bind(view())

        // 9 goes to the last slide and -2 to the first. After 2 then 0, the viewer stays on slide
        // 2.
        goTo(pp.clSlide, "9")
        assertEquals("Slides 3/3", pp.tvSlides.text.toString())
        assertEquals(listOf(false, false, true), selected(pp.rcThumb))
        assertEquals(1, warnings(pp.groupDialog))

        goTo(pp.clSlide, "-2")
        assertEquals("Slides 1/3", pp.tvSlides.text.toString())
        assertEquals(listOf(true, false, false), selected(pp.rcThumb))
        assertEquals(1, warnings(pp.groupDialog))

        goTo(pp.clSlide, "2")
        goTo(pp.clSlide, "0")
        assertEquals("Slides 2/3", pp.tvSlides.text.toString())
        assertEquals(1, warnings(pp.groupDialog))
    }

    @Test
    fun slideshowStartsAtTheSelectedSlideMovesOnAndPauses() {
        device.putDocument("Slides", "talk.pptx", pptx(slides = 3))
        device.launch()
        openPowerPoint()
        val pp = PowerPointFragmentBinding.bind(view())
        goTo(pp.clSlide, "2")

        // The slideshow is a separate PresenterActivity; it is built from the very intent the
        // viewer started, so it gets the same extras.
        pp.tvSlideShow.performClick()
        val started = shadowOf(device.activity).nextStartedActivity
        assertEquals(PresenterActivity::class.java.name, started.component?.className)
        val show = Robolectric.buildActivity(PresenterActivity::class.java, started).setup().get()
        val fragment = { show.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!! }
        // This waits until the presenter fragment's view holds its single slide view, then lets
        // delayed work run before drawing.
        device.waitFor { fragment().view?.let { PresenterFragmentBinding.bind(it).viewPowerPoint.childCount } == 1 }
        later()
        val presenter = PresenterFragmentBinding.bind(fragment().requireView())
        val slide = presenter.viewPowerPoint.getChildAt(0)
        // The show starts at slide 2, the slide chosen just before the slideshow was started.
        assertTrue("Slide 2" in drawn(slide))

        // A tap on the slide moves to the next one
        tap(slide)
        assertTrue("Slide 3" in drawn(slide))

        // A double tap brings up the controls: the strip of slides and pause
        tap(slide, double = true)
        assertEquals(View.VISIBLE, presenter.imvPause.visibility)
        assertEquals(View.VISIBLE, presenter.rcThumb.visibility)
        device.settle(600) // the strip takes taps half a second (wall clock) after it is made
        presenter.rcThumb.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        later()
        assertTrue("Slide 1" in drawn(slide))
        // Pause hides both controls again.
        presenter.imvPause.performClick()
        assertEquals(View.GONE, presenter.imvPause.visibility)
        assertEquals(View.GONE, presenter.rcThumb.visibility)

        // Back finishes the presenter, and the viewer underneath stays on the PowerPoint
        // destination.
        show.onBackPressedDispatcher.onBackPressed()
        assertTrue(show.isFinishing)
        assertEquals(R.id.powerPointFragment, device.navController.currentDestination?.id)
    }

    @Test
    fun aPinchShowsEachViewersZoomLabel() {
        device.putDocument("Docs", "report.docx", docx(pages = 3))
        device.putDocument("Sheets", "budget.xlsx", xlsx("Plan"))
        device.putDocument("Slides", "talk.pptx", pptx(slides = 3))
        device.launch()

        // Word shows the zoom over the fit zoom; Excel a third of the zoom, so 1.5 shows as 50%
        for ((tile, viewer, label) in listOf(Triple(R.id.clWord, R.id.docFragment, "150%"), Triple(R.id.clExcel, R.id.excelFragment, "50%"))) {
            openFromList(tile, viewer)
            val zoom = view().findViewById<TextView>(R.id.tvZoom)
            pinch(view().findViewById<ViewGroup>(R.id.groupDoc).getChildAt(0)) { assertEquals(label, shown(zoom)) }
            assertEquals(View.GONE, zoom.visibility)
            back(R.id.listDocumentFragment)
            back(R.id.homeFragment)
        }

        // PowerPoint zooms its first slide view, and its label, unlike the other two, waits before
        // hiding.
        openPowerPoint()
        val pp = PowerPointFragmentBinding.bind(view())
        pinch(pp.viewPowerPoint.getChildAt(0)) { assertEquals("150%", shown(pp.tvZoom)) }
        // The label stays a second and a half after the last change
        later(1500)
        assertEquals(View.GONE, pp.tvZoom.visibility)
    }

    // --- driving the screens ---

    private fun view(): View = device.fragment.requireView()

    /** Home tile [tile] -> the list of that type -> a tap on its first row, until [viewer] shows. */
    private fun openFromList(tile: Int, viewer: Int) {
        view().findViewById<View>(tile).performClick()
        device.waitFor { device.navController.currentDestination?.id == R.id.listDocumentFragment }
        val list = { FragmentListDocumentBinding.bind(view()).rvDocument }
        // This waits until the first row is bound, since the list fills only after the scan.
        device.waitFor { list().findViewHolderForAdapterPosition(0) != null }
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        device.waitFor { device.navController.currentDestination?.id == viewer }
        device.settle()
    }

    /**
     * The PowerPoint viewer, once its thumbnails are made (a second after the file opens) and take
     * taps (half a second, by the wall clock, after they are made).
     */
    private fun openPowerPoint() {
        openFromList(R.id.clPowerPoint, R.id.powerPointFragment)
        // later covers the second until thumbnails are made, and settle covers the half second of
        // wall clock until they take taps.
        later(1500)
        device.settle(600)
    }

    /** Opens the go-to dialog from [indicator], enters [number] and confirms. */
    private fun goTo(indicator: View, number: String) {
        // Two and a half seconds of app time pass first, so any posts falling due within that time
        // run before the indicator is tapped.
        later(2500)
        indicator.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtContent).setText(number)
        dialog.findViewById<View>(R.id.btnOK).performClick()
        // The dialog closes on OK even for a refused number such as 0; the refusal shows only as a
        // warning in the viewer.
        assertFalse(dialog.isShowing)
        later()
    }

    /** More: Detail shows the file, the favourite entry adds then removes it, Share offers it. */
    private fun moreMenu(more: View, document: Document?) {
        // The id is kept so the favourite state can be read back from storage, not from the
        // screen.
        val id = document!!.idDocument
        choose(more, R.string.detail)
        val detail = ShadowDialog.getLatestDialog()
        assertEquals(document.name, detail.findViewById<TextView>(R.id.tvNamFile).text.toString())
        detail.findViewById<View>(R.id.btnClose).performClick()

        // Each favourite entry is checked against the stored document: true after adding, false
        // after removing.
        choose(more, R.string.add_to_favourite)
        assertTrue(stored(id).isFavorite)
        choose(more, R.string.remove_from_favourite)
        assertFalse(stored(id).isFavorite)

        choose(more, R.string.share)
        val chooser = shadowOf(device.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Share wraps an ACTION_SEND carrying the file as EXTRA_STREAM in a chooser.
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null)
    }

    /** Taps [more] and picks the entry titled [title] in the popup it shows. */
    private fun choose(more: View, title: Int) {
        later()
        more.performClick()
        // settle(100) gives the popup time to be added as a window before popupList looks for it.
        device.settle(100)
        val list = popupList()
        val position = (0 until list.adapter.count).first {
            (list.adapter.getItem(it) as MenuItem).title.toString() == device.activity.getString(title)
        }
        // The click is sent with a null view; only the position and id are used here.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        device.settle()
    }

    /** The list of the popup window shown last. */
    private fun popupList(): ListView {
        // This reads the framework's WindowManagerGlobal singleton by reflection and takes its
        // mViews list of root views.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // The list is reversed so the most recently added window, the popup just shown, is
        // searched first; firstNotNullOf throws if no window holds a ListView.
        return views.filterIsInstance<View>().reversed().firstNotNullOf { find(it, ListView::class.java) }
    }

    /**
     * Depth-first search that returns the first view, view itself included, that is an instance of
     * type.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The document as stored, read through the app's own view model. */
    private fun stored(id: Int): Document {
        // The view model answers through a callback, so this waits until the callback has set the
        // document.
        var document: Document? = null
        (device.fragment as BaseFragment<*>).documentActionViewModel.getDocumentByID(id) { document = it }
        device.waitFor { document != null }
        return document!!
    }

    private fun back(destination: Int) {
        later()
        device.activity.onBackPressedDispatcher.onBackPressed()
        device.waitFor { device.navController.currentDestination?.id == destination }
        // The assertion reports the actual destination if the wait above timed out.
        assertEquals(destination, device.navController.currentDestination?.id)
        device.settle()
    }

    /** A tap (or double tap) on [view], then the time a single tap needs to be confirmed. */
    private fun tap(view: View, double: Boolean = false) {
        repeat(if (double) 2 else 1) {
            // Down and up share one downTime. The up is stamped 50 ms later, and 100 ms of looper
            // time pass after each tap, so a double tap has its two taps 100 ms apart. A single
            // tap then waits 400 ms more, 500 ms in all.
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 50f, 50f, 0))
            later(100)
        }
        later(400)
    }

    /**
     * Two fingers on [view], 400 px apart, spread to 600 px (the pinch starts) and on to 900 px (a
     * 1.5 zoom); [whilePinching] runs before they lift.
     */
    private fun pinch(view: View, whilePinching: () -> Unit) {
        val time = SystemClock.uptimeMillis()
        // Each call builds one event with a finger per x value; pointer ids run 0, 1, and every
        // finger sits at y 300.
        fun fingers(action: Int, vararg xs: Float): MotionEvent = MotionEvent.obtain(
            time, time, action, xs.size,
            Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 300f; pressure = 1f; size = 1f } },
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0
        )
        // This puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP act on
        // the second finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 300f))
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN or second, 300f, 700f))
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 200f, 800f))
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 50f, 950f))
        device.settle(100)
        whilePinching()
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP or second, 50f, 950f))
        // The second finger lifts first, then the last finger ends the gesture with ACTION_UP.
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 50f))
        device.settle(100)
    }

    /** The text of [label], which must be showing. */
    private fun shown(label: TextView): String {
        assertTrue(label.isShown)
        return label.text.toString()
    }

    /** Moves the app's clock on by [millis] ms, running what falls due (delayed posts, debounces). */
    private fun later(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The texts [view] draws. */
    private fun drawn(view: View): List<String> {
        // Robolectric's shadow canvas records each drawText call, so drawing into a blank Canvas
        // gives the view's texts in the order they were drawn.
        val canvas = Canvas()
        view.draw(canvas)
        val shadow = shadowOf(canvas)
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text }
    }

    /**
     * Counts the children of group whose tvContentToast shows the invalid_page_number text; a
     * child without that view counts as no match.
     */
    private fun warnings(group: ViewGroup): Int = (0 until group.childCount).count {
        group.getChildAt(it).findViewById<TextView>(R.id.tvContentToast)?.text == device.activity.getString(R.string.invalid_page_number)
    }

    /**
     * Every position must be bound, or the !! fails the test; the order follows the adapter
     * positions.
     */
    private fun tabs(list: RecyclerView): List<TextView> =
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.tvSheetName) }

    /**
     * A thumbnail counts as selected when its clThumbSelect overlay is VISIBLE.
     */
    private fun selected(list: RecyclerView): List<Boolean> = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.clThumbSelect).visibility == View.VISIBLE
    }

    // --- the files ---

    private fun docx(pages: Int) = ooxml("docProps/app.xml" to "<Properties><Pages>$pages</Pages></Properties>")

    /**
     * For example, xlsx("Plan", "Costs") writes <sheet name="Plan" sheetId="1"/><sheet
     * name="Costs" sheetId="2"/>, with ids starting at 1.
     */
    private fun xlsx(vararg sheets: String) = ooxml(
        "xl/workbook.xml" to "<workbook><sheets>" +
            sheets.mapIndexed { i, name -> "<sheet name=\"$name\" sheetId=\"${i + 1}\"/>" }.joinToString("") +
            "</sheets></workbook>"
    )

    /**
     * slides = 3 writes ppt/slides/slide1.xml to slide3.xml, each holding an empty p:sld element.
     */
    private fun pptx(slides: Int) = ooxml(*Array(slides) { "ppt/slides/slide${it + 1}.xml" to "<p:sld xmlns:p=\"p\"/>" })

    /** An OOXML package of [parts], stored uncompressed so the scan's size floor is passed. */
    private fun ooxml(vararg parts: Pair<String, String>): ByteArray {
        val out = ByteArrayOutputStream()
        // Level 0 stores entries uncompressed, and the 1200 spaces after "<Types/>" add that many
        // bytes to [Content_Types].xml, which is always written first.
        ZipOutputStream(out).use { zip ->
            zip.setLevel(0)
            (listOf("[Content_Types].xml" to "<Types/>" + " ".repeat(1200)) + parts).forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private companion object {
        /**
         * 0xFFFFFFFF is opaque white in ARGB; toInt gives -1, the same value currentTextColor
         * returns for white.
         */
        const val WHITE = 0xFFFFFFFF.toInt()
    }
}
