package app.socket;

import android.os.StrictMode;

import app.helpers2.AppUtils;
import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

import o.b.b.k_2;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketClient {
    public AppUtils repository;
    public String userId;
    public k_2 socket;

    public SocketClient(AppUtils appUtils, String userId) {
        this.repository = appUtils;
        this.userId = userId;
        // permitAll lifts every StrictMode thread check for the calling thread, so network or disk
        // work started here is not reported.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        URI create = URI.create("https://server.example/");
        JSONObject joinPayload = null;
        this.socket = o.b.b.b.b(create, null);

        try {
            k_2 connectSocket = this.socket;
            connectSocket.c("connect", ConnectListener.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            o.b.c.a emitter = this.socket;
            // Both connect_error listeners have empty call bodies, so a failed connect leaves no
            // trace here.
            if (emitter != null) {
                emitter.c("connect_error", new ErrorListener(this));
                this.socket.c("connect_error", ConnectErrorListener.INSTANCE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.socket.h();
        k_2 joinSocket = this.socket;
        Object[] objArr = new Object[1];
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", this.userId);
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        arrayList.add(hashMap);
        // Serialize as a one-element list, then strip the brackets to get a single JSON object
        String json = new Gson().toJson(arrayList).replace("[", "").replace("]", "");
        // For example, [{"userId":"42"}] becomes {"userId":"42"}. If parsing fails, joinPayload
        // stays null and the join array carries a single null.
        try {
            joinPayload = new JSONObject(json);
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        objArr[0] = joinPayload;
        joinSocket.a("join", objArr);
        // The listener keeps this client so it can pass repository on when plan data arrives.
        this.socket.c("accessInfo", new AccessInfoListener(this));
        if (!this.socket.b) {
            this.socket.h();
        }
        boolean connected = this.socket.b;
    }
}
