package app.ui.listeners;

import android.graphics.Canvas;

/**
 * Draw listener for the PDF view that draws nothing
 */
public final class CanvasDrawerAlt implements com.github.barteksc.pdfviewer.listener.OnDrawListener {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final CanvasDrawerAlt INSTANCE = new CanvasDrawerAlt();

    @Override
    public final void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }
}
