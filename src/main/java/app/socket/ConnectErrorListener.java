/*
 * Shared stateless handler that SocketClient registers for "connect_error"; it ignores the event.
 */
package app.socket;

import io.socket.emitter.Emitter;

public final class ConnectErrorListener implements Emitter.Listener {
    public static final ConnectErrorListener INSTANCE = new ConnectErrorListener();

    @Override
    public final void call(Object[] args) {
    }
}
