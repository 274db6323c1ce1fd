// Stand-in for the PDF viewer (`com.github.barteksc.pdfviewer.PDFView` and its Configurator): the
// app calls members that no published version has (OnScroll, show/hide/isHide), so this is a plain
// local renderer. It reads the page count with PDFBox, shows each page as a blank sheet with its
// number, scrolls and flings between pages, and reports onLoad / onPageChange / onPageScroll /
// onScroll / onTap / onDoubleTap / onZoom / onError as the real viewer would (onError for a file
// that is not a PDF). Usable from a layout (constructor (Context, AttributeSet)).
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.listener.OnDoubleTapListener
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.github.barteksc.pdfviewer.listener.OnScroll
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.github.barteksc.pdfviewer.listener.OnZoomListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import java.io.FileNotFoundException
import java.io.InputStream
import org.apache.pdfbox.pdmodel.PDDocument

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** Number of pages of the loaded document, 0 while none is loaded. */
    var pageCount = 0
        private set

    /** Zero-based page shown. */
    var currentPage = 0
        private set

    private var hidden = false
    private var config: Configurator? = null
    private var loads = 0
    private var offset = 0f
    private var zoom = 100
    private var downPage = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 16 * resources.displayMetrics.density }

    fun fromUri(uri: Uri?): Configurator =
        Configurator { context.contentResolver.openInputStream(uri ?: throw FileNotFoundException("no uri")) }

    /** Shows the page marker of the scroll handle again. */
    fun show() {
        hidden = false
        invalidate()
    }

    /** Hides the page marker of the scroll handle. */
    fun hide() {
        hidden = true
        invalidate()
    }

    fun isHide(): Boolean = hidden

    /**
     * This stub reads the document synchronously on the calling thread and only posts the
     * callbacks. The library decodes the document in the background.
     */
    private fun load(c: Configurator) {
        config = c
        val load = ++loads
        pageCount = 0
        currentPage = 0
        zoom = 100
        try {
            val count = (c.open() ?: throw FileNotFoundException("cannot open document")).use { input ->
                PDDocument.load(input).use { it.numberOfPages }
            }
            pageCount = count
            currentPage = c.page.coerceIn(0, maxOf(count - 1, 0))
            offset = currentPage * pageSpan()
            val page = currentPage
            mainHandler.post {
                if (load == loads) {
                    c.onLoad?.loadComplete(count)
                    c.onPageChange?.onPageChanged(page, count)
                }
            }
        } catch (e: Exception) {
            mainHandler.post {
                if (load == loads) {
                    if (c.onError != null) c.onError?.onError(e) else Log.e("PDFView", "load failed", e)
                }
            }
        }
        invalidate()
    }

    private fun horizontal() = config?.horizontal == true

    private fun gap() = (config?.spacing ?: 0) * resources.displayMetrics.density

    private fun pageSpan(): Float = (if (horizontal()) width else height).coerceAtLeast(1) + gap()

    private fun moveTo(position: Float) {
        val c = config ?: return
        if (pageCount == 0) return
        val span = pageSpan()
        val end = (pageCount - 1) * span
        offset = position.coerceIn(0f, end)
        val page = ((offset + span / 2) / span).toInt().coerceAtMost(pageCount - 1)
        if (page != currentPage) {
            currentPage = page
            c.onPageChange?.onPageChanged(page, pageCount)
        }
        c.onPageScroll?.onPageScrolled(page, if (end > 0) offset / end else 0f)
        invalidate()
    }

    private fun goTo(page: Int) = moveTo(page.coerceIn(0, maxOf(pageCount - 1, 0)) * pageSpan())

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            downPage = currentPage
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = config?.onTap?.onTap(e) ?: false

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val c = config ?: return false
            // Double tap here only toggles between 100 and 200. The library's double tap steps
            // through its minimum, middle and maximum zoom levels.
            zoom = if (zoom == 100) 200 else 100
            c.onDoubleTap?.onDoubleTap(zoom > 100)
            c.onZoom?.onZoom(zoom)
            invalidate()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            moveTo(offset + if (horizontal()) distanceX else distanceY)
            config?.onScroll?.onScroll()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (config?.fling != true) return false
            // One swipe moves one page from the page the finger went down on
            goTo(downPage + if ((if (horizontal()) velocityX else velocityY) < 0) 1 else -1)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP && config?.snap == true) goTo(currentPage)
        return handled || super.onTouchEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        offset = currentPage * pageSpan()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.LTGRAY)
        if (pageCount == 0) return
        val span = pageSpan()
        val first = (offset / span).toInt()
        paint.textAlign = Paint.Align.CENTER
        for (page in first..minOf(first + 1, pageCount - 1)) {
            val start = page * span - offset
            val sheet = if (horizontal()) RectF(start, 0f, start + width, height.toFloat())
            else RectF(0f, start, width.toFloat(), start + height)
            paint.color = Color.WHITE
            canvas.drawRect(sheet, paint)
            paint.color = Color.DKGRAY
            canvas.drawText("${page + 1}", sheet.centerX(), sheet.centerY(), paint)
        }
        if (zoom != 100) canvas.drawText("$zoom %", width / 2f, paint.textSize * 2, paint)
        if (config?.scrollHandle != null && !hidden) {
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText("${currentPage + 1} / $pageCount", width - paint.textSize, height / 2f, paint)
        }
    }

    /** Options and listeners of one load; [load] opens the document with them. */
    inner class Configurator internal constructor(internal val open: () -> InputStream?) {
        internal var page = 0
        internal var horizontal = false
        internal var snap = false
        internal var fling = false
        internal var spacing = 0
        internal var scrollHandle: DefaultScrollHandle? = null
        internal var onLoad: OnLoadCompleteListener? = null
        internal var onError: OnErrorListener? = null
        /**
         * The page-error listener is stored but never called in this stub. The library calls it
         * when a page fails to render.
         */
        internal var onPageError: OnPageErrorListener? = null
        internal var onPageChange: OnPageChangeListener? = null
        internal var onPageScroll: OnPageScrollListener? = null
        internal var onScroll: OnScroll? = null
        internal var onTap: OnTapListener? = null
        internal var onDoubleTap: OnDoubleTapListener? = null
        internal var onZoom: OnZoomListener? = null
        /**
         * The link handler is stored but never used in this stub. The library passes tapped links
         * in a page to it.
         */
        internal var linkHandler: LinkHandler? = null

        fun defaultPage(page: Int) = apply { this.page = page }
        fun swipeHorizontal(horizontal: Boolean) = apply { this.horizontal = horizontal }
        fun pageSnap(snap: Boolean) = apply { this.snap = snap }
        fun pageFling(fling: Boolean) = apply { this.fling = fling }
        fun spacing(spacing: Int) = apply { this.spacing = spacing }

        /** No annotations are drawn by this stand-in. */
        fun enableAnnotationRendering(enable: Boolean) = this
        fun scrollHandle(handle: DefaultScrollHandle?) = apply { scrollHandle = handle }
        fun onLoad(listener: OnLoadCompleteListener?) = apply { onLoad = listener }
        fun onError(listener: OnErrorListener?) = apply { onError = listener }
        fun onPageError(listener: OnPageErrorListener?) = apply { onPageError = listener }
        fun onPageChange(listener: OnPageChangeListener?) = apply { onPageChange = listener }
        fun onPageScroll(listener: OnPageScrollListener?) = apply { onPageScroll = listener }
        fun onScroll(listener: OnScroll?) = apply { onScroll = listener }
        fun onTap(listener: OnTapListener?) = apply { onTap = listener }
        fun onDoubletap(listener: OnDoubleTapListener?) = apply { onDoubleTap = listener }
        fun onZoom(listener: OnZoomListener?) = apply { onZoom = listener }
        fun linkHandler(handler: LinkHandler?) = apply { linkHandler = handler }

        fun load() = this@PDFView.load(this)
    }
}
