// Stand-in for Google's OAuth token endpoint and Drive files API (drive_oauth_url, drive_api_url,
// auth.api.AuthApi).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * Exchanges a sign-in code for an access token, answers a file's metadata and serves its content
 * at its webContentLink.
 */
final class GoogleDriveApi {
    final StubServer server;
    final Map<String, JsonObject> files = new LinkedHashMap<>();
    final Map<String, byte[]> contents = new LinkedHashMap<>();
    final Set<String> tokens = new HashSet<>();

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
                .on("GET", "drive/v3/files/*", this::file);
    }

    String add(String name, String mimeType, byte[] content) {
        String id = StubServer.newId();
        JsonObject f = obj("id", id, "name", name, "mimeType", mimeType, "parents", new JsonArray(), "starred", false,
                "size", content.length, "ownedByMe", true, "iconLink", "", "thumbnailLink", "",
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
        if (r.s("alt").equals("media")) {
            return Res.raw(str(f, "mimeType"), contents.get(id));
        }
        if (!tokens.contains(r.token)) {
            throw new Fail(401, "Invalid Credentials");
        }
        return Res.json(200, f);
    }
}
