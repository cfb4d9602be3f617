package app.contract.listeners;

import android.graphics.Canvas;

/**
 * Shared stateless instance. Its onLayerDrawn method leaves the canvas untouched, whatever the
 * arguments.
 */
public final class NoOpDrawListener implements com.github.barteksc.pdfviewer.listener.OnDrawListener {
    public static final NoOpDrawListener instance = new NoOpDrawListener();

    @Override
    public final void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }
}
