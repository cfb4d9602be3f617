/*
 * PDF layer-draw listener with an empty body, shared as one stateless instance for cases where a
 * draw callback is required.
 */
package app.details.listeners;

import android.graphics.Canvas;

public final class NoOpDrawListener implements com.github.barteksc.pdfviewer.listener.OnDrawListener {
    public static final NoOpDrawListener INSTANCE = new NoOpDrawListener();

    @Override
    public final void onLayerDrawn(Canvas canvas, float progress, float width, int index) {
    }
}
