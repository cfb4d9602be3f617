/*
 * Empty OnDrawListener for the PDF viewer. It holds no state, so the single INSTANCE can be passed
 * wherever such a listener is set.
 */
package app.contract.listeners;

import android.graphics.Canvas;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;

/**
 * Draws nothing on any page.
 */
public final class NoOpCanvasListener implements OnDrawListener {
    public static final NoOpCanvasListener INSTANCE = new NoOpCanvasListener();

    @Override
    public final void onLayerDrawn(final Canvas canvas, final float pageWidth, final float pageHeight, final int displayedPage) {
    }
}
