// Stand-in for pdfium-android's PdfDocument (com.shockwave.pdfium), the handle of a document that
// PdfiumCore opened. Plain: it holds each page's size in points, read by PdfiumCore.newDocument.
package com.shockwave.pdfium

class PdfDocument internal constructor(internal val pageSizes: List<Pair<Int, Int>>)
