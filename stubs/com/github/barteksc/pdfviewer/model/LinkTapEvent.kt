// Stand-in for the PDF viewer's link tap event (`com.github.barteksc.pdfviewer.model.LinkTapEvent`);
// see PDFView: the viewer here is a local stand-in and draws no links, so none is ever sent.
package com.github.barteksc.pdfviewer.model

class LinkTapEvent(val uri: String?)
