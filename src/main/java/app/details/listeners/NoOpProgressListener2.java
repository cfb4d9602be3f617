package app.details.listeners;

/**
 * Stateless progress listener that ignores every update; one shared instance.
 */
public final class NoOpProgressListener2 implements m.g.a.a.j.h_2 {
    public static final NoOpProgressListener2 INSTANCE = new NoOpProgressListener2();

    @Override
    public final void a(int index, float progress) {
    }
}
