// Stand-in for pdfium-android's PdfiumCore (com.shockwave.pdfium), whose native library is built
// for Android only and loads on no machine here. Plain: newDocument reads each page's size in
// points with PDFBox (the crop box, as a viewer shows the page), and renderPageBitmap draws the page
// as a white sheet with its number into the asked rectangle of the bitmap.
package com.shockwave.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.apache.pdfbox.pdmodel.PDDocument

class PdfiumCore(context: Context) {

    /** Reads the document behind [fd]; the descriptor stays open, it is the caller's. */
    fun newDocument(fd: ParcelFileDescriptor?): PdfDocument {
        val input = FileInputStream(fd?.fileDescriptor ?: throw IOException("no file descriptor"))
        return PDDocument.load(input.readBytes()).use { document ->
            PdfDocument(document.pages.map { it.cropBox.width.toInt() to it.cropBox.height.toInt() })
        }
    }

    /** Checks that [pageIndex] is a page of [document]; the page index is its handle. */
    fun openPage(document: PdfDocument, pageIndex: Int): Long {
        if (pageIndex !in document.pageSizes.indices) throw IndexOutOfBoundsException("no page $pageIndex")
        return pageIndex.toLong()
    }

    /** Nothing stays open here: newDocument has already read the sizes and closed the file's copy. */
    fun closeDocument(document: PdfDocument) {}

    fun getPageWidthPoint(document: PdfDocument, index: Int): Int = document.pageSizes[index].first

    fun getPageHeightPoint(document: PdfDocument, index: Int): Int = document.pageSizes[index].second

    fun renderPageBitmap(document: PdfDocument, bitmap: Bitmap, pageIndex: Int, startX: Int, startY: Int, drawSizeX: Int, drawSizeY: Int) {
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        canvas.drawRect(startX.toFloat(), startY.toFloat(), (startX + drawSizeX).toFloat(), (startY + drawSizeY).toFloat(), paint)
        paint.color = Color.DKGRAY
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = minOf(drawSizeX, drawSizeY) / 4f
        canvas.drawText("${pageIndex + 1}", startX + drawSizeX / 2f, startY + (drawSizeY + paint.textSize) / 2, paint)
    }
}
