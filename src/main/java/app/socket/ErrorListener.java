/*
 * Second "connect_error" handler that SocketClient attaches; it takes no action on the event.
 */
package app.socket;

import io.socket.emitter.Emitter;

public class ErrorListener implements Emitter.Listener {
    public ErrorListener(SocketClient socketClient) {
    }

    @Override
    public void call(Object... args) {
    }
}
