package app.login.socket;

/**
 * Shared connect-error handler that ignores the event and holds no state.
 */
public final class ConnectErrorNoOpListener implements o.b.c.a.a_2 {
    public static final ConnectErrorNoOpListener INSTANCE = new ConnectErrorNoOpListener();

    @Override
    public final void call(Object[] objArr) {
    }
}
