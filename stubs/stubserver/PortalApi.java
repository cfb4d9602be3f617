// Stand-in for the portal's sign-in service (portal_base_url, app.network.api.AuthApi).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.Res;
import static stubserver.StubServer.Upload;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/**
 * Accounts, sessions and devices, two-step approval from the primary device, authenticator codes,
 * one-time codes, profile, notifications and KYC. The main API signs in against the same accounts.
 */
final class PortalApi {
    final StubServer server;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token -> {userId, deviceId} */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** verifyKey -> sign-in waiting for the primary device: {userId, deviceId, deviceName} */
    final Map<String, JsonObject> pending = new HashMap<>();
    final Map<String, JsonObject> kycs = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int seq;

    PortalApi(StubServer server) {
        this.server = server;
    }

    StubServer.Routes routes() {
        return new StubServer.Routes(this::error)
                .on("POST", "auth/register", this::register)
                .on("POST", "auth/login", this::login)
                .on("POST", "auth/verify-google-auth", this::verifyGoogleAuth)
                .on("POST", "auth/verify-auth", this::verifyAuth)
                .on("POST", "auth/two-auth-another", this::twoAuthAnother)
                .on("POST", "auth/resend-notification", this::resendNotification)
                .on("POST", "auth/resendemail", r -> {
                    JsonObject u = user(findEmail(r.s("email")));
                    server.send(str(u, "email"), "verify email: " + str(u, "_id"));
                    return Res.json(200, obj("status", 200, "message", "Verification email sent"));
                })
                .on("PUT", "auth/update-two-auth", this::updateTwoAuth)
                .on("POST", "auth/send-otp", this::sendOtp)
                .on("POST", "auth/verify-otp", this::verifyOtp)
                .on("GET", "portal/users/PPolicy", r -> policy())
                .on("GET", "portal/users/tnc", r -> policy())
                .on("GET", "auth/info", r -> ok("User info", info(me(r))))
                .on("GET", "auth/login-info", this::loginInfo)
                .on("POST", "auth/logout", this::logout)
                .on("GET", "auth/notification", this::notifications)
                .on("POST", "auth/notification", this::clearNotifications)
                .on("PUT", "auth/notification", this::readNotifications)
                .on("PUT", "auth/set-primary-device", this::setPrimaryDevice)
                .on("POST", "auth/changepassword", this::changePassword)
                .on("POST", "auth/check-password", r -> checkPassword(me(r), r.s("password")))
                .on("PUT", "auth/profile", this::updateProfile)
                .on("POST", "auth/kyc", this::submitKyc)
                .on("PUT", "auth/kyc/*", this::submitKyc)
                .on("GET", "auth/kyc/*", this::kyc)
                .on("GET", "auth/emailexists", r -> {
                    if (findEmail(r.s("email")) != null) {
                        throw new Fail(409, "Email already registered");
                    }
                    return ok("Email available", null);
                })
                .on("GET", "auth/forgotPassword", this::forgotPassword)
                .on("GET", "auth/forgot-google-auth", r -> {
                    JsonObject u = user(findEmail(r.s("email")));
                    server.send(str(u, "email"), "authenticator reset: " + str(u, "secret"));
                    return ok("Authenticator reset mail sent", null);
                });
    }

    Res error(int status, String message) {
        return Res.json(status, obj("status", status, "message", message));
    }

    static Res ok(String message, JsonElement data) {
        JsonObject o = obj("status", 200, "message", message);
        if (data != null) {
            o.add("data", data);
        }
        return Res.json(200, o);
    }

    // ---- accounts and sessions ----

