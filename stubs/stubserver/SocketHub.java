// Stand-in for the app's socket.io servers (socket_url, contract_socket_url, archive_socket_url,
// portal_socket_url).
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * socket_url with namespace /v2/, archive_socket_url, and portal_socket_url under /auth/socket.io:
 * "join" and "accessInfo", the steps that the file detail screens wait for (bdata_, file_decrypt_,
 * upload_temp_ + fileId_userId, after "connection_event"), authVerify_<deviceId> and
 * deviceLogout_<userId>.
 */
final class SocketHub {
    SocketIOServer main, archive, portal;
    SocketIONamespace contracts;
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-socket-timer");
        t.setDaemon(true);
        return t;
    });
    /** Recent file views {archived, fileId, userId, time}, replayed to sockets that connect just after. */
    final List<String[]> recent = new ArrayList<>();

    void start() {
        main = server(StubServer.SOCKET_PORT, null);
        contracts = main.addNamespace("/v2/");
        contracts.addConnectListener(c -> connected(main, c));
        archive = server(StubServer.ARCHIVE_SOCKET_PORT, null);
        portal = server(StubServer.PORTAL_SOCKET_PORT, "/auth/socket.io");
        main.start();
        archive.start();
        portal.start();
    }

    /** Each server waits about 4 s for netty's quiet period, so the three stop side by side. */
    void stop() {
        timer.shutdownNow();
        List<Thread> stops = new ArrayList<>();
        for (SocketIOServer server : new SocketIOServer[]{main, archive, portal}) {
            Thread t = new Thread(server::stop);
            t.start();
            stops.add(t);
        }
        for (Thread t : stops) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    SocketIOServer server(int port, String context) {
        Configuration config = new Configuration();
        config.setHostname(StubServer.HOST);
        config.setPort(port);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        // A restart right after stop() binds again while closed connections linger.
        config.getSocketConfig().setReuseAddress(true);
        if (context != null) {
            config.setContext(context);
        }
        SocketIOServer server = new SocketIOServer(config);
        if (context == null) {
            server.addConnectListener(c -> connected(server, c));
            // {"userId": ...}: the client joins its own room and gets its plan limits.
            server.addEventListener("join", Map.class, (client, data, ack) -> {
                String userId = String.valueOf(data.get("userId"));
                client.joinRoom(userId);
                JsonObject plan;
                synchronized (StubServer.LOCK) {
                    plan = StubServer.running == null ? null : StubServer.running.main.accessInfo(userId);
                }
                if (plan != null) {
                    client.sendEvent("accessInfo", java(plan));
                }
            });
        }
        return server;
    }

    void connected(SocketIOServer server, com.corundumstudio.socketio.SocketIOClient client) {
        client.sendEvent("connection_event", "connected");
        synchronized (recent) {
            for (String[] v : recent) {
                if (v[0].equals(String.valueOf(server == archive)) && System.currentTimeMillis() - Long.parseLong(v[3]) < 60000) {
                    steps(client::sendEvent, v[1], v[2]);
                }
            }
        }
    }

    interface Sender {
        void send(String event, Object... data);
    }

    /** A file was opened: its detail screen hears the loading steps on its socket. */
    void fileOpened(boolean archived, String fileId, String userId) {
        synchronized (recent) {
            recent.removeIf(v -> System.currentTimeMillis() - Long.parseLong(v[3]) > 60000);
            recent.add(new String[]{String.valueOf(archived), fileId, userId, String.valueOf(System.currentTimeMillis())});
        }
        steps((archived ? archive : main).getBroadcastOperations()::sendEvent, fileId, userId);
        if (!archived) {
            steps(contracts.getBroadcastOperations()::sendEvent, fileId, userId);
        }
    }

    void steps(Sender sender, String fileId, String userId) {
        String key = fileId + "_" + userId;
        String[] events = {"bdata_" + key, "file_decrypt_" + key, "upload_temp_" + key};
        for (int i = 0; i < events.length; i++) {
            String event = events[i];
            timer.schedule(() -> sender.send(event, java(StubServer.obj("fileId", fileId, "status", "done"))),
                    400L * (i + 1), TimeUnit.MILLISECONDS);
        }
    }

    void portal(String event, JsonObject payload) {
        portal.getBroadcastOperations().sendEvent(event, java(payload));
    }

    void accessInfo(String userId, JsonObject plan) {
        main.getRoomOperations(userId).sendEvent("accessInfo", java(plan));
    }

    /** Gson tree to plain maps and lists, keeping whole numbers whole. */
    static Object java(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), java(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(java(x)));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? (Object) (long) d : (Object) d;
        }
        return e.getAsString();
    }
}
