/*
 * Provides a shared PDF layer drawer that draws nothing.
 */
package app.contract.listeners;

import android.graphics.Canvas;

public final class NoOpCanvasDrawer implements com.github.barteksc.pdfviewer.listener.OnDrawListener {
    public static final NoOpCanvasDrawer instance = new NoOpCanvasDrawer();

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int page) {
        // no-op
    }
}
