// Stand-in for the office renderer (com.wxiwei.office.system.MainControl), which no registry
// serves. Plain stand-in: it opens a Word, Excel or PowerPoint file, shows a plain view of it (the
// file name and the page, sheet or slide shown), and answers the action values its callers ask for
// from the file itself where the file says it (OOXML parts: docProps/app.xml <Pages>,
// xl/workbook.xml sheet names, the ppt/slides/slideN.xml count), else one page / sheet / slide. It
// calls the frame back as the viewers expect: openFileFinish then changePage once opened, error
// when the file cannot be read, changePage after each page / slide move, onEventMethod for taps
// and drags on its view. A two-finger pinch zooms the view (its text drawn scaled, between
// MIN_ZOOM and MAX_ZOOM; the fit zoom is 1): onEventMethod 11 when it starts, 13 with the zoom and
// the fit zoom on each change followed by changeZoom, 12 when it ends.
package com.wxiwei.office.system

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Xml
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Vector
import java.util.zip.ZipInputStream
import org.xmlpull.v1.XmlPullParser

class MainControl(private val frame: IMainFrame) {

    /** The document view, made by openFile. */
    var view: View? = null
        private set

    private var kind = WORD
    private var name = ""
    private var pageCount = 1
    private var page = 1
    private var sheets = Vector<String>()
    private var sheet = 0
    private var zoom = FIT_ZOOM
    private val handler = Handler(Looper.getMainLooper())
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun openFile(filePath: String?, fileName: String?, uri: Uri?) {
        name = fileName ?: filePath ?: ""
        kind = when (name.substringAfterLast('.').lowercase()) {
            "xls", "xlsx" -> SHEETS
            "ppt", "pptx" -> SLIDES
            else -> WORD
        }
        var pages: Int? = null
        var slides = 0
        val names = Vector<String>()
        val context = frame.activity
        try {
            val input: InputStream? = if (uri != null) context.contentResolver.openInputStream(uri)
            else FileInputStream(filePath ?: throw FileNotFoundException(name))
            // Only a zip package is read here. A binary .doc, .xls or .ppt gives no zip entries,
            // so it opens without error as one page, one sheet named Sheet1 or one slide. The
            // library's own reader opens those formats and counts their pages, sheets and slides.
            ZipInputStream(input ?: throw FileNotFoundException(name)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    when {
                        entry.name == "docProps/app.xml" ->
                            readTags(zip.readBytes(), "Pages") { pages = it.nextText().trim().toIntOrNull() }
                        entry.name == "xl/workbook.xml" ->
                            readTags(zip.readBytes(), "sheet") { names.add(it.getAttributeValue(null, "name")) }
                        SLIDE_PART.matches(entry.name) -> slides++
                    }
                    entry = zip.nextEntry
                }
            }
        } catch (e: Exception) {
            Log.e("MainControl", "cannot open $name", e)
            handler.post { frame.error(ERROR_OPEN) }
            return
        }
        if (names.isEmpty()) names.add("Sheet1")
        sheets = names
        sheet = 0
        pageCount = when (kind) {
            SLIDES -> slides
            SHEETS -> names.size
            else -> pages ?: 1
        }.coerceAtLeast(1)
        page = 1
        zoom = FIT_ZOOM
        view = DocumentView(context).apply {
            when (val background = frame.viewBackground) {
                is Int -> setBackgroundColor(background)
                is Drawable -> this.background = background
            }
        }
        handler.post {
            frame.openFileFinish()
            frame.changePage()
        }
    }

    private fun readTags(xml: ByteArray, tag: String, read: (XmlPullParser) -> Unit) {
        val parser = Xml.newPullParser()
        parser.setInput(xml.inputStream(), null)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name.substringAfter(':') == tag) read(parser)
        }
    }

    fun getActionValue(actionID: Int, obj: Any?): Any? = when (actionID) {
        GET_PAGE_COUNT -> pageCount
        GET_CURRENT_PAGE -> page
        GET_ZOOM -> zoom
        GET_FIT_ZOOM -> FIT_ZOOM
        GET_SLIDE_IMAGE -> (obj as IntArray).let { slideImage(it[0], it[1]) }
        GET_SHEET_NAMES -> Vector(sheets)
        else -> null
    }

    fun actionEvent(actionID: Int, obj: Any?) {
        when (actionID) {
            WORD_GO_TO_PAGE, SLIDE_GO_TO -> showPage((obj as Int) + 1)
            SHEET_SHOW -> {
                sheet = (obj as Int).coerceIn(0, sheets.size - 1)
                page = sheet + 1
                view?.invalidate()
            }
        }
    }

    fun dispose() {
        handler.removeCallbacksAndMessages(null)
        view = null
    }

    private fun showPage(number: Int) {
        page = number.coerceIn(1, pageCount)
        view?.invalidate()
        if (kind == WORD) {
            frame.onWordScrollPercentY(if (pageCount > 1) (page - 1) * 100f / (pageCount - 1) else 0f)
        }
        frame.changePage()
    }

    /** A plain card for slide [slide] (1-based), [width] wide at most THUMB_MAX pixels, 4:3. */
    private fun slideImage(slide: Int, width: Int): Bitmap? {
        if (slide !in 1..pageCount) return null
        val w = width.coerceIn(1, THUMB_MAX)
        val bitmap = Bitmap.createBitmap(w, w * 3 / 4, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        paint.color = Color.DKGRAY
        paint.textSize = w / 6f
        canvas.drawText("$slide", w / 2f, w * 3 / 8f + paint.textSize / 3, paint)
        return bitmap
    }

    private inner class DocumentView(context: Context) : View(context) {
        private val density = resources.displayMetrics.density

        private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                frame.onEventMethod(this@DocumentView, e, null, 0f, 0f, ON_DOWN)
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
                frame.onEventMethod(this@DocumentView, e1, e2, distanceX, distanceY, ON_SCROLL)

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
                frame.onEventMethod(this@DocumentView, e, null, e.x, e.y, ON_CLICK)

            override fun onDoubleTap(e: MotionEvent): Boolean {
                frame.onEventMethod(this@DocumentView, e, null, 1f, 1f, ON_DOUBLE_TAP)
                return frame.onEventMethod(this@DocumentView, e, null, e.x, e.y, ON_DOUBLE_TAP_EVENT)
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val velocity = when (kind) {
                    WORD -> velocityY
                    SLIDES -> velocityX
                    else -> return false
                }
                showPage(page + if (velocity < 0) 1 else -1)
                return true
            }
        })

        private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                frame.onEventMethod(this@DocumentView, null, null, zoom, FIT_ZOOM, ON_ZOOM_START)
                return true
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                zoom = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM)
                invalidate()
                frame.onEventMethod(this@DocumentView, null, null, zoom, FIT_ZOOM, ON_ZOOM_CHANGE)
                frame.changeZoom()
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                frame.onEventMethod(this@DocumentView, null, null, zoom, FIT_ZOOM, ON_ZOOM_END)
            }
        })

        /** Set once a touch has become a pinch: the rest of it is no scroll, tap or fling. */
        private var pinched = false

        override fun onTouchEvent(event: MotionEvent): Boolean {
            pinch.onTouchEvent(event)
            if (pinch.isInProgress) pinched = true
            val handled = pinched || gestures.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP) pinched = false
            return handled
        }

        override fun onDraw(canvas: Canvas) {
            paint.color = Color.DKGRAY
            paint.textSize = 16 * density * zoom
            canvas.drawText(name, width / 2f, paint.textSize * 2, paint)
            val shown = when (kind) {
                SHEETS -> sheets[sheet]
                SLIDES -> "Slide $page"
                else -> "Page $page"
            }
            paint.textSize = 28 * density * zoom
            canvas.drawText(shown, width / 2f, height / 2f, paint)
            if (frame.isDrawPageNumber) {
                paint.textSize = 14 * density
                canvas.drawText("$page / $pageCount", width / 2f, height - paint.textSize, paint)
            }
        }
    }

    companion object {
        private const val WORD = 0
        private const val SHEETS = 1
        private const val SLIDES = 2
        private const val ERROR_OPEN = 1
        private const val THUMB_MAX = 480
        private const val FIT_ZOOM = 1f
        private const val MIN_ZOOM = 0.5f
        private const val MAX_ZOOM = 4f
        private val SLIDE_PART = Regex("ppt/slides/slide\\d+\\.xml")

        // Action ids, as the viewers use them.
        private const val GET_ZOOM = 0x20000005
        private const val GET_FIT_ZOOM = 0x20000006
        private const val GET_PAGE_COUNT = 0x2000000B
        private const val GET_CURRENT_PAGE = 0x2000000C
        private const val GET_SLIDE_IMAGE = 0x20000010
        private const val WORD_GO_TO_PAGE = 0x30000002
        private const val SHEET_SHOW = 0x40000001
        private const val GET_SHEET_NAMES = 0x40000002
        private const val SLIDE_GO_TO = 0x50000002

        // Gesture kinds sent to IMainFrame.onEventMethod, as the viewers read them.
        private const val ON_DOWN: Byte = 1
        private const val ON_SCROLL: Byte = 4
        private const val ON_CLICK: Byte = 7
        private const val ON_DOUBLE_TAP: Byte = 8
        private const val ON_DOUBLE_TAP_EVENT: Byte = 9
        private const val ON_ZOOM_START: Byte = 11
        private const val ON_ZOOM_END: Byte = 12
        private const val ON_ZOOM_CHANGE: Byte = 13
    }
}
