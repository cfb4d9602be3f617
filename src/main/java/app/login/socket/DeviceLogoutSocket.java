/*
 * Opens a Socket.IO websocket to the portal URL under /auth/socket.io and listens for a per-user
 * "deviceLogout_" event. Each payload goes through DeviceLogoutListener and DeviceLogoutRunnable,
 * which call back into this object's handler and disconnect. The constructor does all of the
 * setup.
 */
package app.login.socket;

import com.welnolia.banjiapp.R;
import android.app.Activity;
import android.content.Context;

import java.net.URI;
import io.socket.client.IO;
import io.socket.client.Socket;

public class DeviceLogoutSocket {
    public String deviceId;
    public Socket socket;
    public Activity activity;
    public DeviceLogoutHandler handler;

    /**
     * Declares no methods; DeviceLogoutRunnable casts the handler to SyncResultListener, so the
     * object passed in must implement that as well.
     */
    public interface DeviceLogoutHandler {
    }

    public DeviceLogoutSocket(Context context, Activity activity, String userId, DeviceLogoutHandler deviceLogoutHandler) {
        deviceId = userId;
        this.activity = activity;
        handler = deviceLogoutHandler;
        URI uri = URI.create(context.getString(R.string.portal_socket_url));
        IO.Options options = new IO.Options();
        options.path = "/auth/socket.io";
        options.reconnection = true;
        // Reconnection is capped at three attempts, one more than PortalSocketManager allows.
        options.reconnectionAttempts = 3;
        options.transports = new String[]{"websocket"};
        try {
            Socket newSocket = IO.socket(uri, options);
            socket = newSocket;
            try {
                newSocket.on("connect", ConnectNoOpListener.INSTANCE);
                socket.on("connect_error", ConnectErrorNoOpListener.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            socket.connect();
            // The event name appends the userId argument, stored as deviceId; for example, userId
            // "42" listens on "deviceLogout_42".
            socket.on("deviceLogout_" + deviceId, new DeviceLogoutListener(this));
            if (!socket.connected()) {
                socket.connect();
            }
            boolean z = socket.connected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        // socket stays null if IO.socket threw in the constructor; this check prevents a
        // NullPointerException in that case.
        if (socket != null) {
            socket.disconnect();
        }
    }
}
