/*
 * Receives an authVerify event on the socket's thread and logs it. It then posts the first
 * argument, cast to a JSONObject, to SocketAuthStatusRunnable on the activity's UI thread.
 */
package app.login.socket;

import android.util.Log;

import java.util.Objects;

import org.json.JSONObject;
import io.socket.emitter.Emitter;

public final class SocketDataListener implements Emitter.Listener {
    public final PortalSocketManager manager;

    @Override
    public final void call(Object[] args) {
        Objects.requireNonNull(manager);
        JSONObject jSONObject = (JSONObject) args[0];
        Log.d("PortalSocketEvents", "Socket-data received");
        manager.activity.runOnUiThread(new SocketAuthStatusRunnable(manager, jSONObject));
    }

    public SocketDataListener(PortalSocketManager portalSocketManager) {
        this.manager = portalSocketManager;
    }
}
