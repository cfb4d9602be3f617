package app.login.socket;

import android.util.Log;

import java.util.Objects;
import io.socket.emitter.Emitter;

/**
 * Logs connection errors only. It reads args[0], so at least one argument is expected.
 */
public final class SocketConnectErrorListener implements Emitter.Listener {
    public final PortalSocketManager manager;

    @Override
    public final void call(Object[] args) {
        Objects.requireNonNull(this.manager);
        Log.e("PortalSocketEvents", "Emitter.Listener: EVENT_CONNECT_ERROR: " + args[0].toString());
    }

    public SocketConnectErrorListener(PortalSocketManager portalSocketManager) {
        this.manager = portalSocketManager;
    }
}
