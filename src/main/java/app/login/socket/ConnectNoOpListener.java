/*
 * Shared stateless listener that DeviceLogoutSocket registers for "connect"; calling it does
 * nothing.
 */
package app.login.socket;

import io.socket.emitter.Emitter;

public final class ConnectNoOpListener implements Emitter.Listener {
    public static final ConnectNoOpListener INSTANCE = new ConnectNoOpListener();

    @Override
    public final void call(Object[] args) {
    }
}
