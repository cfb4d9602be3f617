// Stand-in for Google's OAuth token endpoint and Drive files API (drive_oauth_url, drive_api_url,
// auth.api.AuthApi, and the Drive client of DriveFilesLoader).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.Res;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/**
 * Exchanges a sign-in code for an access token, lists a folder, answers a file's metadata, shares
 * a file with anyone (in a batch) and serves a shared file's content at its webContentLink.
 */
final class GoogleDriveApi {
    final StubServer server;
    final Map<String, JsonObject> files = new LinkedHashMap<>();
    final Map<String, byte[]> contents = new LinkedHashMap<>();
    final Set<String> tokens = new HashSet<>();
    /** Files that anyone with the link may read. */
    final Set<String> shared = new HashSet<>();

    GoogleDriveApi(StubServer server) {
        this.server = server;
        for (JsonElement e : server.seed.getAsJsonArray("driveFiles")) {
            JsonObject f = e.getAsJsonObject();
            add(str(f, "name"), str(f, "mimeType"), str(f, "content").getBytes(StandardCharsets.UTF_8));
        }
    }

    StubServer.Routes routes() {
        return new StubServer.Routes((status, message) -> Res.json(status,
                obj("error", obj("code", status, "message", message))))
                .on("POST", "token", this::token)
                .on("GET", "drive/v3/files", this::list)
                .on("POST", "batch/drive/v3", this::batch)
                .on("GET", "drive/v3/files/*", this::file);
    }

    String add(String name, String mimeType, byte[] content) {
        String id = StubServer.newId();
        // Every file gets empty parents, so each sits under the 'root' query in list; real Drive
        // gives a file in My Drive the root folder's id as its parent.
        JsonObject f = obj("id", id, "name", name, "mimeType", mimeType, "parents", new JsonArray(), "starred", false,
                "size", String.valueOf(content.length), "ownedByMe", true, "iconLink", "", "thumbnailLink", "",
                "webContentLink", "http://" + StubServer.HOST + ":" + StubServer.DRIVE_PORT + "/drive/v3/files/" + id
                        + "?alt=media");
        files.put(id, f);
        contents.put(id, content);
        return id;
    }

    /** The content behind one of this Drive's webContentLinks, or null for another address. */
    byte[] content(String url) {
        for (JsonObject f : files.values()) {
            if (str(f, "webContentLink").equals(url)) {
                if (!shared.contains(str(f, "id"))) {
                    throw new Fail(403, "The Drive file is not shared");
                }
                return contents.get(str(f, "id"));
            }
        }
        return null;
    }

    String issueToken() {
        String token = "ya29." + StubServer.newId();
        tokens.add(token);
        return token;
    }

    Res token(Req r) {
        // Any code or refresh token is accepted here; Google's token endpoint checks the code and
        // answers invalid_grant for a bad one.
        if (!r.has("code") && !r.has("refresh_token")) {
            throw new Fail(400, "invalid_grant");
        }
        return Res.json(200, obj("access_token", issueToken(), "expires_in", 3600,
                "refresh_token", r.has("refresh_token") ? r.s("refresh_token") : "1//" + StubServer.newId(),
                "scope", "https://www.googleapis.com/auth/drive", "token_type", "Bearer", "id_token", ""));
    }

    Res file(Req r) {
        String id = r.path.substring("drive/v3/files/".length());
        JsonObject f = files.get(id);
        if (f == null) {
            throw new Fail(404, "File not found: " + id);
        }
        if (r.s("alt").equals("media") && (shared.contains(id) || tokens.contains(r.token))) {
            return Res.raw(str(f, "mimeType"), contents.get(id));
        }
        signedIn(r);
        return Res.json(200, f);
    }

    void signedIn(Req r) {
        if (!tokens.contains(r.token)) {
            throw new Fail(401, "Invalid Credentials");
        }
    }

    /** The files of one folder: q is "'root' in parents ..." or "'<id>' in parents ...". */
    Res list(Req r) {
        signedIn(r);
        // Only the first parents clause of q counts: other terms such as trashed or mimeType, and
        // paging, are ignored, unlike Drive, which applies the whole query.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("'([^']*)' in parents").matcher(r.s("q"));
        String parent = m.find() ? m.group(1) : null;
        JsonArray out = new JsonArray();
        for (JsonObject f : files.values()) {
            JsonArray parents = f.getAsJsonArray("parents");
            if (parent != null && (parent.equals("root") ? parents.size() == 0 : parents.contains(new JsonPrimitive(parent)))) {
                out.add(f);
            }
        }
        return Res.json(200, obj("files", out));
    }

    /** A batch of permission requests, each signed in: an "anyone" permission shares its file. */
    Res batch(Req r) {
        String boundary = "batch_" + StubServer.newId();
        StringBuilder out = new StringBuilder();
        String[] parts = new String(r.raw, StandardCharsets.UTF_8).split("(?=POST \\S*/drive/v3/files/)");
        for (int n = 1; n < parts.length; n++) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^POST \\S*/drive/v3/files/([^/\\s]+)/permissions")
                    .matcher(parts[n]);
            java.util.regex.Matcher auth = java.util.regex.Pattern.compile("(?i)authorization: Bearer (\\S+)").matcher(parts[n]);
            String id = m.find() ? m.group(1) : "";
            // The permission's body is not read: any permission request shares the file with
            // anyone, whatever type or role it asks for.
            int status = !auth.find() || !tokens.contains(auth.group(1)) ? 401 : files.containsKey(id) ? 200 : 404;
            if (status == 200) {
                shared.add(id);
            }
            out.append("--").append(boundary).append("\r\nContent-Type: application/http\r\nContent-ID: response-").append(n)
                    .append("\r\n\r\nHTTP/1.1 ").append(status).append(status == 200 ? " OK" : " Error")
                    .append("\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n")
                    .append(status == 200 ? obj("id", "anyoneWithLink") : obj("error", obj("code", status, "message",
                            status == 401 ? "Invalid Credentials" : "File not found: " + id))).append("\r\n");
        }
        out.append("--").append(boundary).append("--\r\n");
        return Res.raw("multipart/mixed; boundary=" + boundary, out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
