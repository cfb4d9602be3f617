package app.socket;

/**
 * One shared stateless instance. Its call ignores every argument, so connect errors have no
 * effect.
 */
public final class ConnectErrorListener implements o.b.c.a.a_2 {
    public static final ConnectErrorListener INSTANCE = new ConnectErrorListener();

    @Override
    public final void call(Object[] args) {
    }
}
