/*
 * Shared listener for the socket's "connect_error" event; it ignores whatever arguments arrive.
 */
package app.login.socket;

import io.socket.emitter.Emitter;

public final class ConnectErrorNoOpListener implements Emitter.Listener {
    public static final ConnectErrorNoOpListener INSTANCE = new ConnectErrorNoOpListener();

    @Override
    public final void call(Object[] args) {
    }
}
