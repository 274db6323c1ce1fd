// Stand-in for the PDF viewer's listener interfaces (`com.github.barteksc.pdfviewer.listener`):
// the app calls members no published version has (OnScroll), so the viewer is a local stand-in;
// these are the callbacks its PDFView stand-in reports through.
package com.github.barteksc.pdfviewer.listener

import android.view.MotionEvent

interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}

interface OnErrorListener {
    fun onError(t: Throwable?)
}

interface OnPageErrorListener {
    fun onPageError(page: Int, t: Throwable?)
}

interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}

interface OnPageScrollListener {
    fun onPageScrolled(page: Int, positionOffset: Float)
}

/** Called while the user drags the document. */
interface OnScroll {
    fun onScroll()
}

interface OnTapListener {
    fun onTap(e: MotionEvent?): Boolean
}

interface OnDoubleTapListener {
    fun onDoubleTap(isZoom: Boolean)
}

interface OnZoomListener {
    fun onZoom(zoom: Int)
}
