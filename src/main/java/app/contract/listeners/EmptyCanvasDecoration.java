package app.contract.listeners;

import android.graphics.Canvas;

/**
 * Shared stateless instance. Its a method leaves the canvas untouched, whatever the arguments.
 */
public final class EmptyCanvasDecoration implements com.github.barteksc.pdfviewer.listener.OnDrawListener {
    public static final EmptyCanvasDecoration instance = new EmptyCanvasDecoration();

    @Override
    public final void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }
}
