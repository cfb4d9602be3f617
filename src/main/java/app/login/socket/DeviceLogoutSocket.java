package app.login.socket;

import android.app.Activity;
import android.content.Context;

import java.net.URI;

/**
 * Socket for device-logout events, under an event name built from the id given at construction.
 */
public class DeviceLogoutSocket {
    public String deviceId;
    public o.b.b.k_2 socket;
    public Activity activity;
    public DeviceLogoutHandler handler;

    public interface DeviceLogoutHandler {
    }

    /**
     * The userId argument is stored as deviceId and becomes the suffix of the event name.
     */
    public DeviceLogoutSocket(Context context, Activity activity2, String userId, DeviceLogoutHandler deviceLogoutHandler) {
        deviceId = userId;
        activity = activity2;
        handler = deviceLogoutHandler;
        URI uri = URI.create("https://portal.example");
        o.b.b.b.a options = new o.b.b.b.a();
        options.b = "/auth/socket.io";
        options.p = true;
        options.q = 3;
        options.m = new String[]{"websocket"};
        try {
            o.b.b.k_2 newSocket = o.b.b.b.b(uri, options);
            socket = newSocket;
            try {
                newSocket.c("connect", ConnectNoOpListener.INSTANCE);
                socket.c("connect_error", ConnectErrorNoOpListener.INSTANCE);
            } catch (Exception e) {
                // A handler setup failure is only printed, and construction continues.
                e.printStackTrace();
            }
            socket.h();
            socket.c("deviceLogout_" + deviceId, new DeviceLogoutListener(this));
            if (!socket.b) {
                socket.h();
            }
            boolean z = socket.b;
        } catch (Exception e2) {
            // Construction errors are only printed. The socket may stay null, which disconnect
            // checks for.
            e2.printStackTrace();
        }
    }

    /**
     * Does nothing when the socket was never created.
     */
    public void disconnect() {
        o.b.b.k_2 socket2 = socket;
        if (socket2 != null) {
            socket2.j();
        }
    }
}
