// Stand-in for the app's servers, which can't be had here: starts the main API, archive API,
// portal sign-in API, Google Drive API, S3 and socket.io stand-ins on this machine's loopback.
// stub.p12 beside it is the self-signed certificate of its TLS port (password "stubstub").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in servers, with all state in memory. Start: mvn -q compile exec:java
 * -Dexec.mainClass=stubserver.StubServer; tests call start() and stop() (a restart gives fresh
 * state). Ports are those of src/main/res/values/api.xml.
 */
public final class StubServer {
    public static final int API_PORT = 8089, ARCHIVE_PORT = 8090, PORTAL_PORT = 8091, SOCKET_PORT = 8092,
            PORTAL_SOCKET_PORT = 8093, ARCHIVE_SOCKET_PORT = 8094, DRIVE_PORT = 8095, S3_PORT = 8096, SECURE_FILES_PORT = 8097;
    static final Gson GSON = new Gson();
    static final String HOST = "127.0.0.1";

    /** Data files: labels.json, seed.json (this folder) and keys.properties (src/main/cpp). */
    static Path dataDir = Paths.get("stubs", "stubserver");
    static Path keysFile = Paths.get("src", "main", "cpp", "keys.properties");

    static StubServer running;
    static final Object LOCK = new Object();
    static final AtomicLong ids = new AtomicLong();

    final List<HttpServer> servers = new ArrayList<>();
    final JsonObject seed;
    final PortalApi portal;
    final DriveApi main, archive;
    final GoogleDriveApi drive;
    final SocketHub sockets;
    /** Stored uploads by id, served at uploads/<id>/<name>. */
    final Map<String, Upload> blobs = new HashMap<>();
    /** Codes and links a real server would mail or text, by address. */
    final Map<String, String> sentCodes = new HashMap<>();
    boolean billingPaid;

