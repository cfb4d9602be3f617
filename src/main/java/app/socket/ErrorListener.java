package app.socket;

/**
 * The SocketClient argument is not kept, and call ignores every event argument.
 */
public class ErrorListener implements o.b.c.a.a_2 {
    public ErrorListener(SocketClient socketClient) {
    }

    @Override
    public void call(Object... args) {
    }
}
