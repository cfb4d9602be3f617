/*
 * Opens a Socket.IO connection to the address in the socket_url string resource and announces the
 * user with a "join" event carrying a userId object. It then routes "accessInfo" pushes to
 * AccessInfoListener. All of this runs in the constructor, and the listener reads the repository
 * field set here.
 */
package app.socket;

import com.welnolia.banjiapp.R;
import android.os.StrictMode;

import app.helpers2.AppUtils;
import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;
import io.socket.emitter.Emitter;
import io.socket.client.IO;

public class SocketClient {
    public AppUtils repository;
    public String userId;
    public Socket socket;

    public SocketClient(AppUtils appUtils, String userId) {
        this.repository = appUtils;
        this.userId = userId;
        // permitAll lifts StrictMode checks on the calling thread, including the one that rejects
        // network access on the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        URI create = URI.create(AppUtils.appContext.getString(R.string.socket_url));
        JSONObject joinPayload = null;
        // IO.socket only creates the client; no connection opens until connect() is called below.
        this.socket = IO.socket(create, null);

        try {
            Socket connectSocket = this.socket;
            connectSocket.on("connect", ConnectListener.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Emitter emitter = this.socket;
            if (emitter != null) {
                emitter.on("connect_error", new ErrorListener(this));
                // Both handlers stay registered, and the emitter calls every listener attached to
                // "connect_error".
                this.socket.on("connect_error", ConnectErrorListener.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.socket.connect();
        Socket joinSocket = this.socket;
        Object[] joinArgs = new Object[1];
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", this.userId);
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        arrayList.add(hashMap);
        // Serialize as a one-element list, then strip the brackets to get a single JSON object
        String json = new Gson().toJson(arrayList).replace("[", "").replace("]", "");
        try {
            // For userId "42" the text becomes {"userId":"42"}. If parsing fails, joinPayload
            // stays null and "join" is emitted with a null argument.
            joinPayload = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        joinArgs[0] = joinPayload;
        // connect() is asynchronous, so this emit can run before the link is up. The Socket.IO
        // client buffers such emits and sends them once connected.
        joinSocket.emit("join", joinArgs);
        this.socket.on("accessInfo", new AccessInfoListener(this));
        if (!this.socket.connected()) {
            this.socket.connect();
        }
        boolean connected = this.socket.connected();
    }
}