    JsonObject findEmail(String email) {
        for (JsonObject u : users.values()) {
            if (str(u, "email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    JsonObject findUsername(String username) {
        for (JsonObject u : users.values()) {
            if (str(u, "username").equalsIgnoreCase(username.trim()) || str(u, "email").equalsIgnoreCase(username.trim())) {
                return u;
            }
        }
        return null;
    }

    static JsonObject user(JsonObject u) {
        if (u == null) {
            throw new Fail(404, "No account with this email");
        }
        return u;
    }

    /** The signed-in user of the request's token. */
    JsonObject me(Req r) {
        JsonObject session = sessions.get(r.token);
        if (session == null) {
            throw new Fail(401, "Session expired, please sign in again");
        }
        return users.get(str(session, "userId"));
    }

    JsonObject createUser(String email, String password, String name, String organization, String loginType) {
        String id = StubServer.newId();
        String base = email.replaceAll("@.*", "").replaceAll("[^A-Za-z0-9_.]", "");
        String username = base;
        for (int i = 2; findUsername(username) != null; i++) {
            username = base + i;
        }
        String display = !name.isEmpty() ? name : !organization.isEmpty() ? organization : base;
        JsonObject u = obj("_id", id, "id", ++seq, "email", email.trim(), "password", password, "name", display,
                "profileName", name, "first_name", display.replaceAll(" .*", ""),
                "last_name", display.contains(" ") ? display.substring(display.indexOf(' ') + 1) : "",
                "organization", organization, "owner_org", !organization.isEmpty(), "loginType", loginType,
                "username", username, "phone", "", "countryCode", "", "mobile", "", "country_code", "", "dob", "",
                "gender", "", "secondaryEmail", "", "twoAuth", false, "authenticator", false, "secret", base32Secret(),
                "isEmailVerified", 1, "kycApproved", 3, "bio", "", "profileType", "public", "timezone", "UTC",
                "country", "", "savefileloc", "0", "bioMatricAuth", "0", "notification", "{\"enabled\":true}",
                "googleDriveUpload", "0", "twoWay", "0", "isVerified", 1, "isProfileVerified", 0,
                "autoRenewToggle", "0", "usersignature", "", "profilePicture", "", "thumbprofilePicture", "",
                "cropProfilePicture", "", "visitCount", 0, "planId", "", "lastPasswordUpdate", now(),
                "createdAt", now(), "updatedAt", now(), "devices", new JsonArray(), "feed", new JsonArray());
        users.put(id, u);
        notify(u, "Welcome, your account was created");
        return u;
    }

    String newSession(JsonObject u, String deviceId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(token, obj("userId", str(u, "_id"), "deviceId", deviceId));
        return token;
    }

    JsonObject device(JsonObject u, String deviceId) {
        for (JsonElement d : arr(u, "devices")) {
            if (str(d.getAsJsonObject(), "deviceId").equals(deviceId)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject primaryDevice(JsonObject u) {
        for (JsonElement d : arr(u, "devices")) {
            if (d.getAsJsonObject().get("primaryDevice").getAsBoolean()) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    void addDevice(JsonObject u, Req r) {
        String deviceId = r.s("deviceId");
        if (!deviceId.isEmpty() && device(u, deviceId) == null) {
            arr(u, "devices").add(obj("deviceId", deviceId, "deviceName", r.s("deviceName"),
                    "deviceType", r.has("deviceType") ? r.s("deviceType") : "1", "deviceToken", r.s("deviceToken"),
                    "primaryDevice", primaryDevice(u) == null));
            notify(u, "New sign-in on " + r.s("deviceName"));
        }
    }

    /** The sign-in reply that LoginData reads. */
    JsonObject loginData(JsonObject u, String token) {
        JsonObject primary = primaryDevice(u);
        return obj("deviceCategory", primary != null, "token", token, "app_token", token, "userId", str(u, "_id"),
                "refreshToken", token, "expiresIn", "86400", "phone", str(u, "phone"), "user_info", userInfo(u),
                "user", userDetails(u), "deviceType", "1", "authenticator", u.get("authenticator").getAsBoolean(),
                "profilePic", str(u, "profilePicture"), "deviceName", primary == null ? "" : str(primary, "deviceName"),
                "email", str(u, "email"));
    }

    JsonObject userInfo(JsonObject u) {
        return obj("first_name", str(u, "first_name"), "last_name", str(u, "last_name"), "gender", str(u, "gender"),
                "phone", str(u, "phone"), "email", str(u, "email"), "secondaryEmail", str(u, "secondaryEmail"),
                "userId", str(u, "_id"), "id", str(u, "_id"), "profilePic", str(u, "profilePicture"),
                "username", str(u, "username"), "organization", str(u, "organization"),
                "owner_org", u.get("owner_org").getAsBoolean(), "loginType", str(u, "loginType"),
                "thumbProfile", str(u, "thumbprofilePicture"), "name", str(u, "name"),
                "createdAt", str(u, "createdAt"), "updatedAt", str(u, "updatedAt"));
    }

    JsonObject userDetails(JsonObject u) {
        return obj("id", str(u, "_id"), "_id", str(u, "_id"), "uid", str(u, "_id"), "userId", str(u, "_id"),
                "name", str(u, "name"), "email", str(u, "email"), "username", str(u, "username"),
                "mobile_number", str(u, "mobile"), "login_type", str(u, "loginType"), "provider", str(u, "loginType"),
                "profilePicture", str(u, "profilePicture"), "thumbprofilePicture", str(u, "thumbprofilePicture"),
                "isPhoneVerified", str(u, "phone").isEmpty() ? 0 : 1, "isEmailVerified", num(u, "isEmailVerified"),
                "isVerified", num(u, "isVerified"), "createdAt", str(u, "createdAt"), "updatedAt", str(u, "updatedAt"),
                "__v", 0);
    }

    /** auth/info: the portal profile. */
    JsonObject info(JsonObject u) {
        return obj("id", num(u, "id"), "userId", str(u, "_id"), "email", str(u, "email"), "profileName", str(u, "name"),
                "first_name", str(u, "first_name"), "last_name", str(u, "last_name"), "phone", str(u, "phone"),
                "countryCode", str(u, "countryCode"), "dob", str(u, "dob"), "gender", str(u, "gender"),
                "organization", str(u, "organization"), "owner_org", u.get("owner_org").getAsBoolean(),
                "secondaryEmail", str(u, "secondaryEmail"), "twoAuth", u.get("twoAuth").getAsBoolean(),
                "loginType", str(u, "loginType"), "secret", str(u, "secret"), "status", 1,
                "isEmailVerified", num(u, "isEmailVerified"), "kycApproved", num(u, "kycApproved"),
                "profilePic", str(u, "profilePicture"), "thumbProfile", str(u, "thumbprofilePicture"),
                "cropProfilePicture", str(u, "cropProfilePicture"), "resendEmailTimeExpire", 0,
                "createdAt", str(u, "createdAt"), "updatedAt", str(u, "updatedAt"));
    }

    void notify(JsonObject u, String message) {
        JsonArray feed = arr(u, "feed");
        int id = feed.size() == 0 ? 1 : feed.get(feed.size() - 1).getAsJsonObject().get("id").getAsInt() + 1;
        feed.add(obj("id", id, "userId", str(u, "_id"), "message", message, "status", "0", "createdAt", now(),
                "updatedAt", now()));
    }

    // ---- sign-in ----

    Res register(Req r) {
        String email = r.s("email");
        if (email.isEmpty() || (!r.s("loginType").equals("social") && r.s("password").isEmpty())) {
            throw new Fail(400, "Email and password are required");
        }
        if (findEmail(email) != null) {
            throw new Fail(409, "Email already registered");
        }
        JsonObject u = createUser(email, r.s("password"), r.s("profileName"), r.s("organization"), r.s("loginType"));
        addDevice(u, r);
        return ok("Account created", loginData(u, newSession(u, r.s("deviceId"))));
    }

    Res login(Req r) {
        JsonObject u = findEmail(r.s("email"));
        if (r.s("loginType").equals("social")) {
            if (u == null) {
                if (!r.has("profileName") && !r.has("organization")) {
                    // A new social account: the app asks for the account type, then logs in again.
                    return Res.json(201, obj("status", 201, "message", "Choose an account type"));
                }
                u = createUser(r.s("email"), "", r.s("profileName"), r.s("organization"), "social");
            }
        } else if (u == null || !str(u, "password").equals(r.s("password")) || r.s("password").isEmpty()) {
            throw new Fail(401, "Invalid email or password");
        }
        String deviceId = r.s("deviceId");
        if (u.get("twoAuth").getAsBoolean() && primaryDevice(u) != null && device(u, deviceId) == null) {
            // Another device must approve: the key goes to the primary device (push), the
            // waiting device listens on authVerify_<deviceId>.
            String key = StubServer.newId();
            pending.put(key, obj("userId", str(u, "_id"), "deviceId", deviceId, "deviceName", r.s("deviceName"),
                    "deviceType", r.s("deviceType"), "deviceToken", r.s("deviceToken"), "createdAt", now()));
            server.send(str(u, "email"), key);
            notify(u, "Sign-in request from " + r.s("deviceName"));
            JsonObject data = loginData(u, null);
            data.remove("token");
            data.remove("app_token");
            return Res.json(423, obj("status", 423, "message", "Approve this sign-in on your primary device",
                    "data", StubServer.GSON.toJson(data)));
        }
        addDevice(u, r);
        return ok("Login successfully", loginData(u, newSession(u, deviceId)));
    }

    Res verifyGoogleAuth(Req r) {
        JsonObject u = users.get(r.s("userId"));
        if (u == null || !totpMatches(str(u, "secret"), r.s("token"))) {
            throw new Fail(401, "Invalid verification code");
        }
        addDevice(u, r);
        return ok("Login successfully", loginData(u, newSession(u, r.s("deviceId"))));
    }

    /** The primary device answers a sign-in request; the waiting device hears it on the socket. */
    Res verifyAuth(Req r) {
        JsonObject p = pending.remove(r.s("verifyKey"));
        if (p == null) {
            throw new Fail(404, "This request has expired");
        }
        JsonObject u = users.get(str(p, "userId"));
        String event = "authVerify_" + str(p, "deviceId");
        if (!r.s("status").equals("1")) {
            server.sockets.portal(event, obj("authStatus", "0"));
            notify(u, "Sign-in from " + str(p, "deviceName") + " was denied");
            return ok("Sign-in denied", null);
        }
        Req device = new Req();
        device.body = obj("deviceId", str(p, "deviceId"), "deviceName", str(p, "deviceName"),
                "deviceType", str(p, "deviceType"), "deviceToken", str(p, "deviceToken"));
        if (r.s("saveDevice").equals("1")) {
            addDevice(u, device);
        }
        String token = newSession(u, str(p, "deviceId"));
        JsonObject own = device(u, str(p, "deviceId"));
        boolean primary = own != null && own.get("primaryDevice").getAsBoolean();
        server.sockets.portal(event, obj("authStatus", "1", "isPrimaryDevice", primary ? "1" : "0", "status", 200,
                "message", "Login successfully", "data", loginData(u, token)));
        return ok("Sign-in approved", null);
    }

    Res twoAuthAnother(Req r) {
        JsonObject u = users.get(r.s("userId"));
        if (u == null) {
            throw new Fail(404, "No such user");
        }
        String key = null;
        for (Map.Entry<String, JsonObject> e : pending.entrySet()) {
            if (str(e.getValue(), "userId").equals(r.s("userId")) && str(e.getValue(), "deviceId").equals(r.s("deviceId"))) {
                key = e.getKey();
            }
        }
        if (key == null) {
            throw new Fail(404, "No sign-in is waiting for approval");
        }
        boolean mail = r.s("verifyOption").equals("mailId");
        if (!mail && str(u, "phone").isEmpty()) {
            throw new Fail(400, "No phone number on this account");
        }
        server.send(mail ? str(u, "email") : str(u, "countryCode") + str(u, "phone"), key);
        return ok(mail ? "Verification link sent to your email" : "Verification link sent to your phone", null);
    }

    Res resendNotification(Req r) {
        for (Map.Entry<String, JsonObject> e : pending.entrySet()) {
            if (str(e.getValue(), "userId").equals(r.s("userId")) && str(e.getValue(), "deviceId").equals(r.s("deviceId"))) {
                JsonObject u = users.get(r.s("userId"));
                server.send(str(u, "email"), e.getKey());
                return ok("Notification sent again", null);
            }
        }
        throw new Fail(404, "No sign-in is waiting for approval");
    }

    Res updateTwoAuth(Req r) {
        JsonObject u = me(r);
        u.addProperty("twoAuth", Boolean.parseBoolean(r.s("twoAuth")) || r.s("twoAuth").equals("1"));
        notify(u, u.get("twoAuth").getAsBoolean() ? "Two-step verification turned on" : "Two-step verification turned off");
        return ok("Two-step verification updated", null);
    }

    Res sendOtp(Req r) {
        JsonObject u = me(r);
        String phone = r.s("countryCode") + r.s("phone");
        if (r.s("phone").isEmpty()) {
            throw new Fail(400, "Phone number is required");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.send(phone, code);
        u.addProperty("pendingPhone", phone);
        return Res.json(200, obj("status", 200, "message", "OTP sent to " + phone));
    }

    Res verifyOtp(Req r) {
        JsonObject u = me(r);
        String phone = r.s("countryCode") + r.s("phone");
        String code = server.sentCodes.get(phone);
        if (code == null || !code.equals(r.s("otp")) || !phone.equals(str(u, "pendingPhone"))) {
            throw new Fail(400, "Invalid OTP");
        }
        server.sentCodes.remove(phone);
        u.addProperty("phone", r.s("phone"));
        u.addProperty("countryCode", r.s("countryCode"));
        u.addProperty("updatedAt", now());
        return Res.json(200, obj("status", 200, "message", "Phone number verified"));
    }

    Res policy() {
        JsonObject content = server.seed.getAsJsonObject("content");
        return Res.json(200, obj("code", "200", "message", "Policy", "policy", str(content, "policy"),
                "tnc", str(content, "terms")));
    }

    Res loginInfo(Req r) {
        JsonObject u = me(r);
        JsonArray devices = new JsonArray();
        for (JsonElement d : arr(u, "devices")) {
            JsonObject o = d.getAsJsonObject();
            devices.add(obj("deviceId", str(o, "deviceId"), "deviceName", str(o, "deviceName"),
                    "deviceType", str(o, "deviceType"), "primaryDevice", o.get("primaryDevice").getAsBoolean()));
        }
        return Res.json(200, obj("status", 200, "message", "Devices", "lastPasswordUpdate", str(u, "lastPasswordUpdate"),
                "data", devices));
    }

    /** With a deviceId, signs that device out (it hears deviceLogout_<userId>); else this session. */
    Res logout(Req r) {
        JsonObject u = me(r);
        String deviceId = r.has("deviceId") ? r.s("deviceId") : str(sessions.get(r.token), "deviceId");
        if (!r.has("deviceId")) {
            sessions.remove(r.token);
        }
        for (Iterator<JsonObject> it = sessions.values().iterator(); it.hasNext(); ) {
            JsonObject s = it.next();
            if (r.has("deviceId") && str(s, "userId").equals(str(u, "_id")) && str(s, "deviceId").equals(deviceId)) {
                it.remove();
            }
        }
        JsonArray devices = arr(u, "devices");
        for (int i = devices.size() - 1; i >= 0 && r.has("deviceId"); i--) {
            if (str(devices.get(i).getAsJsonObject(), "deviceId").equals(deviceId)) {
                devices.remove(i);
            }
        }
        if (r.has("deviceId")) {
            server.sockets.portal("deviceLogout_" + str(u, "_id"), obj("logoutAll", false, "deviceId", deviceId));
        }
        return ok("Logged out", null);
    }

    Res notifications(Req r) {
        JsonObject u = me(r);
        JsonArray feed = arr(u, "feed");
        List<JsonElement> rows = new ArrayList<>();
        feed.forEach(rows::add);
        java.util.Collections.reverse(rows);
        int limit = r.has("limit") ? Integer.parseInt(r.s("limit")) : 20;
        int page = r.has("page") ? Integer.parseInt(r.s("page")) : 1;
        JsonArray out = new JsonArray();
        rows.stream().skip((long) Math.max(0, page - 1) * limit).limit(limit).forEach(out::add);
        return ok("Notifications", obj("count", rows.size(), "rows", out));
    }

    Res clearNotifications(Req r) {
        JsonObject u = me(r);
        boolean all = r.s("clearAll").equals("true") || r.s("clearAll").equals("1");
        List<String> ids = r.ids("ids");
        JsonArray feed = arr(u, "feed");
        for (int i = feed.size() - 1; i >= 0; i--) {
            if (all || ids.contains(str(feed.get(i).getAsJsonObject(), "id"))) {
                feed.remove(i);
            }
        }
        return ok("Notifications cleared", null);
    }

    Res readNotifications(Req r) {
        List<String> ids = r.ids("ids");
        for (JsonElement n : arr(me(r), "feed")) {
            if (ids.isEmpty() || ids.contains(str(n.getAsJsonObject(), "id"))) {
                n.getAsJsonObject().addProperty("status", "1");
            }
        }
        return ok("Notifications read", null);
    }

    /** Makes the device primary, or, with type 0 on the primary device itself, clears that. */
    Res setPrimaryDevice(Req r) {
        JsonObject u = me(r);
        JsonObject d = device(u, r.s("deviceId"));
        if (d == null) {
            Req add = new Req();
            add.body = obj("deviceId", r.s("deviceId"), "deviceName", "", "deviceType", "1");
            addDevice(u, add);
            d = device(u, r.s("deviceId"));
        }
        boolean clear = r.s("type").equals("0") && d.get("primaryDevice").getAsBoolean();
        for (JsonElement e : arr(u, "devices")) {
            e.getAsJsonObject().addProperty("primaryDevice", !clear && e == d);
        }
        return ok(clear ? "Primary device removed" : "Primary device set", null);
    }

    Res changePassword(Req r) {
        JsonObject u = me(r);
        if (!str(u, "password").equals(r.s("old_password"))) {
            throw new Fail(400, "The old password is wrong");
        }
        if (r.s("new_password").isEmpty()) {
            throw new Fail(400, "Enter a new password");
        }
        u.addProperty("password", r.s("new_password"));
        u.addProperty("lastPasswordUpdate", now());
        notify(u, "Your password was changed");
        return ok("Password changed", null);
    }

    static Res checkPassword(JsonObject u, String password) {
        if (!str(u, "password").equals(password)) {
            throw new Fail(400, "Wrong password");
        }
        return ok("Password matches", null);
    }

    /** Multipart PUT: each call changes only the parts it sends. */
    Res updateProfile(Req r) {
        JsonObject u = me(r);
        if (r.has("secondaryEmail")) {
            if (!str(u, "password").equals(r.s("password"))) {
                throw new Fail(404, "Wrong password");
            }
            if (findEmail(r.s("secondaryEmail")) != null) {
                throw new Fail(409, "Email already registered");
            }
            u.addProperty("secondaryEmail", r.s("secondaryEmail"));
        }
        for (String key : new String[]{"dob", "gender", "first_name", "last_name"}) {
            if (r.body.has(key)) {
                u.addProperty(key, key.equals("dob") ? StubServer.iso(java.time.Instant.parse(r.s(key)).toEpochMilli()) : r.s(key));
            }
        }
        if (r.body.has("first_name") || r.body.has("last_name")) {
            u.addProperty("name", (str(u, "first_name") + " " + str(u, "last_name")).trim());
        }
        for (Upload file : r.files.values()) {
            String url = StubServer.url(r.port, server.store(file, r.port));
            if (file.field.equals("cropProfilePicture")) {
                u.addProperty("cropProfilePicture", url);
                u.addProperty("thumbprofilePicture", url);
            } else {
                u.addProperty("profilePicture", url);
            }
        }
        u.addProperty("updatedAt", now());
        return ok("Profile updated", info(u));
    }

    Res submitKyc(Req r) {
        JsonObject u = me(r);
        JsonObject k = kycs.get(str(u, "_id"));
        if (k == null) {
            if (r.method.equals("PUT")) {
                throw new Fail(404, "No KYC to update");
            }
            k = obj("id", kycs.size() + 1, "userId", str(u, "_id"), "createdAt", now());
            kycs.put(str(u, "_id"), k);
        }
        for (String key : new String[]{"firstName", "lastName", "email", "documentType", "documentName",
                "countryOfOrigin", "countryOfResidence", "documentNumber", "gender"}) {
            if (r.body.has(key)) {
                k.addProperty(key, r.s(key));
            }
        }
        if (r.body.has("selfieWithDocument")) {
            String[] selfie = r.s("selfieWithDocument").split(";base64,", 2);
            Upload live = new Upload();
            live.type = selfie.length == 2 ? selfie[0].replace("data:", "") : "image/jpeg";
            live.fileName = "selfie." + live.type.replaceFirst(".*/", "");
            live.bytes = java.util.Base64.getMimeDecoder().decode(selfie[selfie.length - 1]);
            k.addProperty("liveImageUrl", StubServer.secureUrl(server.store(live, r.port)));
            k.addProperty("liveImageName", live.fileName);
            k.addProperty("liveImageMimeType", live.type);
        }
        Upload front = r.files.get("kycDocumentFront");
        Upload back = r.files.get("kycDocumentBack");
        if (front != null) {
            k.addProperty("documentFrontUrl", StubServer.secureUrl(server.store(front, r.port)));
            k.addProperty("documentMimeType", front.type);
        }
        if (back != null) {
            k.addProperty("documentBackUrl", StubServer.secureUrl(server.store(back, r.port)));
        }
        if (!k.has("documentFrontUrl")) {
            throw new Fail(400, "The document's front side is required");
        }
        k.addProperty("isApproved", 0);
        k.addProperty("statusReason", "Waiting for review");
        k.addProperty("updatedAt", now());
        // 0 pending, 1 verified, 2 rejected, 3 not submitted
        u.addProperty("kycApproved", 0);
        notify(u, "Your KYC documents were received");
        return ok("KYC submitted", k);
    }

    Res kyc(Req r) {
        me(r);
        JsonObject k = kycs.get(r.path.substring("auth/kyc/".length()));
        if (k == null) {
            throw new Fail(404, "No KYC submitted");
        }
        return ok("KYC", k);
    }

    Res forgotPassword(Req r) {
        JsonObject u = user(findEmail(r.s("email")));
        String code = StubServer.newId();
        u.addProperty("resetPasswordToken", code);
        server.send(str(u, "email"), "password reset: " + code);
        return Res.json(200, obj("code", 200, "message", "A reset link was sent to " + str(u, "email"), "data", new JsonArray()));
    }

    // ---- authenticator codes (RFC 6238, 30 s steps, SHA-1, 6 digits) ----

    String base32Secret() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(alphabet.charAt(random.nextInt(32)));
        }
        return sb.toString();
    }

    static boolean totpMatches(String secret, String code) {
        byte[] key = base32(secret);
        long step = System.currentTimeMillis() / 30000;
        for (long t = step - 1; t <= step + 1; t++) {
            if (String.format("%06d", hotp(key, t)).equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    static int hotp(byte[] key, long counter) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
            int o = h[h.length - 1] & 0xf;
            return ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] base32(String s) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char c : s.toUpperCase().toCharArray()) {
            buffer = buffer << 5 | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.write(buffer >> (bits - 8) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }
}
