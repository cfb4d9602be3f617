/*
 * Logs that the portal socket connected; PortalSocketManager.connect registers a new instance for
 * "connect" each time it runs.
 */
package app.login.socket;

import android.util.Log;

import java.util.Objects;
import io.socket.emitter.Emitter;

public final class SocketConnectedListener implements Emitter.Listener {
    public final PortalSocketManager manager;

    @Override
    public final void call(Object[] args) {
        Objects.requireNonNull(this.manager);
        Log.d("PortalSocketEvents", "Emitter.Listener: onServerConnected");
    }

    public SocketConnectedListener(PortalSocketManager portalSocketManager) {
        this.manager = portalSocketManager;
    }
}
