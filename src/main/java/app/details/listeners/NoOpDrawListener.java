package app.details.listeners;

import android.graphics.Canvas;

/**
 * Stateless draw listener that draws nothing; one shared instance.
 */
public final class NoOpDrawListener implements m.g.a.a.j.b {
    public static final NoOpDrawListener INSTANCE = new NoOpDrawListener();

    @Override
    public final void a(Canvas canvas, float progress, float width, int index) {
    }
}
