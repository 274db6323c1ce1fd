// Stand-in for the PDF viewer's scroll handle (`com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle`);
// see PDFView: with a handle set, the stand-in PDFView draws the "page / count" marker at its edge.
package com.github.barteksc.pdfviewer.scroll

import android.content.Context

class DefaultScrollHandle(val context: Context?)
