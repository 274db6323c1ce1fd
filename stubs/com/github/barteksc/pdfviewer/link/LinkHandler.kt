// Stand-in for the PDF viewer's link handler (`com.github.barteksc.pdfviewer.link.LinkHandler`);
// see PDFView: the viewer here is a local stand-in.
package com.github.barteksc.pdfviewer.link

import com.github.barteksc.pdfviewer.model.LinkTapEvent

interface LinkHandler {
    fun handleLinkEvent(event: LinkTapEvent?)
}
