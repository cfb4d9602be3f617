package app.socket;

/**
 * One shared stateless instance. Its call ignores every argument, so connect events have no
 * effect.
 */
public final class ConnectListener implements o.b.c.a.a_2 {
    public static final ConnectListener INSTANCE = new ConnectListener();

    @Override
    public final void call(Object[] args) {
    }
}
