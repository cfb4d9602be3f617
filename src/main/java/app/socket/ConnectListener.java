/*
 * Shared stateless handler for the "connect" event that does nothing when it fires.
 */
package app.socket;

import io.socket.emitter.Emitter;

public final class ConnectListener implements Emitter.Listener {
    public static final ConnectListener INSTANCE = new ConnectListener();

    @Override
    public final void call(Object[] args) {
    }
}
