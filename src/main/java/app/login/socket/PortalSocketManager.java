/*
 * Opens a Socket.IO websocket to the portal URL for the login flow and waits for an "authVerify_"
 * event keyed to this build's fingerprint. Each such event goes through SocketDataListener to
 * SocketAuthStatusRunnable on the activity's UI thread, which calls the AuthView listener and may
 * call disconnect. The constructor does all of the setup. The public activity, context and
 * listener fields are read by those runnables.
 */
package app.login.socket;

import com.welnolia.banjiapp.R;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.net.URI;

import app.helpers.TextHelpers;
import app.login.ui.AuthView;
import app.util.GeneralUtils;
import io.socket.emitter.Emitter;
import io.socket.client.IO;
import io.socket.client.Socket;

public class PortalSocketManager {
    public Activity activity;
    public Context context;
    public String deviceId;
    public AuthView listener;
    public Socket socket;

    public PortalSocketManager(Context context, Activity activity, AuthView loginView) {
        this.context = context;
        this.activity = activity;
        deviceId = GeneralUtils.getBuildFingerprint();
        listener = loginView;
        URI uri = URI.create(context.getString(R.string.portal_socket_url));
        IO.Options options = new IO.Options();
        options.path = "/auth/socket.io";
        options.reconnection = true;
        options.reconnectionAttempts = 2;
        options.transports = new String[]{"websocket"};
        try {
            Socket newSocket = IO.socket(uri, options);
            socket = newSocket;
            // connect registers the connect and connect_error logging listeners before the first
            // connect call, so the first outcome is logged.
            connect();
            // The event name ends with this build's fingerprint, so only payloads sent under that
            // name reach SocketDataListener.
            socket.on("authVerify_" + deviceId, new SocketDataListener(this));
            if (!socket.connected()) {
                socket.connect();
            }
            // Reports connected() at this moment only, not the final outcome of the connection
            // attempt.
            Log.d("PortalSocketEvents", socket.connected() ? "Socket-Connected" : "Socket-NOT-Connected");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from IO.socket or connect is logged under the URISyntaxException
            // label, whatever its real type.
            Log.d("PortalSocketEvents", "URISyntaxException: " + e.getMessage());
        }
    }

    public void connect() {
        Log.d("PortalSocketEvents", "Emitter.Listener: Make Connection... ");
        // With a null socket nothing happens. Each call adds another pair of listeners, so
        // repeated calls repeat the log lines.
        if (socket != null) {
            try {
                Log.d("PortalSocketEvents", "Emitter.Listener: trying to connect... ");
                socket.on("connect", new SocketConnectedListener(this));
                socket.on("connect_error", new SocketConnectErrorListener(this));
            } catch (Exception e) {
                Log.d("PortalSocketEvents", TextHelpers.newBuilderWith("Socket-Object Exception : registerConnectionAttributes: ").append(e.getLocalizedMessage()).toString());
                e.printStackTrace();
            }
            socket.connect();
        }
    }

    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
        }
    }
}
