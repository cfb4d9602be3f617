package app.login.socket;

/**
 * Shared connect handler that ignores the event and holds no state.
 */
public final class ConnectNoOpListener implements o.b.c.a.a_2 {
    public static final ConnectNoOpListener INSTANCE = new ConnectNoOpListener();

    @Override
    public final void call(Object[] objArr) {
    }
}
