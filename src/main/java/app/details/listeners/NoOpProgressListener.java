package app.details.listeners;

import m.g.a.a.j.f_2;

/**
 * Ignores every progress update. One shared INSTANCE is enough because it holds no state.
 */
public final class NoOpProgressListener implements f_2 {
    public static final NoOpProgressListener INSTANCE = new NoOpProgressListener();
    @Override
    public final void a(int n, int n2) {
    }
}
