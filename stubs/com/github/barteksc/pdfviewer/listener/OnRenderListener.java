package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF viewer's first-render listener. */
public interface OnRenderListener {

    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
