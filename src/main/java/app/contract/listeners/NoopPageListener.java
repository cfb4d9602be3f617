package app.contract.listeners;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class NoopPageListener implements m.g.a.a.j.f_2 {
    public static final NoopPageListener INSTANCE = new NoopPageListener();

    @Override
    public final void a(int page, int count) {
        // Page changes are ignored here.
    }
}
