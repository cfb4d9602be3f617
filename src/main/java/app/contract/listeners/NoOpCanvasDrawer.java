package app.contract.listeners;

import android.graphics.Canvas;

/**
 * Shared stateless instance that draws nothing on any page.
 */
public final class NoOpCanvasDrawer implements m.g.a.a.j.b {
    public static final NoOpCanvasDrawer instance = new NoOpCanvasDrawer();

    @Override
    public void a(Canvas canvas, float pageWidth, float pageHeight, int page) {
        // no-op
    }
}