    StubServer() throws IOException {
        seed = JsonParser.parseString(read(dataDir.resolve("seed.json"))).getAsJsonObject();
        sockets = new SocketHub();
        portal = new PortalApi(this);
        main = new DriveApi(this, API_PORT, false);
        archive = new DriveApi(this, ARCHIVE_PORT, true);
        drive = new GoogleDriveApi(this);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stub server on " + HOST + ": API " + API_PORT + ", archive " + ARCHIVE_PORT + ", portal "
                + PORTAL_PORT + ", Drive " + DRIVE_PORT + ", S3 " + S3_PORT + ", files over TLS " + SECURE_FILES_PORT + ", socket.io " + SOCKET_PORT + "/" + PORTAL_SOCKET_PORT + "/"
                + ARCHIVE_SOCKET_PORT);
        Thread.currentThread().join();
    }

    public static synchronized void start() throws IOException {
        if (running != null) {
            return;
        }
        StubServer s = new StubServer();
        s.listen(API_PORT, s.main.routes());
        s.listen(ARCHIVE_PORT, s.archive.routes());
        s.listen(PORTAL_PORT, s.portal.routes());
        s.listen(DRIVE_PORT, s.drive.routes());
        s.listen(S3_PORT, new Routes(StubServer::s3Error).on("GET", "*", s::s3Object));
        s.listenSecure(SECURE_FILES_PORT);
        s.sockets.start();
        running = s;
    }

    public static synchronized void stop() {
        if (running != null) {
            for (HttpServer server : running.servers) {
                server.stop(0);
            }
            running.sockets.stop();
            running = null;
        }
    }

    /** The billing stand-in answers unpaid until a test's own call sets it paid. */
    public static void setBillingPaid(boolean paid) {
        synchronized (LOCK) {
            running.billingPaid = paid;
        }
    }

    /** The last one-time code, verify key or reset link sent to an email, phone or user id. */
    public static String sentCode(String address) {
        synchronized (LOCK) {
            return running.sentCodes.get(address);
        }
    }

    /** How many sockets are connected to the portal socket server. */
    public static int portalSockets() {
        return running.sockets.portal.getAllClients().size();
    }

    /** Puts a file into the Drive stand-in and returns its Drive id. */
    public static String addDriveFile(String name, String mimeType, byte[] content) {
        synchronized (LOCK) {
            return running.drive.add(name, mimeType, content);
        }
    }

    void send(String address, String code) {
        sentCodes.put(address, code);
        System.out.println("[stub] sent to " + address + ": " + code);
    }

    // ---- HTTP plumbing ----

    interface Route {
        Res handle(Req r) throws Exception;
    }

    /** A route table: "METHOD path" entries, and "METHOD prefix*" entries for paths with ids. */
    static final class Routes {
        final Map<String, Route> map = new LinkedHashMap<>();
        final ErrorFormat errors;

        Routes(ErrorFormat errors) {
            this.errors = errors;
        }

        Routes on(String method, String path, Route route) {
            map.put(method + " " + path, route);
            return this;
        }

        Route find(String method, String path) {
            Route route = map.get(method + " " + path);
            if (route != null) {
                return route;
            }
            for (Map.Entry<String, Route> e : map.entrySet()) {
                String key = e.getKey();
                if (key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    interface ErrorFormat {
        Res error(int status, String message);
    }

    /** Ends a request with an error status; the API formats the body. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Upload {
        String id, field, fileName, type;
        byte[] bytes;
    }

    static final class Req {
        String method, path, token;
        int port;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        Map<String, Upload> files = new LinkedHashMap<>();
        /** The body as sent, for a batch (multipart/mixed) that its handler reads itself. */
        byte[] raw = new byte[0];

        boolean has(String key) {
            return !s(key).isEmpty();
        }

        /** A field of the JSON body, form part or query as text; "" when absent. */
        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                String q = query.get(key);
                return q == null ? "" : q;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A field holding one id or a JSON array of ids (or of objects with _id). */
        List<String> ids(String key) {
            List<String> out = new ArrayList<>();
            String v = s(key).trim();
            if (v.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                    out.add(e.isJsonObject() ? str(e.getAsJsonObject(), "_id") : e.getAsString());
                }
            } else if (!v.isEmpty() && !v.equals("null")) {
                out.add(v);
            }
            return out;
        }

        JsonArray array(String key) {
            String v = s(key).trim();
            return v.startsWith("[") ? JsonParser.parseString(v).getAsJsonArray() : new JsonArray();
        }
    }

    static final class Res {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;

        static Res json(int status, JsonElement body) {
            Res r = new Res();
            r.status = status;
            r.bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res raw(String type, byte[] bytes) {
            Res r = new Res();
            r.type = type;
            r.bytes = bytes;
            return r;
        }
    }

    void listen(int port, Routes routes) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.createContext("/", ex -> serve(ex, port, routes));
        server.start();
        servers.add(server);
    }

    /**
     * Serves the stored uploads over TLS, with stub.p12's certificate for HOST, and has the JVM
     * that starts the stub (the app's host) trust it. Under Robolectric the JDK's own TLS server
     * fails beside the providers there, so Conscrypt serves when it is installed.
     */
    void listenSecure(int port) throws IOException {
        Path certificate = dataDir.resolve("stub.p12");
        char[] password = "stubstub".toCharArray();
        try (InputStream in = Files.newInputStream(certificate)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            Provider conscrypt = Security.getProvider("Conscrypt");
            SSLContext tls = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(HOST, port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            Routes files = new Routes(StubServer::s3Error);
            server.createContext("/", ex -> serve(ex, port, files));
            server.start();
            servers.add(server);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", certificate.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubstub");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    void serve(HttpExchange ex, int port, Routes routes) throws IOException {
        Res res;
        try {
            Req r = parse(ex, port);
            Route route = routes.find(r.method, r.path);
            if (route == null && r.method.equals("GET") && r.path.startsWith("uploads/")) {
                route = this::upload;
            }
            if (route == null) {
                res = routes.errors.error(404, "No route " + r.method + " /" + r.path);
            } else {
                synchronized (LOCK) {
                    res = route.handle(r);
                }
            }
        } catch (Fail f) {
            res = routes.errors.error(f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            res = routes.errors.error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.bytes);
        }
    }

    Req parse(HttpExchange ex, int port) throws IOException {
        Req r = new Req();
        r.port = port;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            r.query = form(q);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").replace("\"", "").trim();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.raw = body;
        if (type.startsWith("multipart/mixed")) {
            return r;
        } else if (type.startsWith("multipart/")) {
            multipart(r, body, type.replaceFirst(".*boundary=", "").replace("\"", ""));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> r.body.addProperty(k, v));
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                r.body = json.getAsJsonObject();
            }
        }
        return r;
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Text parts go into the body; parts with a file name become uploads. */
    static void multipart(Req r, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = header(headers, "name");
            String fileName = header(headers, "filename");
            if (fileName == null) {
                r.body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.field = name;
                u.fileName = fileName;
                u.bytes = content;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                u.type = m.find() ? m.group(1) : "";
                r.files.put(name, u);
            }
            pos = next;
        }
    }

    static String header(String headers, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static String read(Path path) throws IOException {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    // ---- uploads ----

    /** Keeps an upload and gives it an id and a URL on the port that took it. */
    Upload store(Upload u, int port) {
        u.id = newId();
        if (u.type == null || u.type.isEmpty()) {
            u.type = "application/octet-stream";
        }
        blobs.put(u.id, u);
        return u;
    }

    static String url(int port, Upload u) {
        return "http://" + HOST + ":" + port + "/uploads/" + u.id + "/" + u.fileName.replace(" ", "%20");
    }

    /** The https URL of an upload, as the real server gives the KYC images that the app won't send again. */
    static String secureUrl(Upload u) {
        return url(SECURE_FILES_PORT, u).replaceFirst("http", "https");
    }

    Res upload(Req r) {
        String[] parts = r.path.split("/");
        Upload u = parts.length > 1 ? blobs.get(parts[1]) : null;
        if (u == null) {
            throw new Fail(404, "No such upload");
        }
        return Res.raw(u.type, u.bytes);
    }

    /**
     * S3 GET object (path style, bucket/key): the objects are the stored uploads, the key being
     * the URL this server gave for one (the app takes a stored image URL as its key).
     */
    Res s3Object(Req r) {
        // Real S3 looks an object up by its exact bucket and key. Here the bucket is ignored, and
        // any path holding "uploads/<id>/" returns that stored upload, whatever follows the id. No
        // request signature is checked either, while S3 refuses unsigned or badly signed requests
        // for objects that are not public.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(^|/)uploads/([^/]+)/").matcher(r.path);
        Upload u = m.find() ? blobs.get(m.group(2)) : null;
        if (u == null) {
            throw new Fail(404, "The specified key does not exist.");
        }
        // The whole object always comes back with status 200. Any Range header is ignored, unlike
        // S3, which answers a ranged GET with 206 and only the asked bytes.
        return Res.raw(u.type, u.bytes);
    }

    /** S3's error body: NoSuchKey for a key it doesn't hold. */
    static Res s3Error(int status, String message) {
        // The error body has only Code and Message, with no XML declaration and no Key, RequestId
        // or HostId elements as S3 sends. Every status other than 404 reads InternalError, where
        // S3 gives each error its own code, for example AccessDenied with 403.
        Res r = Res.raw("application/xml", ("<Error><Code>" + (status == 404 ? "NoSuchKey" : "InternalError")
                + "</Code><Message>" + message + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
        r.status = status;
        return r;
    }

    // ---- shared helpers ----

    static String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, ids.incrementAndGet());
    }

    static String now() {
        return iso(System.currentTimeMillis());
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long millis(String iso) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(iso).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static JsonArray list(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CTR with the key and IV that the app's "keys" library hands to SecurityCrypto. */
    static byte[] encrypt(byte[] plain) {
        try (InputStream in = Files.newInputStream(keysFile)) {
            Properties keys = new Properties();
            keys.load(in);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(keys.getProperty("key")), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(keys.getProperty("iv"))));
            return cipher.doFinal(plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
