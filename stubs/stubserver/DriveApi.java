// Stand-in for the app's main REST API (api_base_url: ApiService, MultipartFileApi) and, as a
// second instance, the archive API (archive_base_url: FileApi, FileAddApi).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.Res;
import static stubserver.StubServer.Upload;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.list;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/**
 * Each instance has its own files. Settings and labels, profile, folders and files with their
 * stored bytes and versions, favourites, privacy, sharing with users, links and QR codes, bin,
 * archive expiry, contracts with signatories and date changes, plans and purchases (billing
 * answers unpaid), notifications and search.
 */
final class DriveApi {
    static final long DAY = 24L * 3600 * 1000;
    final StubServer server;
    final int port;
    final boolean archive;
    final Map<String, JsonObject> folders = new LinkedHashMap<>();
    final Map<String, JsonObject> files = new LinkedHashMap<>();
    /** Shares with users by item id (or file id:version id). */
    final Map<String, JsonObject> shares = new LinkedHashMap<>();
    final Map<String, JsonObject> links = new LinkedHashMap<>();
    final Map<String, JsonObject> qrs = new LinkedHashMap<>();
    final List<JsonObject> logs = new ArrayList<>();
    final List<JsonObject> notes = new ArrayList<>();
    final List<JsonObject> requests = new ArrayList<>();
    final Map<String, Set<String>> favourites = new HashMap<>();
    /** Sent OTPs for the main API's phone check, by user id. */
    final Map<String, String> otpTargets = new HashMap<>();

    DriveApi(StubServer server, int port, boolean archive) {
        this.server = server;
        this.port = port;
        this.archive = archive;
    }

    StubServer.Routes routes() {
        return new StubServer.Routes(DriveApi::error)
                // settings, labels, content
                .on("POST", "setting/Getglobalsetting", r -> ok("Settings", server.seed.get("settings")))
                .on("GET", "api/labels", this::labels)
                .on("POST", "setting/get-keys", r -> {
                    me(r);
                    return ok("Keys", server.seed.get("keys"));
                })
                .on("POST", "api/FAQ", r -> ok("FAQ", server.seed.get("faq")))
                .on("POST", "api/PPolicy", r -> Res.json(200, obj("code", "200", "message", "Privacy policy",
                        "data", str(server.seed.getAsJsonObject("content"), "policy"))))
                .on("POST", "api/tnc", r -> Res.json(200, obj("code", "200", "message", "Terms",
                        "data", str(server.seed.getAsJsonObject("content"), "terms"))))
                .on("POST", "setting/contactus", this::contactUs)
                .on("POST", "setting/verify-request", this::verifyRequest)
                .on("POST", "setting/globalSearch", this::search)
                // sign-in and profile
                .on("POST", "api/login", this::login)
                .on("POST", "api/register", this::register)
                .on("POST", "api/forgotpassword", r -> {
                    server.portal.forgotPassword(r);
                    return ok("A reset link was sent to your email", null);
                })
                .on("POST", "api/genrateOtp", this::generateOtp)
                .on("POST", "api/verifyOtp", this::verifyOtp)
                .on("POST", "api/changePassword", this::changePassword)
                .on("POST", "api/user-info", r -> {
                    JsonObject u = me(r);
                    u.addProperty("deviceToken", r.s("deviceToken"));
                    return ok("Device saved", null);
                })
                .on("POST", "api/profileView", r -> jsonOk("Profile", profile(me(r))))
                .on("POST", "api/updateView", this::updateView)
                .on("POST", "api/update-config", this::updateView)
                .on("POST", "api/public-profile", this::publicProfile)
                .on("POST", "api/public-profile-details", this::publicProfileDetails)
                .on("GET", "api/google-auth-token", r -> {
                    me(r);
                    return Res.json(200, obj("code", 200, "message", "Token", "data", server.drive.issueToken()));
                })
                // dashboard
                .on("POST", "api/dashboard", this::dashboard)
                .on("POST", "api/storage", this::storage)
                .on("POST", "api/graph", this::graph)
                .on("POST", "api/recent", this::recent)
                .on("POST", "api/activity-logs", this::activityLogs)
                // folders
                .on("POST", "category/add", this::addFolder)
                .on("POST", "category/update", this::updateFolder)
                .on("POST", "category/delete", r -> toBin(r, List.of(r.s("id"))))
                .on("POST", "category/multipledelete", r -> {
                    List<String> ids = r.ids("fileId");
                    ids.addAll(r.ids("categoryId"));
                    return toBin(r, ids);
                })
                .on("POST", "category/my-category", this::myFolders)
                .on("POST", "category/category-fields", this::folderFields)
                .on("POST", "file/categoryWiseListing", this::listing)
                // files
                .on("POST", "file/fileAdd", this::addFile)
                .on("POST", "file/view", this::view)
                .on("POST", "file/Viewsharefile", this::view)
                .on("POST", "file/fileRename", this::renameFile)
                .on("POST", "file/removeFile", r -> toBin(r, r.ids("fileId")))
                .on("POST", "file/moveFileToFolder", this::move)
                .on("POST", "file/privacy", this::privacy)
                .on("POST", "file/addFavourite", this::favourite)
                .on("POST", "file/getFavourite", this::favourites)
                .on("POST", "file/versions", this::versions)
                .on("POST", "file/shared-version", this::versions)
                .on("POST", "file/view-info-log", this::infoLog)
                .on("POST", "file/downloadfile", this::downloaded)
                .on("GET", "file/download-file", this::download)
                .on("POST", "file/validateFile", this::validate)
                .on("POST", "file/updateTime", this::updateTime)
                // sharing
                .on("POST", "file/Sharefile", this::shareLink)
                .on("POST", "file/GetSharedfile", this::openLink)
                .on("POST", "file/share-refactore", this::share)
                .on("POST", "file/sharefoldersnewfile", this::share)
                .on("POST", "file/Sharedbyme", this::sharedByMe)
                .on("POST", "file/Sharedwithme", this::sharedWithMe)
                .on("POST", "file/Sharedfolderfiles", this::sharedFolder)
                .on("POST", "file/Getsharedetails", this::shareDetails)
                .on("POST", "file/Validateusername", this::validateUsername)
                .on("POST", "file/Getconnectedusers", this::connectedUsers)
                .on("POST", "file/qrcode-generate", this::qrGenerate)
                .on("POST", "file/qrShareView", this::qrView)
                // bin
                .on("POST", "bin/binlisting", this::binListing)
                .on("POST", "bin/multiplerestore", this::restore)
                .on("POST", "bin/multipledelete", this::deleteForever)
                // contracts
                .on("POST", "file/updateContractstatus", this::contractStatus)
                .on("POST", "file/update-dates", this::updateDates)
                .on("POST", "file/approve-status", this::approveDates)
                .on("POST", "file/updatesignatureFile", this::signedFile)
                .on("POST", "file/updateFile", r -> contractShare(r, me(r)))
                .on("POST", "file/send-notification", this::sendNotification)
                .on("GET", "file/dateChangeObj/*", this::dateChanges)
                // plans and payment
                .on("POST", "setting/get-plans", this::plans)
                .on("POST", "api/access-plan", r -> ok("Plan", accessInfo(str(me(r), "_id"))))
                .on("POST", "api/purchase-history", this::purchases)
                .on("POST", "api/generate-invoice", this::invoice)
                .on("POST", "api/buyplan", this::buyPlan)
                .on("POST", "api/paypal/createPayment", this::paypalCreate)
                .on("GET", "api/paypal/checkout", this::paypalCheckout)
                .on("GET", "api/paypal/*", r -> Res.raw("text/html", ("<html><body>" + r.path.substring(11)
                        + "</body></html>").getBytes(StandardCharsets.UTF_8)))
                .on("POST", "api/paypal/renew", this::renew)
                // notifications
                .on("POST", "notification/list", this::notifications)
                .on("POST", "notification/Notificationdelete", this::deleteNotifications);
    }

    static Res error(int status, String message) {
        return Res.json(status, obj("code", status, "message", message));
    }

    static Res ok(String message, Object data) {
        JsonObject o = obj("code", 200, "message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : StubServer.GSON.toJsonTree(data));
        }
        o.add("error", new JsonArray());
        return Res.json(200, o);
    }

    /** For JsonResponse: code as text and data an object. */
    static Res jsonOk(String message, JsonObject data) {
        return Res.json(200, obj("code", "200", "message", message, "data", data));
    }

    JsonObject me(Req r) {
        return server.portal.me(r);
    }

    static String id(JsonObject o) {
        return str(o, "_id");
    }

    // ---- settings, content, profile ----

    Res labels(Req r) throws Exception {
        JsonElement labels = JsonParser.parseString(StubServer.read(StubServer.dataDir.resolve("labels.json")));
        return ok("Labels", obj("_id", "labels-" + r.s("deviceType"), "EN", obj("json", labels)));
    }

    Res contactUs(Req r) {
        if (r.s("mail").isEmpty() || r.s("message").isEmpty()) {
            throw new Fail(400, "Email and message are required");
        }
        requests.add(obj("type", "support", "userId", id(me(r)), "name", r.s("name"), "mail", r.s("mail"),
                "phone", r.s("phone"), "message", r.s("message"), "customplan", r.s("customplan"), "createdAt", now()));
        return ok("Thank you, we will contact you soon", null);
    }

    Res verifyRequest(Req r) {
        JsonObject u = me(r);
        JsonObject req = obj("type", "verification", "userId", id(u), "name", r.s("name"),
                "mobile_number", r.s("mobile_number"), "country_code", r.s("country_code"), "message", r.s("message"),
                "status", "pending", "createdAt", now());
        for (Upload f : r.files.values()) {
            req.addProperty(f.field, StubServer.url(port, server.store(f, port)));
        }
        requests.add(req);
        log(u, "requestVerification", null, null, "Requested profile verification");
        return Res.json(200, obj("code", 200, "message", "Verification request sent", "data", new JsonArray(),
                "error", new JsonArray()));
    }

    /** The main API's view of an account: USER_PROFILE_DATA. */
    JsonObject profile(JsonObject u) {
        JsonObject plan = plan(u);
        return obj("_id", id(u), "name", str(u, "name"), "username", str(u, "username"), "email", str(u, "email"),
                "profilePicture", str(u, "profilePicture"), "thumbprofilePicture", str(u, "thumbprofilePicture"),
                "cropProfilePicture", str(u, "cropProfilePicture"), "usersignature", str(u, "usersignature"),
                "mobile", str(u, "mobile"), "mobile_number", str(u, "mobile"), "country_code", str(u, "country_code"),
                "country", str(u, "country"), "timezone", str(u, "timezone"), "bio", str(u, "bio"),
                "profileType", str(u, "profileType"), "savefileloc", str(u, "savefileloc"),
                "bioMatricAuth", str(u, "bioMatricAuth"), "notification", str(u, "notification"),
                "googleDriveUpload", str(u, "googleDriveUpload"), "gAccessToken", str(u, "gAccessToken"), "twoWay", str(u, "twoWay"),
                "isVerified", str(u, "isVerified"), "isProfileVerified", num(u, "isProfileVerified"),
                "autoRenewToggle", str(u, "autoRenewToggle"), "login_type", str(u, "loginType"),
                "currentPlanId", id(plan), "currentPlanName", str(plan, "name"), "createdAt", str(u, "createdAt"),
                "updatedAt", str(u, "updatedAt"));
    }

    static final String[] PROFILE_FIELDS = {"timezone", "mobile", "country_code", "savefileloc", "bio", "profileType",
            "country", "verified", "twoWay", "bioMatricAuth", "notification", "googleDriveUpload", "name"};

    /** api/updateView (JSON or multipart) and api/update-config: changes only the fields sent. */
    Res updateView(Req r) {
        JsonObject u = me(r);
        for (String key : PROFILE_FIELDS) {
            if (r.body.has(key)) {
                u.addProperty(key.equals("verified") ? "isVerified" : key, r.s(key));
            }
        }
        // Turning Drive upload on gives the user a Drive access token, which the profile carries.
        if (str(u, "googleDriveUpload").equals("true") && str(u, "gAccessToken").isEmpty()) {
            u.addProperty("gAccessToken", server.drive.issueToken());
        }
        String action = "updateProfile";
        for (Upload f : r.files.values()) {
            String url = StubServer.url(port, server.store(f, port));
            if (f.field.equals("signature")) {
                u.addProperty("usersignature", url);
                action = "updateProfileSignature";
            } else {
                u.addProperty("profilePicture", url);
                u.addProperty("thumbprofilePicture", url);
            }
        }
        u.addProperty("updatedAt", now());
        if (!r.s("isActivityLog").equals("0")) {
            log(u, action, null, null, "Updated the profile");
        }
        return jsonOk("Profile updated", profile(u));
    }

    Res login(Req r) {
        JsonObject u = server.portal.findEmail(r.s("email"));
        String type = r.s("login_type");
        boolean social = type.equals("google") || type.equals("facebook");
        if (u == null || (!social && (r.s("password").isEmpty() || !str(u, "password").equals(r.s("password"))))) {
            throw new Fail(401, "Invalid email or password");
        }
        u.addProperty("deviceToken", r.s("fcm_token"));
        String token = server.portal.newSession(u, "");
        log(u, "login", null, null, "Signed in");
        return jsonOk("Login successfully", obj("user", profile(u), "token", token));
    }

    Res register(Req r) {
        String type = r.s("login_type");
        JsonObject u = server.portal.findEmail(r.s("email"));
        if (u != null && type.equals("normal")) {
            throw new Fail(409, "Email already registered");
        }
        if (r.s("email").isEmpty() || (type.equals("normal") && r.s("password").isEmpty())) {
            throw new Fail(400, "Email and password are required");
        }
        if (u == null) {
            u = server.portal.createUser(r.s("email"), r.s("password"), r.s("name"), "", type);
            u.addProperty("mobile", r.s("mobile"));
            u.addProperty("country_code", r.s("country_code"));
            u.addProperty("profilePicture", r.s("profilePicture"));
            u.addProperty("isVerified", r.has("verified") ? r.s("verified") : "0");
            log(u, "register", null, null, "Created the account");
        }
        if (type.equals("normal")) {
            return Res.json(200, obj("code", "201", "message", "Registered successfully, please sign in"));
        }
        return Res.json(200, obj("code", "201", "message", "Login successfully",
                "data", obj("user", profile(u), "token", server.portal.newSession(u, ""))));
    }

    Res generateOtp(Req r) {
        JsonObject u = me(r);
        if (r.s("mobile").isEmpty()) {
            throw new Fail(400, "Mobile number is required");
        }
        String code = String.format("%06d", server.portal.random.nextInt(1000000));
        server.send(r.s("mobile"), code);
        otpTargets.put(id(u), r.s("mobile"));
        return ok("OTP sent", null);
    }

    Res verifyOtp(Req r) {
        JsonObject u = me(r);
        String target = otpTargets.get(id(u));
        if (target == null || !r.s("otp").equals(server.sentCodes.get(target))) {
            throw new Fail(400, "Invalid OTP");
        }
        server.sentCodes.remove(target);
        otpTargets.remove(id(u));
        u.addProperty("isVerified", "1");
        return ok("OTP verified", null);
    }

    Res changePassword(Req r) {
        JsonObject u = me(r);
        if (!str(u, "password").equals(r.s("oldPassword"))) {
            throw new Fail(400, "The old password is wrong");
        }
        if (r.s("newPassword").isEmpty()) {
            throw new Fail(400, "Enter a new password");
        }
        u.addProperty("password", r.s("newPassword"));
        u.addProperty("lastPasswordUpdate", now());
        log(u, "updatePassword", null, null, "Changed the password");
        return Res.json(200, obj("code", 200, "message", "Password changed", "data", new JsonArray(),
                "error", new JsonArray()));
    }

    Res publicProfile(Req r) {
        JsonObject u = publicUser(r.s("username"));
        List<JsonObject> items = new ArrayList<>();
        String folder = r.s("categoryId");
        if (!folder.isEmpty() && (!folders.containsKey(folder) || !isPublic(folders.get(folder)))) {
            throw new Fail(404, "No such public folder");
        }
        for (JsonObject rec : children(folder, id(u))) {
            if (isPublic(rec) && !inBin(rec)) {
                items.add(rec);
            }
        }
        if (folder.isEmpty()) {
            // Public items inside private folders show at the top level too.
            for (JsonObject rec : all()) {
                if (owner(rec).equals(id(u)) && isPublic(rec) && !inBin(rec) && !parent(rec).isEmpty()
                        && !isPublic(folders.get(parent(rec)))) {
                    items.add(rec);
                }
            }
        }
        return ok("Public files", page(items, r, null));
    }

    Res publicProfileDetails(Req r) {
        JsonObject u = publicUser(r.s("username"));
        u.addProperty("visitCount", num(u, "visitCount") + 1);
        int count = 0;
        for (JsonObject f : files.values()) {
            if (owner(f).equals(id(u)) && isPublic(f) && !inBin(f)) {
                count++;
            }
        }
        JsonObject plan = plan(u);
        return Res.json(200, obj("code", 200, "message", "Profile", "error", new JsonArray(), "data",
                obj("name", str(u, "name"), "username", str(u, "username"), "bio", str(u, "bio"),
                        "profilePicture", str(u, "profilePicture"), "fileCount", count,
                        "isProfileVerified", num(u, "isProfileVerified"), "tree_count", (int) trees(u),
                        "visitCount", num(u, "visitCount"), "updatedAt", str(u, "updatedAt"),
                        "currentPlanName", str(plan, "name"), "currentPlanId", id(plan))));
    }

    JsonObject publicUser(String username) {
        JsonObject u = server.portal.findUsername(username);
        if (u == null || !str(u, "profileType").equals("public")) {
            throw new Fail(404, "This profile is not public");
        }
        return u;
    }

    // ---- dashboard ----

    Res dashboard(Req r) {
        JsonObject u = me(r);
        int fileCount = 0, folderCount = 0, pending = 0, declined = 0, sent = 0, active = 0;
        for (JsonObject f : files.values()) {
            if (owner(f).equals(id(u)) && !inBin(f)) {
                fileCount++;
                if (num(f, "issigndoc") == 1) {
                    int status = num(f, "contractstatus");
                    pending += status == 0 ? 1 : 0;
                    active += status == 1 ? 1 : 0;
                    declined += status == 2 ? 1 : 0;
                    sent += num(f, "shareSent");
                }
            }
        }
        for (JsonObject f : folders.values()) {
            folderCount += owner(f).equals(id(u)) && !inBin(f) ? 1 : 0;
        }
        double trees = trees(u);
        return ok("Dashboard", obj("news", server.seed.get("news"), "files", fileCount, "folders", folderCount,
                "trees", String.valueOf(trees), "actualTreeCount", String.valueOf((int) Math.ceil(trees)),
                "pending", pending, "decline", declined, "sent", sent, "active", active));
    }

    /** Paper saved: one tree for every filesPerTree documents kept here instead of printed. */
    double trees(JsonObject u) {
        int count = 0;
        for (JsonObject f : files.values()) {
            count += owner(f).equals(id(u)) ? 1 : 0;
        }
        return Math.round(count * 100.0 / num(server.seed.getAsJsonObject("settings"), "filesPerTree")) / 100.0;
    }

    Res storage(Req r) {
        JsonObject u = me(r);
        long total = server.seed.getAsJsonArray("plans").size() == 0 ? 0 : plan(u).get("storage").getAsLong();
        long used = server.main.usedBytes(id(u)) + server.archive.usedBytes(id(u));
        return ok("Storage", obj("totalStorage", total, "usedStorage", used, "availableStorage", Math.max(0, total - used)));
    }

    long usedBytes(String userId) {
        long used = 0;
        for (JsonObject f : files.values()) {
            if (owner(f).equals(userId)) {
                for (JsonElement v : arr(f, "versions")) {
                    used += size(v.getAsJsonObject());
                }
            }
        }
        return used;
    }

    Res graph(Req r) {
        JsonObject u = me(r);
        int year = r.has("year") ? Integer.parseInt(r.s("year")) : Calendar.getInstance().get(Calendar.YEAR);
        int[] uploaded = new int[13], byMe = new int[13], withMe = new int[13];
        for (JsonObject f : files.values()) {
            if (owner(f).equals(id(u))) {
                count(uploaded, str(f, "createdAt"), year);
            }
        }
        for (JsonObject s : shares.values()) {
            for (JsonElement e : arr(s, "users")) {
                JsonObject su = e.getAsJsonObject();
                if (str(s, "ownerid").equals(id(u))) {
                    count(byMe, str(su, "timestamp"), year);
                }
                if (str(su, "userId").equals(id(u))) {
                    count(withMe, str(su, "timestamp"), year);
                }
            }
        }
        return ok("Graph", obj("uploaded", months(uploaded, year), "shareByme", months(byMe, year),
                "shareWithme", months(withMe, year)));
    }

    static void count(int[] months, String iso, int year) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(StubServer.millis(iso));
        if (c.get(Calendar.YEAR) == year) {
            months[c.get(Calendar.MONTH) + 1]++;
        }
    }

    static JsonArray months(int[] counts, int year) {
        JsonArray a = new JsonArray();
        for (int m = 1; m <= 12; m++) {
            if (counts[m] > 0) {
                a.add(obj("_id", obj("month", m, "year", year), "count", counts[m]));
            }
        }
        return a;
    }

    void log(JsonObject u, String action, JsonObject file, JsonObject folder, String message) {
        logs.add(obj("_id", StubServer.newId(), "action", action, "userid", id(u), "fileid", file == null ? "" : id(file),
                "folderid", folder == null ? "" : id(folder), "versionid", "", "message", message,
                "isArchived", archive ? "1" : "0", "isDashboardLog", 1, "createdAt", now()));
    }

    JsonObject logOut(JsonObject log, JsonObject u) {
        JsonObject o = log.deepCopy();
        JsonObject f = files.get(str(log, "fileid"));
        JsonObject d = folders.get(str(log, "folderid"));
        if (f != null) {
            boolean shared = !owner(f).equals(id(u));
            o.add("fileData", obj("_id", id(f), "fileName", str(f, "fileName"), "description", str(f, "description"),
                    "isFoldersFile", parent(f).isEmpty() ? 0 : 1, "isSharedWithMe", shared ? 1 : 0,
                    "isVersionSharedWithMe", 0, "issigndoc", num(f, "issigndoc")));
        }
        if (d != null) {
            o.add("folderData", obj("_id", id(d), "category_name", str(d, "category_name"), "categoryLevel", level(d),
                    "issigned", num(d, "issigned"), "icon", str(d, "icon"), "defaultopts", num(d, "defaultopts"),
                    "isSubFolder", parent(d).isEmpty() ? 0 : 1));
        }
        return o;
    }

    Res activityLogs(Req r) {
        JsonObject u = me(r);
        List<JsonObject> mine = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (str(logs.get(i), "userid").equals(id(u))) {
                mine.add(logOut(logs.get(i), u));
            }
        }
        JsonObject page = page(mine, r, null);
        return ok("Activity logs", obj("logs", page.get("data"), "totalCount", page.get("totalCount")));
    }

    /** The items last acted on, newest first, one entry each. */
    Res recent(Req r) {
        JsonObject u = me(r);
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (int i = logs.size() - 1; i >= 0 && out.size() < 20; i--) {
            JsonObject log = logs.get(i);
            String key = str(log, "fileid") + "/" + str(log, "folderid");
            JsonObject rec = files.containsKey(str(log, "fileid")) ? files.get(str(log, "fileid")) : folders.get(str(log, "folderid"));
            if (!str(log, "userid").equals(id(u)) || rec == null || inBin(rec) || !canView(u, rec) || !seen.add(key)) {
                continue;
            }
            JsonObject o = logOut(log, u);
            o.addProperty("type", isFile(rec) ? "file" : "folder");
            o.add(isFile(rec) ? "fileData" : "folderData", item(rec, u));
            out.add(o);
        }
        return ok("Recent", out);
    }

    // ---- folders ----

    Res addFolder(Req r) {
        JsonObject u = me(r);
        String name = r.s("category_name").trim();
        String parentId = r.s("parentCategoryId");
        if (name.isEmpty()) {
            throw new Fail(400, "Folder name is required");
        }
        if (!parentId.isEmpty()) {
            editable(u, folder(parentId));
        }
        for (JsonObject f : children(parentId, parentId.isEmpty() ? id(u) : null)) {
            if (!isFile(f) && str(f, "category_name").equalsIgnoreCase(name) && !inBin(f)) {
                throw new Fail(409, "A folder with this name already exists");
            }
        }
        JsonObject f = obj("_id", StubServer.newId(), "category_name", name, "parentCategoryId", parentId,
                "ownerid", parentId.isEmpty() ? id(u) : owner(folders.get(parentId)), "issigned", num(r.body, "issigned"),
                "categoryType", r.s("categoryType"), "defaultopts", 0, "icon", "", "privacy", "private", "isbin", 0,
                "fields", new JsonArray(), "createdAt", now(), "updatedAt", now());
        folders.put(id(f), f);
        log(u, "addCategory", null, f, "Created folder " + name);
        return ok("Folder created", item(f, u));
    }

    Res updateFolder(Req r) {
        JsonObject u = me(r);
        JsonObject f = folder(r.s("id"));
        editable(u, f);
        if (r.s("category_name").trim().isEmpty()) {
            throw new Fail(400, "Folder name is required");
        }
        f.addProperty("category_name", r.s("category_name").trim());
        if (r.body.has("issigned")) {
            f.addProperty("issigned", num(r.body, "issigned"));
        }
        f.addProperty("updatedAt", now());
        log(u, "updateCategory", null, f, "Renamed folder to " + str(f, "category_name"));
        return ok("Folder updated", item(f, u));
    }

    Res myFolders(Req r) {
        JsonObject u = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject f : children(r.s("categoryId"), id(u))) {
            if (!isFile(f) && !inBin(f)) {
                JsonObject o = item(f, u);
                o.addProperty("user_id", owner(f));
                out.add(o);
            }
        }
        return Res.json(200, obj("code", 200, "message", "Folders", "error", new JsonArray(), "data", out));
    }

    Res folderFields(Req r) {
        me(r);
        JsonObject f = folder(r.s("categoryId"));
        return ok("Fields", arr(f, "fields"));
    }

    /** One folder's contents, or the top level: totalCount, data and response {path, data}. */
    Res listing(Req r) {
        JsonObject u = me(r);
        expire();
        String folderId = r.s("categoryId");
        if (!folderId.isEmpty() && !canView(u, folder(folderId))) {
            throw new Fail(403, "You have no access to this folder");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rec : children(folderId, folderId.isEmpty() ? id(u) : null)) {
            if (inBin(rec)) {
                continue;
            }
            boolean contract = isFile(rec) ? num(rec, "issigndoc") == 1 : num(rec, "issigned") == 1;
            String signedList = r.has("signedlist") ? r.s("signedlist") : r.s("issigned");
            if (!signedList.isEmpty() && contract != signedList.equals("1")) {
                continue;
            }
            items.add(rec);
        }
        JsonObject page = page(items, r, u);
        page.add("response", obj("path", path(folderId), "data", page.get("data")));
        return ok("Files", page);
    }

    JsonArray path(String folderId) {
        List<JsonElement> path = new ArrayList<>();
        for (JsonObject f = folders.get(folderId); f != null; f = folders.get(parent(f))) {
            path.add(0, obj("_id", id(f), "category_name", str(f, "category_name"), "static_category", ""));
        }
        return list(path);
    }

    // ---- files ----

    /** Multipart upload (a new file, or a new version with fileId), or a Drive file by its link. */
    Res addFile(Req r) throws Exception {
        JsonObject u = me(r);
        Upload upload = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (upload == null && r.has("webContentLink")) {
            upload = new Upload();
            upload.field = "attachments";
            upload.fileName = r.has("fileName") ? r.s("fileName") : "drive-" + r.s("googleFileId");
            upload.type = r.s("mimeType");
            upload.bytes = server.drive.content(r.s("webContentLink"));
            if (upload.bytes == null) {
                upload.bytes = fetch(r.s("webContentLink"));
            }
        }
        if (upload == null) {
            throw new Fail(400, "No file attached");
        }
        if (r.has("mimeType")) {
            upload.type = r.s("mimeType");
        }
        String folderId = r.s("categoryId");
        if (!folderId.isEmpty()) {
            editable(u, folder(folderId));
        }
        if (!archive && usedBytes(id(u)) + server.archive.usedBytes(id(u)) + upload.bytes.length > plan(u).get("storage").getAsLong()) {
            throw new Fail(413, "Not enough storage space left");
        }
        String name = r.has("fileName") ? r.s("fileName") : upload.fileName;
        upload.fileName = name;
        server.store(upload, port);
        JsonObject attachment = attachment(upload, r.s("pageNumber"));
        String hash = StubServer.sha256(upload.bytes);
        JsonObject f;
        if (r.has("fileId")) {
            f = file(r.s("fileId"));
            editable(u, f);
            for (JsonElement v : arr(f, "versions")) {
                v.getAsJsonObject().addProperty("isCurrentVersion", 0);
            }
            JsonObject version = version(f, r.has("versionName") ? r.s("versionName") : "Version " + (arr(f, "versions").size() + 1),
                    r.s("description"), attachment, u);
            arr(f, "versions").add(version);
            f.add("file", list(List.of(attachment)));
            f.addProperty("transactionId", "0x" + hash);
            f.addProperty("attachmenthash", r.has("attachmenthash") ? r.s("attachmenthash") : hash);
            f.addProperty("updatedAt", now());
            log(u, "addFileVersion", f, folders.get(folderId), "Added a new version of " + str(f, "fileName"));
        } else {
            f = obj("_id", StubServer.newId(), "fileName", name, "description", r.s("description"), "categoryId", folderId,
                    "prevCategoryId", "", "ownerid", folderId.isEmpty() ? id(u) : owner(folders.get(folderId)),
                    "lat", r.s("lat"), "long", r.s("long"),
                    "privacy", r.s("fileType").equals("public") ? "public" : "private",
                    "defaultopts", num(r.body, "defaultopts"), "file", list(List.of(attachment)),
                    "versions", new JsonArray(), "issigndoc", num(r.body, "issigndoc"),
                    "coordinates", signers(r.array("coordinates")), "contractstatus", 0, "shareSent", 0,
                    "startDate", isoDate(r.s("startDate")), "endDate", isoDate(r.s("endDate")), "tmpStartDate", "", "tmpEndDate", "",
                    "isDateUpdated", 0, "dateChangeReason", "", "durationChangedDate", "",
                    "dateChangeApproved", new JsonArray(), "signed", new JsonArray(), "isbin", 0,
                    "additionalInfo", r.array("additionalInfo"), "googleFileId", r.s("googleFileId"),
                    "transactionId", "0x" + hash, "attachmenthash", r.has("attachmenthash") ? r.s("attachmenthash") : hash,
                    "createdAt", now(), "updatedAt", now());
            if (archive) {
                setExpiry(f, r.s("expiretime"));
            }
            arr(f, "versions").add(version(f, r.has("versionName") ? r.s("versionName") : "Version 1",
                    r.s("description"), attachment, u));
            files.put(id(f), f);
            log(u, num(f, "issigndoc") == 1 ? "addBSFile" : "addFile", f, folders.get(folderId), "Uploaded " + name);
        }
        JsonObject out = item(f, u);
        out.addProperty("id", id(f));
        // A new version named in the form answers one record (FileDetailResponse), else a list.
        return ok("File uploaded", r.has("versionName") ? out : list(List.of(out)));
    }

    static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return StubServer.readAll(in);
        }
    }

    JsonObject attachment(Upload u, String pageNumber) {
        String name = u.fileName;
        return obj("_id", u.id, "fileName", name, "fileType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "",
                "mimetype", u.type, "fileSize", u.bytes.length, "pageNumber", pageNumber.isEmpty() ? 0 : Integer.parseInt(pageNumber),
                "url", StubServer.url(port, u));
    }

    JsonObject version(JsonObject f, String name, String description, JsonObject attachment, JsonObject u) {
        return obj("_id", StubServer.newId(), "fileId", id(f), "versionName", name, "description", description,
                "file", list(List.of(attachment)), "userId", id(u), "isCurrentVersion", 1, "createdAt", now(),
                "updatedAt", now());
    }

    /** file/view and file/Viewsharefile: the details, with the content encrypted for SecurityCrypto. */
    Res view(Req r) {
        JsonObject u = r.token.isEmpty() ? null : me(r);
        expire();
        JsonObject f = file(r.s("fileId"));
        if (u == null ? !isPublic(f) && !linked(f) : !canView(u, f)) {
            throw new Fail(403, "You have no access to this file");
        }
        JsonObject version = currentVersion(f, r.s("versionId"));
        if (u != null && r.s("isActivityLog").equals("1")) {
            log(u, num(f, "issigndoc") == 1 ? "viewBSFile" : "viewFile", f, folders.get(parent(f)), "Viewed " + str(f, "fileName"));
        }
        if (u != null) {
            server.sockets.fileOpened(archive, id(f), id(u));
        }
        return Res.json(200, obj("code", 200, "message", "File details", "error", new JsonArray(), "data", details(f, version, u)));
    }

    JsonObject details(JsonObject f, JsonObject version, JsonObject u) {
        JsonObject owner = server.portal.users.get(owner(f));
        JsonObject att = arr(version, "file").get(0).getAsJsonObject();
        byte[] bytes = server.blobs.get(id(att)).bytes;
        JsonObject perms = u == null ? obj("downloadable", isPublic(f) ? 1 : 0, "shareable", 0, "editable", 0) : perms(u, f);
        JsonArray signers = new JsonArray();
        for (JsonElement c : arr(f, "coordinates")) {
            JsonObject o = c.getAsJsonObject().deepCopy();
            o.add("userdetail", person(str(o.getAsJsonObject("userdetail"), "_id")));
            signers.add(o);
        }
        JsonObject db = obj("_id", id(f), "fileName", str(f, "fileName"), "description", str(f, "description"),
                "categoryId", parent(f), "categoryName", folders.containsKey(parent(f)) ? str(folders.get(parent(f)), "category_name") : "",
                "lat", str(f, "lat"), "long", str(f, "long"), "fileType", str(f, "privacy"), "privacy", str(f, "privacy"),
                "ownerid", owner(f),
                "uploadedby", str(owner, "name"), "ownerInfo", obj("name", str(owner, "name"), "username", str(owner, "username"),
                        "email", str(owner, "email"), "profilePicture", str(owner, "profilePicture"),
                        "thumbprofilePicture", str(owner, "thumbprofilePicture")),
                "createdAt", str(f, "createdAt"), "updatedAt", str(f, "updatedAt"), "versionName", str(version, "versionName"),
                "isVersion", version.get("isCurrentVersion").getAsInt() == 1 ? 0 : 1, "versionCount", arr(f, "versions").size(),
                "issigndoc", num(f, "issigndoc"), "contractstatus", num(f, "contractstatus"), "coordinates", signers,
                "startDate", str(f, "startDate"), "endDate", str(f, "endDate"), "tmpStartDate", str(f, "tmpStartDate"),
                "tmpEndDate", str(f, "tmpEndDate"), "isDateUpdated", num(f, "isDateUpdated"),
                "dateChangeReason", str(f, "dateChangeReason"), "durationChangedDate", str(f, "durationChangedDate"),
                "dateChangeApproved", arr(f, "dateChangeApproved"), "additionalInfo", arr(f, "additionalInfo"),
                "viewFileInfo", new JsonArray(), "transactionId", str(f, "transactionId"),
                "attachmentehash", list(List.of(new com.google.gson.JsonPrimitive(StubServer.sha256(bytes)))),
                "encryptedBuffer", Base64.getEncoder().encodeToString(StubServer.encrypt(bytes)),
                "shareable", num(perms, "shareable"), "downloadable", num(perms, "downloadable"),
                "editable", num(perms, "editable"), "isFavourite", u != null && favourite(u, id(f)) ? 1 : 0,
                "allFilesCount", 1, "shaveAndShareButton", num(f, "issigndoc") == 1 && u != null && owner(f).equals(id(u))
                        && num(f, "shareSent") == 0 ? 1 : 0);
        int signedCount = 0;
        for (JsonElement c : arr(f, "coordinates")) {
            signedCount += num(c.getAsJsonObject(), "signedstatus") == 1 ? 1 : 0;
        }
        db.addProperty("signedCount", signedCount);
        db.addProperty("sendFlag", num(f, "shareSent"));
        db.addProperty("confirmRequired", 0);
        db.addProperty("appendExtension", 0);
        db.getAsJsonObject("ownerInfo").addProperty("displayName", str(owner, "name"));
        if (archive) {
            db.addProperty("expiretime", str(f, "expiretime"));
            db.addProperty("expiretimestamp", str(f, "expiretimestamp"));
        }
        JsonObject hash = obj("Subject", str(f, "fileName"), "Attachments", db.get("attachmentehash"),
                "Text", "Stored " + str(version, "createdAt") + " as " + str(f, "transactionId"));
        JsonArray signed = arr(f, "signed");
        JsonObject signedHash = signed.size() == 0 ? null : obj("Subject", str(f, "fileName"),
                "Attachments", list(List.of(new com.google.gson.JsonPrimitive(str(signed.get(0).getAsJsonObject(), "hash")))),
                "Text", "Signed " + str(signed.get(0).getAsJsonObject(), "createdAt"));
        return obj("_id", id(f), "attachments", list(List.of(obj("file", str(att, "url"), "fileName", str(att, "fileName"),
                        "mimetype", str(att, "mimetype"), "fileSize", num(att, "fileSize")))),
                "signedattachments", signed.size() == 0 ? com.google.gson.JsonNull.INSTANCE : signed,
                "secureDetails", obj("attachmenthash", str(f, "attachmenthash"), "files", obj("original", obj("urls",
                        list(List.of(new com.google.gson.JsonPrimitive(str(att, "url")))))),
                        "blockchain", obj("Hash", hash, "signedHash", signedHash == null ? com.google.gson.JsonNull.INSTANCE : signedHash),
                        "database", db));
    }

    JsonObject person(String userId) {
        JsonObject p = server.portal.users.get(userId);
        return obj("_id", userId, "name", str(p, "name"), "email", str(p, "email"), "username", str(p, "username"),
                "profilePicture", str(p, "profilePicture"), "thumbprofilePicture", str(p, "thumbprofilePicture"));
    }

    JsonObject currentVersion(JsonObject f, String versionId) {
        JsonObject current = null;
        for (JsonElement v : arr(f, "versions")) {
            JsonObject o = v.getAsJsonObject();
            if (versionId.isEmpty() ? num(o, "isCurrentVersion") == 1 : id(o).equals(versionId)) {
                current = o;
            }
        }
        if (current == null) {
            throw new Fail(404, "No such version");
        }
        return current;
    }

    Res renameFile(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        editable(u, f);
        if (r.body.has("fileName")) {
            if (r.s("fileName").trim().isEmpty()) {
                throw new Fail(400, "File name is required");
            }
            f.addProperty("fileName", r.s("fileName").trim());
        }
        if (r.body.has("description")) {
            f.addProperty("description", r.s("description"));
        }
        f.addProperty("updatedAt", now());
        log(u, num(f, "issigndoc") == 1 ? "fileRenameBS" : "fileRename", f, folders.get(parent(f)), "Renamed to " + str(f, "fileName"));
        JsonObject out = item(f, u);
        out.addProperty("id", id(f));
        return ok("File updated", out);
    }

    Res move(Req r) {
        JsonObject u = me(r);
        String target = r.s("destinationCategoryId");
        if (!target.isEmpty()) {
            editable(u, folder(target));
        }
        for (String sourceId : r.ids("sourceFileId")) {
            JsonObject rec = record(sourceId);
            editable(u, rec);
            for (JsonObject f = folders.get(target); f != null; f = folders.get(parent(f))) {
                if (f == rec) {
                    throw new Fail(400, "A folder can't move into itself");
                }
            }
            rec.addProperty(isFile(rec) ? "categoryId" : "parentCategoryId", target);
            rec.addProperty("updatedAt", now());
            log(u, "movefileToFolder", isFile(rec) ? rec : null, folders.get(target), "Moved " + name(rec));
        }
        return ok("Moved", null);
    }

    Res privacy(Req r) {
        JsonObject u = me(r);
        String type = r.s("type").equals("public") ? "public" : "private";
        List<String> ids = r.ids("fileId");
        ids.addAll(r.ids("categoryId"));
        for (String itemId : ids) {
            JsonObject rec = record(itemId);
            owned(u, rec);
            rec.addProperty("privacy", type);
            log(u, type.equals("public") ? "publicData" : "privateData", isFile(rec) ? rec : null, isFile(rec) ? null : rec,
                    name(rec) + " is now " + type);
        }
        return ok("Privacy updated", null);
    }

    Res favourite(Req r) {
        JsonObject u = me(r);
        boolean add = r.s("isFavourite").equals("1");
        Set<String> set = favourites.computeIfAbsent(id(u), k -> new LinkedHashSet<>());
        List<String> ids = new ArrayList<>(r.ids("fileId"));
        ids.addAll(r.ids("categoryId"));
        ids.addAll(r.ids("versionIds"));
        for (String itemId : ids) {
            JsonObject rec = record(itemId);
            if (!canView(u, rec)) {
                throw new Fail(403, "You have no access to " + name(rec));
            }
            String key = isFile(rec) && itemId.equals(id(currentVersion(rec, ""))) ? id(rec) : itemId;
            if (add) {
                set.add(key);
            } else {
                set.remove(key);
            }
            log(u, add ? "addToFavourite" : "removeFromFavourite", isFile(rec) ? rec : null, isFile(rec) ? null : rec, name(rec));
        }
        return ok(add ? "Added to favourites" : "Removed from favourites", null);
    }

    boolean favourite(JsonObject u, String itemId) {
        return favourites.getOrDefault(id(u), Set.of()).contains(itemId);
    }

    Res favourites(Req r) {
        JsonObject u = me(r);
        List<JsonObject> items = new ArrayList<>();
        for (String itemId : favourites.getOrDefault(id(u), Set.of())) {
            JsonObject rec = find(itemId);
            if (rec != null && !inBin(rec) && canView(u, rec)) {
                items.add(rec);
            }
        }
        return ok("Favourites", page(items, r, u));
    }

    Res versions(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        if (!canView(u, f)) {
            throw new Fail(403, "You have no access to this file");
        }
        List<JsonObject> out = new ArrayList<>();
        JsonArray versions = arr(f, "versions");
        for (int i = versions.size() - 1; i >= 0; i--) {
            JsonObject v = versions.get(i).getAsJsonObject();
            JsonObject o = item(f, u);
            o.addProperty("id", id(v));
            o.addProperty("_id", id(v));
            o.addProperty("fileId", id(f));
            o.addProperty("versionName", str(v, "versionName"));
            o.addProperty("description", str(v, "description"));
            o.addProperty("isCurrentVersion", num(v, "isCurrentVersion"));
            o.addProperty("isVersion", 1);
            o.add("file", arr(v, "file"));
            o.addProperty("createdAt", str(v, "createdAt"));
            o.addProperty("updatedAt", str(v, "updatedAt"));
            out.add(o);
        }
        JsonObject page = new JsonObject();
        int limit = r.has("limit") ? Integer.parseInt(r.s("limit")) : 50;
        int p = r.has("page") ? Math.max(1, Integer.parseInt(r.s("page"))) : 1;
        page.add("data", list(out.subList(Math.min(out.size(), (p - 1) * limit), Math.min(out.size(), p * limit))));
        page.addProperty("totalCount", out.size());
        return ok("Versions", page);
    }

    /** Who did what with a file: one entry per person, with their views, downloads and shares. */
    Res infoLog(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        if (!canView(u, f)) {
            throw new Fail(403, "You have no access to this file");
        }
        Map<String, JsonObject> people = new LinkedHashMap<>();
        people.put(owner(f), entry(owner(f), "owner"));
        for (JsonObject su : sharedUsers(f)) {
            people.putIfAbsent(str(su, "userId"), entry(str(su, "userId"), num(su, "editable") == 1 ? "editor" : "viewer"));
            people.get(str(su, "userId")).addProperty("shared", str(su, "timestamp"));
        }
        for (JsonObject log : logs) {
            JsonObject p = people.get(str(log, "userid"));
            if (p == null || !str(log, "fileid").equals(id(f))) {
                continue;
            }
            String action = str(log, "action");
            JsonObject at = obj("createdAt", str(log, "createdAt"));
            if (action.startsWith("view")) {
                arr(p, "viewInfo").add(at);
            } else if (action.equals("downloadFile")) {
                arr(p, "downloadFileInfo").add(at);
            } else if (action.equals("validateFile")) {
                arr(p, "validateInfo").add(at);
            } else if (action.equals("publicShare")) {
                arr(p, "publicShareInfo").add(at);
            } else if (action.startsWith("private")) {
                JsonObject s = obj("_id", id(log), "action", action, "msg", str(log, "message"), "msg1", "",
                        "createdAt", str(log, "createdAt"), "updatedAt", str(log, "createdAt"), "info", new JsonArray(),
                        "users", log.has("users") ? log.get("users") : new JsonArray());
                arr(p, action.equals("privateRevoke") ? "removeFileInfo" : "shareFileInfo").add(s);
                p.addProperty("shareCount", arr(p, "shareFileInfo").size());
            }
            p.addProperty("orderDate", str(log, "createdAt"));
        }
        return ok("File log", list(people.values()));
    }

    JsonObject entry(String userId, String role) {
        JsonObject p = person(userId);
        p.addProperty("role", role);
        p.addProperty("shared", "");
        p.addProperty("shareCount", 0);
        for (String key : new String[]{"viewInfo", "downloadFileInfo", "shareFileInfo", "removeFileInfo", "validateInfo",
                "publicShareInfo"}) {
            p.add(key, new JsonArray());
        }
        return p;
    }

    Res downloaded(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        if (num(perms(u, f), "downloadable") != 1) {
            throw new Fail(403, "Downloading this file is not allowed");
        }
        log(u, "downloadFile", f, folders.get(parent(f)), "Downloaded " + str(f, "fileName"));
        return ok("Download noted", null);
    }

    /** GET file/download-file?fileId= | versionId=..&isVersion=1 [&isShare=1]: data.encBuffer. */
    Res download(Req r) {
        JsonObject u = me(r);
        JsonObject f = null;
        String versionId = "";
        if (r.has("fileId")) {
            f = file(r.s("fileId"));
        } else {
            versionId = r.s("versionId");
            for (JsonObject x : files.values()) {
                for (JsonElement v : arr(x, "versions")) {
                    if (id(v.getAsJsonObject()).equals(versionId)) {
                        f = x;
                    }
                }
            }
            if (f == null) {
                throw new Fail(404, "No such version");
            }
        }
        if (num(perms(u, f), "downloadable") != 1) {
            throw new Fail(403, "Downloading this file is not allowed");
        }
        JsonObject att = arr(currentVersion(f, versionId), "file").get(0).getAsJsonObject();
        byte[] enc = StubServer.encrypt(server.blobs.get(id(att)).bytes);
        log(u, "downloadFile", f, folders.get(parent(f)), "Downloaded " + str(f, "fileName"));
        String b64 = Base64.getEncoder().encodeToString(enc);
        return ok("File", obj("fileName", str(att, "fileName"), "mimetype", str(att, "mimetype"), "encBuffer", b64,
                "webEncBuffer", b64));
    }

    /** Checks an uploaded copy against the stored file, its versions and signed copies. */
    Res validate(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        if (!canView(u, f)) {
            throw new Fail(403, "You have no access to this file");
        }
        Upload copy = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (copy == null) {
            throw new Fail(400, "No file attached");
        }
        String hash = StubServer.sha256(copy.bytes);
        boolean match = false;
        for (JsonElement v : arr(f, "versions")) {
            if (!r.has("versionId") || id(v.getAsJsonObject()).equals(r.s("versionId"))) {
                JsonObject att = arr(v.getAsJsonObject(), "file").get(0).getAsJsonObject();
                match |= StubServer.sha256(server.blobs.get(id(att)).bytes).equals(hash);
            }
        }
        for (JsonElement s : arr(f, "signed")) {
            match |= str(s.getAsJsonObject(), "hash").equals(hash);
        }
        log(u, "validateFile", f, folders.get(parent(f)), (match ? "Validated " : "Failed to validate ") + str(f, "fileName"));
        if (!match) {
            throw new Fail(422, "This file does not match the stored original");
        }
        return ok("The file matches the stored original", obj("transactionId", str(f, "transactionId")));
    }

    /** Archive: keep the file or folder for expiretime more months from its upload. */
    Res updateTime(Req r) {
        JsonObject u = me(r);
        JsonObject f = record(r.s("fileId"));
        owned(u, f);
        if (!r.has("expiretime") || r.s("expiretime").equals("0")) {
            throw new Fail(400, "Choose an expiry time");
        }
        setExpiry(f, r.s("expiretime"));
        f.addProperty("updatedAt", now());
        return ok("Expiry updated", item(f, u));
    }

    static void setExpiry(JsonObject f, String months) {
        f.addProperty("expiretime", months);
        if (!months.isEmpty() && !months.equals("0")) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(StubServer.millis(str(f, "createdAt")));
            c.add(Calendar.MONTH, Integer.parseInt(months));
            f.addProperty("expiretimestamp", StubServer.iso(c.getTimeInMillis()));
        }
    }

    /** Archived files past their expiry, and bin items past 30 days, are deleted. */
    void expire() {
        long now = System.currentTimeMillis();
        for (JsonObject f : new ArrayList<>(files.values())) {
            if (!str(f, "expiretimestamp").isEmpty() && StubServer.millis(str(f, "expiretimestamp")) < now) {
                delete(f);
            }
        }
        for (JsonObject rec : all()) {
            if (num(rec, "isbin") == 1 && StubServer.millis(str(rec, "binexpiretime")) < now) {
                delete(rec);
            }
        }
    }

    // ---- sharing ----

    /** A link to a file, version or folder: expiretime seconds (0 never), timesview count or unlimited. */
    Res shareLink(Req r) {
        JsonObject u = me(r);
        List<String> ids = r.ids("fileId");
        ids.addAll(r.ids("categoryId"));
        if (ids.isEmpty()) {
            throw new Fail(400, "Nothing to share");
        }
        JsonObject rec = record(ids.get(0));
        if (num(perms(u, rec), "shareable") != 1) {
            throw new Fail(403, "Sharing this item is not allowed");
        }
        long seconds = r.has("expiretime") ? Long.parseLong(r.s("expiretime")) : 0;
        String times = r.s("timesview");
        JsonObject link = obj("_id", StubServer.newId(), "ownerid", id(u), "itemId", id(rec),
                "versionId", r.s("isVersion").equals("1") ? r.s("versionId") : "",
                "downloadable", r.s("downloadable").equals("1") ? 1 : 0, "expiretime", (int) seconds,
                "expiresAt", seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0,
                "total", times.matches("\\d+") ? Integer.parseInt(times) : -1,
                "remaining", times.matches("\\d+") ? Integer.parseInt(times) : -1, "createdAt", now());
        links.put(id(link), link);
        log(u, "publicShare", isFile(rec) ? rec : null, isFile(rec) ? null : rec, "Shared a link to " + name(rec));
        return Res.json(200, obj("code", 200, "message", "Link created", "error", new JsonArray(), "data", obj("id", id(link))));
    }

    /** A file that an unexpired link points at can be viewed without signing in (the link counts opens). */
    boolean linked(JsonObject f) {
        for (JsonObject link : links.values()) {
            long expires = link.get("expiresAt").getAsLong();
            if (str(link, "itemId").equals(id(f)) && (expires == 0 || expires > System.currentTimeMillis())) {
                return true;
            }
        }
        return false;
    }

    /** Opens a link: the viewer joins the item's share with the link's rights. */
    Res openLink(Req r) {
        JsonObject u = me(r);
        JsonObject link = links.get(r.s("fileId"));
        if (link == null) {
            throw new Fail(404, "This link does not exist");
        }
        long expires = link.get("expiresAt").getAsLong();
        if ((expires > 0 && expires < System.currentTimeMillis()) || num(link, "remaining") == 0) {
            throw new Fail(410, "This link has expired");
        }
        JsonObject rec = find(str(link, "itemId"));
        if (rec == null || inBin(rec)) {
            throw new Fail(404, "The shared item was removed");
        }
        if (num(link, "remaining") > 0) {
            link.addProperty("remaining", num(link, "remaining") - 1);
        }
        if (!owner(rec).equals(id(u))) {
            grant(rec, str(link, "versionId"), server.portal.users.get(str(link, "ownerid")), u,
                    obj("downloadable", num(link, "downloadable"), "shareable", 0, "editable", 0), "viewer");
        }
        JsonObject owner = server.portal.users.get(owner(rec));
        JsonObject data = obj("_id", id(rec), "ownerid", owner(rec), "uploadedby", str(owner, "name"),
                "downloadable", num(link, "downloadable"), "expiretime", num(link, "expiretime"),
                "remaincount", num(link, "remaining"), "totalCount", num(link, "total"), "createdAt", str(link, "createdAt"),
                "isVersion", str(link, "versionId").isEmpty() ? 0 : 1, "versionid", str(link, "versionId"));
        if (isFile(rec)) {
            JsonObject version = currentVersion(rec, str(link, "versionId"));
            data.add("file", arr(version, "file"));
            data.addProperty("fileName", str(rec, "fileName"));
            data.addProperty("description", str(rec, "description"));
            data.addProperty("attachmenthash", str(rec, "attachmenthash"));
            data.addProperty("issigndoc", num(rec, "issigndoc"));
            data.addProperty("versionName", str(version, "versionName"));
        } else {
            data.add("path", list(List.of(obj("_id", id(rec), "category_name", str(rec, "category_name")))));
        }
        return Res.json(200, obj("code", 200, "message", "Shared item", "error", new JsonArray(), "data", data));
    }

    /**
     * share-refactore: shareduid [{userid, downloadable, shareable, editable, revoke}] for
     * fileId / categoryId / versionIds; sharetype "remove" with shareid; or a contract's signatories
     * (coordinates) with share "1" to send it to them. sharefoldersnewfile shares a file with the
     * listed users.
     */
    Res share(Req r) {
        JsonObject u = me(r);
        if (r.has("coordinates") || r.has("share")) {
            return contractShare(r, u);
        }
        JsonArray users = r.array("shareduid");
        if (r.s("sharetype").equals("remove")) {
            JsonObject s = null;
            for (JsonObject x : shares.values()) {
                s = id(x).equals(r.s("shareid")) ? x : s;
            }
            if (s == null) {
                throw new Fail(404, "No such share");
            }
            for (JsonElement e : users) {
                revoke(s, str(e.getAsJsonObject(), "userid"), u);
            }
            return ok("Access removed", null);
        }
        List<String[]> targets = new ArrayList<>();
        for (String v : r.ids("versionIds")) {
            targets.add(new String[]{r.ids("fileId").isEmpty() ? versionOwner(v) : r.ids("fileId").get(0), v});
        }
        if (targets.isEmpty()) {
            r.ids("fileId").forEach(x -> targets.add(new String[]{x, ""}));
        }
        r.ids("categoryId").forEach(x -> targets.add(new String[]{x, ""}));
        if (r.path.equals("file/sharefoldersnewfile")) {
            targets.removeIf(t -> folders.containsKey(t[0]));
        }
        if (targets.isEmpty() || users.size() == 0) {
            throw new Fail(400, "Nothing to share");
        }
        for (String[] t : targets) {
            JsonObject rec = record(t[0]);
            if (num(perms(u, rec), "shareable") != 1) {
                throw new Fail(403, "Sharing " + name(rec) + " is not allowed");
            }
            for (JsonElement e : users) {
                JsonObject su = e.getAsJsonObject();
                String userId = su.has("userid") ? str(su, "userid") : str(su, "_id");
                JsonObject other = server.portal.users.get(userId);
                if (other == null) {
                    throw new Fail(404, "No such user");
                }
                if (su.has("revoke") && su.get("revoke").getAsBoolean()) {
                    JsonObject s = shares.get(key(id(rec), t[1]));
                    if (s != null) {
                        revoke(s, userId, u);
                    }
                } else if (!userId.equals(owner(rec))) {
                    grant(rec, t[1], u, other, obj("downloadable", num(su, "downloadable"),
                            "shareable", num(su, "shareable"), "editable", num(su, "editable")),
                            r.s("issigned").equals("1") ? "signer" : "viewer");
                }
            }
        }
        return ok("Shared", null);
    }

    /** The first of the request's fileId and categoryId ids. */
    static String first(Req r) {
        List<String> ids = r.ids("fileId");
        ids.addAll(r.ids("categoryId"));
        if (ids.isEmpty()) {
            throw new Fail(400, "No file or folder given");
        }
        return ids.get(0);
    }

    String versionOwner(String versionId) {
        for (JsonObject f : files.values()) {
            for (JsonElement v : arr(f, "versions")) {
                if (id(v.getAsJsonObject()).equals(versionId)) {
                    return id(f);
                }
            }
        }
        throw new Fail(404, "No such version");
    }

    static String key(String itemId, String versionId) {
        return versionId.isEmpty() ? itemId : itemId + ":" + versionId;
    }

    void grant(JsonObject rec, String versionId, JsonObject by, JsonObject to, JsonObject perms, String role) {
        JsonObject s = shares.computeIfAbsent(key(id(rec), versionId), k -> obj("_id", StubServer.newId(),
                "ownerid", owner(rec), "itemId", id(rec), "versionId", versionId, "users", new JsonArray()));
        JsonObject su = null;
        for (JsonElement e : arr(s, "users")) {
            su = str(e.getAsJsonObject(), "userId").equals(id(to)) ? e.getAsJsonObject() : su;
        }
        if (su == null) {
            su = obj("userId", id(to), "signstatus", 0, "declinereason", "", "timestamp", now(), "sharedBy", id(by));
            arr(s, "users").add(su);
            note(to, "share", rec, versionId, by, str(by, "name") + " shared " + name(rec) + " with you");
        }
        su.addProperty("role", role);
        for (Map.Entry<String, JsonElement> p : perms.entrySet()) {
            su.add(p.getKey(), p.getValue());
        }
        JsonObject log = obj("_id", StubServer.newId(), "action", num(rec, "issigndoc") == 1 ? "privateGrantBS" : "privateGrant",
                "userid", id(by), "fileid", isFile(rec) ? id(rec) : "", "folderid", isFile(rec) ? "" : id(rec),
                "versionid", versionId, "message", "Shared " + name(rec) + " with " + str(to, "name"),
                "users", list(List.of(new com.google.gson.JsonPrimitive(str(to, "name")))),
                "isArchived", archive ? "1" : "0", "isDashboardLog", 1, "createdAt", now());
        logs.add(log);
    }

    static String name(JsonObject rec) {
        return rec.has("fileName") ? str(rec, "fileName") : rec.has("category_name") ? str(rec, "category_name") : str(rec, "name");
    }

    void revoke(JsonObject s, String userId, JsonObject u) {
        JsonObject rec = record(str(s, "itemId"));
        if (!owner(rec).equals(id(u)) && !userId.equals(id(u)) && num(perms(u, rec), "shareable") != 1) {
            throw new Fail(403, "Only the owner can remove access");
        }
        JsonArray users = arr(s, "users");
        for (int i = users.size() - 1; i >= 0; i--) {
            if (str(users.get(i).getAsJsonObject(), "userId").equals(userId)) {
                users.remove(i);
            }
        }
        log(u, num(rec, "issigndoc") == 1 ? "privateRevokeBS" : "privateRevoke", isFile(rec) ? rec : null,
                isFile(rec) ? null : rec, "Removed access to " + name(rec));
    }

    /** The share entries that reach an item: its own and its folders'. */
    List<JsonObject> sharedUsers(JsonObject rec) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x = rec; x != null; x = folders.get(parent(x))) {
            JsonObject s = shares.get(id(x));
            if (s != null) {
                arr(s, "users").forEach(e -> out.add(e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** The viewer's rights on an item: all for its owner, else those it was shared with. */
    JsonObject perms(JsonObject u, JsonObject rec) {
        if (owner(rec).equals(id(u))) {
            return obj("downloadable", 1, "shareable", 1, "editable", 1);
        }
        JsonObject out = obj("downloadable", isPublic(rec) ? 1 : 0, "shareable", 0, "editable", 0);
        List<JsonObject> entries = sharedUsers(rec);
        if (isFile(rec)) {
            for (JsonObject s : shares.values()) {
                if (str(s, "itemId").equals(id(rec)) && !str(s, "versionId").isEmpty()) {
                    arr(s, "users").forEach(e -> entries.add(e.getAsJsonObject()));
                }
            }
        }
        for (JsonObject su : entries) {
            if (str(su, "userId").equals(id(u))) {
                for (String k : new String[]{"downloadable", "shareable", "editable"}) {
                    out.addProperty(k, Math.max(num(out, k), num(su, k)));
                }
                out.addProperty("shared", 1);
            }
        }
        return out;
    }

    boolean canView(JsonObject u, JsonObject rec) {
        return owner(rec).equals(id(u)) || isPublic(rec) || num(perms(u, rec), "shared") == 1;
    }

    void editable(JsonObject u, JsonObject rec) {
        if (num(perms(u, rec), "editable") != 1) {
            throw new Fail(403, "You can't change " + name(rec));
        }
    }

    static void owned(JsonObject u, JsonObject rec) {
        if (!owner(rec).equals(id(u))) {
            throw new Fail(403, "Only the owner can do this");
        }
    }

    Res sharedByMe(Req r) {
        JsonObject u = me(r);
        Set<JsonObject> items = new LinkedHashSet<>();
        for (JsonObject s : shares.values()) {
            JsonObject rec = find(str(s, "itemId"));
            if (str(s, "ownerid").equals(id(u)) && arr(s, "users").size() > 0 && rec != null && !inBin(rec)) {
                items.add(rec);
            }
        }
        return ok("Shared by me", page(new ArrayList<>(items), r, u));
    }

    Res sharedWithMe(Req r) {
        JsonObject u = me(r);
        Set<JsonObject> items = new LinkedHashSet<>();
        for (JsonObject s : shares.values()) {
            JsonObject rec = find(str(s, "itemId"));
            boolean mine = false;
            for (JsonElement e : arr(s, "users")) {
                mine |= str(e.getAsJsonObject(), "userId").equals(id(u));
            }
            if (!mine || rec == null || inBin(rec)) {
                continue;
            }
            boolean contract = isFile(rec) && num(rec, "issigndoc") == 1;
            if (r.has("issigned") && contract != r.s("issigned").equals("1")) {
                continue;
            }
            if (r.has("search") && !name(rec).toLowerCase().contains(r.s("search").toLowerCase())) {
                continue;
            }
            items.add(rec);
        }
        return ok("Shared with me", page(new ArrayList<>(items), r, u));
    }

    Res sharedFolder(Req r) {
        JsonObject u = me(r);
        JsonObject f = folder(r.s("categoryId"));
        if (!canView(u, f)) {
            throw new Fail(403, "You have no access to this folder");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rec : children(id(f), null)) {
            if (!inBin(rec)) {
                items.add(rec);
            }
        }
        JsonObject page = page(items, r, u);
        return ok("Folder files", obj("responce", obj("data", page.get("data"), "path", path(id(f))),
                "totalCount", page.get("totalCount")));
    }

    Res shareDetails(Req r) {
        JsonObject u = me(r);
        List<String> versions = r.ids("versionIds");
        String itemId = versions.isEmpty() ? first(r) : versionOwner(versions.get(0));
        JsonObject rec = record(itemId);
        if (!canView(u, rec)) {
            throw new Fail(403, "You have no access to this item");
        }
        JsonObject s = shares.get(key(itemId, versions.isEmpty() ? "" : versions.get(0)));
        JsonArray people = new JsonArray();
        if (s != null) {
            for (JsonElement e : arr(s, "users")) {
                JsonObject su = e.getAsJsonObject();
                JsonObject p = person(str(su, "userId"));
                p.remove("name");
                for (String k : new String[]{"role", "downloadable", "shareable", "editable", "timestamp", "declinereason"}) {
                    p.add(k, su.get(k));
                }
                p.addProperty("signstatus", num(su, "signstatus"));
                p.addProperty("shahredby", str(server.portal.users.get(str(su, "sharedBy")), "name"));
                people.add(p);
            }
        }
        JsonObject owner = person(owner(rec));
        owner.remove("name");
        owner.addProperty("signstatus", 0);
        return Res.json(200, obj("code", 200, "message", "Share details", "error", new JsonArray(), "data",
                obj("ownerid", owner(rec), "shareid", s == null ? "" : id(s), "userdetails", people, "ownerdetails", owner)));
    }

    Res validateUsername(Req r) {
        JsonObject u = me(r);
        JsonObject other = server.portal.findUsername(r.s("username"));
        if (other == null) {
            throw new Fail(404, "No user with this username");
        }
        if (other == u) {
            throw new Fail(400, "You can't share with yourself");
        }
        return Res.json(200, obj("code", 200, "message", "User found", "error", new JsonArray(), "data",
                obj("_id", id(other), "name", str(other, "name"), "email", str(other, "email"),
                        "username", str(other, "username"), "pagenumber", "", "signedstatus", 0, "x", 0, "y", 0)));
    }

    Res connectedUsers(Req r) {
        JsonObject u = me(r);
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject s : shares.values()) {
            for (JsonElement e : arr(s, "users")) {
                String other = str(e.getAsJsonObject(), "userId");
                if (str(s, "ownerid").equals(id(u))) {
                    ids.add(other);
                } else if (other.equals(id(u))) {
                    ids.add(str(s, "ownerid"));
                }
            }
        }
        ids.remove(id(u));
        JsonArray out = new JsonArray();
        for (String other : ids) {
            JsonObject p = person(other);
            out.add(obj("_id", other, "email", str(p, "email"), "username", str(p, "username"),
                    "profilePicture", str(p, "profilePicture")));
        }
        return Res.json(200, obj("code", 200, "message", "Connected users", "error", new JsonArray(), "data", out));
    }

    Res qrGenerate(Req r) {
        JsonObject u = me(r);
        List<String> versions = r.ids("versionIds");
        List<String> itemIds = r.ids("fileId");
        itemIds.addAll(r.ids("categoryId"));
        if (!versions.isEmpty()) {
            itemIds = List.of(versionOwner(versions.get(0)));
        } else if (itemIds.isEmpty()) {
            throw new Fail(400, "No file or folder given");
        }
        for (String itemId : itemIds) {
            if (num(perms(u, record(itemId)), "shareable") != 1) {
                throw new Fail(403, "Sharing this item is not allowed");
            }
        }
        String limit = r.s("accessLimit");
        JsonObject qr = obj("_id", StubServer.newId(), "ownerid", id(u), "itemIds", itemIds,
                "versionId", versions.isEmpty() ? "" : versions.get(0), "passCode", r.s("passCode"),
                "remaining", limit.matches("\\d+") ? Integer.parseInt(limit) : -1, "createdAt", now(), "updatedAt", now());
        qrs.put(id(qr), qr);
        for (String itemId : itemIds) {
            JsonObject rec = record(itemId);
            log(u, "publicShare", isFile(rec) ? rec : null, isFile(rec) ? null : rec, "Made a QR code for " + name(rec));
        }
        return Res.json(200, obj("code", 200, "message", "QR code created", "error", new JsonArray(),
                "data", obj("_id", id(qr), "createdAt", str(qr, "createdAt"), "updatedAt", str(qr, "updatedAt"))));
    }

    Res qrView(Req r) {
        JsonObject u = me(r);
        String qrId = r.s("qrId").replaceFirst(".*/", "");
        JsonObject qr = qrs.get(qrId);
        if (qr == null) {
            throw new Fail(404, "Unknown QR code");
        }
        if (!str(qr, "passCode").isEmpty() && !str(qr, "passCode").equals(r.s("passCode"))) {
            throw new Fail(406, "Enter the pass code of this QR code");
        }
        if (num(qr, "remaining") == 0) {
            throw new Fail(410, "This QR code has reached its access limit");
        }
        JsonArray data = new JsonArray();
        for (JsonElement itemId : arr(qr, "itemIds")) {
            JsonObject rec = find(itemId.getAsString());
            if (rec == null || inBin(rec)) {
                continue;
            }
            JsonObject owner = server.portal.users.get(owner(rec));
            if (!owner(rec).equals(id(u))) {
                grant(rec, str(qr, "versionId"), owner, u, obj("downloadable", 1, "shareable", 0, "editable", 0), "viewer");
            }
            JsonObject item = item(rec, u);
            data.add(obj("_id", isFile(rec) ? id(qr) : id(rec), "referenceid", id(rec), "name", name(rec), "isCate", isFile(rec) ? 0 : 1,
                    "fileType", isFile(rec) ? str(arr(rec, "file").get(0).getAsJsonObject(), "fileType") : "folder",
                    "icon", str(item, "icon"), "defaultopts", num(item, "defaultopts"),
                    "shareable", num(item, "shareable"), "downloadable", num(item, "downloadable"),
                    "ownerid", owner(rec), "fileOwnerId", owner(rec), "ownername", str(owner, "name"), "ownersharedId", owner(rec),
                    "isVersion", !str(qr, "versionId").isEmpty(), "versionid", str(qr, "versionId"),
                    "fileCatId", parent(rec), "versionCount", num(item, "versionCount"), "FolderCount", num(item, "FolderCount"),
                    "FileCount", num(item, "FileCount"), "FileSize", num(item, "FileSize"), "file", item.get("file")));
        }
        if (data.size() == 0) {
            throw new Fail(404, "The shared item was removed");
        }
        if (num(qr, "remaining") > 0) {
            qr.addProperty("remaining", num(qr, "remaining") - 1);
        }
        return Res.json(200, obj("code", 200, "message", "Shared item", "error", new JsonArray(), "data", data));
    }

    // ---- bin ----

    Res toBin(Req r, List<String> ids) {
        JsonObject u = me(r);
        if (ids.isEmpty()) {
            throw new Fail(400, "Nothing to delete");
        }
        for (String itemId : ids) {
            JsonObject rec = record(itemId);
            owned(u, rec);
            rec.addProperty("isbin", 1);
            rec.addProperty("binexpiretime", StubServer.iso(System.currentTimeMillis() + 30 * DAY));
            log(u, isFile(rec) ? "moveFileToBin" : "deleteCategory", isFile(rec) ? rec : null, isFile(rec) ? null : rec,
                    "Moved " + name(rec) + " to the bin");
        }
        return ok("Moved to the bin", null);
    }

    Res binListing(Req r) {
        JsonObject u = me(r);
        expire();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rec : all()) {
            if (owner(rec).equals(id(u)) && num(rec, "isbin") == 1) {
                items.add(rec);
            }
        }
        return ok("Bin", page(items, r, u));
    }

    Res restore(Req r) {
        JsonObject u = me(r);
        List<String> ids = r.ids("fileId");
        ids.addAll(r.ids("categoryId"));
        for (String itemId : ids) {
            JsonObject rec = record(itemId);
            owned(u, rec);
            rec.addProperty("isbin", 0);
            rec.remove("binexpiretime");
            if (!parent(rec).isEmpty() && (!folders.containsKey(parent(rec)) || inBin(folders.get(parent(rec))))) {
                rec.addProperty(isFile(rec) ? "categoryId" : "parentCategoryId", "");
            }
            if (r.s("removeShare").equals("1")) {
                shares.keySet().removeIf(k -> k.equals(itemId) || k.startsWith(itemId + ":"));
            }
            log(u, "restoreFromBin", isFile(rec) ? rec : null, isFile(rec) ? null : rec, "Restored " + name(rec));
        }
        return ok("Restored", null);
    }

    Res deleteForever(Req r) {
        JsonObject u = me(r);
        List<String> ids = r.ids("fileId");
        ids.addAll(r.ids("categoryId"));
        for (String itemId : ids) {
            JsonObject rec = record(itemId);
            owned(u, rec);
            if (num(rec, "isbin") != 1) {
                throw new Fail(400, name(rec) + " is not in the bin");
            }
            log(u, isFile(rec) ? "removeFile" : "removeFolder", null, null, "Deleted " + name(rec));
            delete(rec);
        }
        return ok("Deleted", null);
    }

    void delete(JsonObject rec) {
        if (isFile(rec)) {
            files.remove(id(rec));
            for (JsonElement v : arr(rec, "versions")) {
                for (JsonElement a : arr(v.getAsJsonObject(), "file")) {
                    server.blobs.remove(id(a.getAsJsonObject()));
                }
            }
        } else {
            for (JsonObject child : children(id(rec), null)) {
                delete(child);
            }
            folders.remove(id(rec));
        }
        shares.keySet().removeIf(k -> k.equals(id(rec)) || k.startsWith(id(rec) + ":"));
        favourites.values().forEach(s -> s.remove(id(rec)));
    }

    // ---- contracts ----

    /** Sets a contract's signatories; with share "1" sends it to them. */
    Res contractShare(Req r, JsonObject u) {
        JsonObject f = file(r.s("fileId"));
        owned(u, f);
        if (r.has("coordinates")) {
            f.add("coordinates", signers(r.array("coordinates")));
            f.addProperty("issigndoc", 1);
        }
        if (r.s("share").equals("1")) {
            if (arr(f, "coordinates").size() == 0) {
                throw new Fail(400, "Add signatories first");
            }
            for (JsonElement c : arr(f, "coordinates")) {
                String userId = str(c.getAsJsonObject().getAsJsonObject("userdetail"), "_id");
                if (!userId.equals(id(u))) {
                    grant(f, "", u, server.portal.users.get(userId),
                            obj("downloadable", 1, "shareable", 0, "editable", 0), "signer");
                }
            }
            f.addProperty("shareSent", 1);
            log(u, "addAndShareBSFile", f, folders.get(parent(f)), "Sent " + str(f, "fileName") + " for signing");
        }
        f.addProperty("updatedAt", now());
        return ok("Contract updated", null);
    }

    /** A signatory accepts (1) or declines (2, with a reason); all accepted makes it active. */
    Res contractStatus(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        JsonObject mine = signer(f, u);
        if (num(f, "contractstatus") == 2 || num(mine, "signedstatus") == 1) {
            throw new Fail(409, num(f, "contractstatus") == 2 ? "This contract was declined" : "You have already signed this contract");
        }
        int status = r.s("contractsignstatus").equals("2") ? 2 : 1;
        mine.addProperty("signedstatus", status);
        JsonObject s = shares.get(id(f));
        for (JsonElement e : s == null ? new JsonArray() : arr(s, "users")) {
            if (str(e.getAsJsonObject(), "userId").equals(id(u))) {
                e.getAsJsonObject().addProperty("signstatus", status);
                e.getAsJsonObject().addProperty("declinereason", r.s("contractdeclinereason"));
            }
        }
        if (status == 2) {
            f.addProperty("contractstatus", 2);
            f.addProperty("contractcancelreason", r.s("contractdeclinereason"));
        } else {
            boolean all = true;
            for (JsonElement c : arr(f, "coordinates")) {
                all &= num(c.getAsJsonObject(), "signedstatus") == 1;
            }
            f.addProperty("contractstatus", all ? 1 : 0);
        }
        f.addProperty("updatedAt", now());
        log(u, status == 2 ? "declineBSFile" : "contractStatusUpdate", f, null,
                (status == 2 ? "Declined " : "Accepted ") + str(f, "fileName"));
        note(server.portal.users.get(owner(f)), "contract", f, "", u,
                str(u, "name") + (status == 2 ? " declined " : " accepted ") + str(f, "fileName"));
        return ok("Contract status updated", null);
    }

    /**
     * Signature places {userdetail {_id, name, email, username}, pagenumber, x, y, signedstatus};
     * a place picked from Validateusername carries the user's fields at its top instead.
     */
    JsonArray signers(JsonArray places) {
        for (JsonElement c : places) {
            JsonObject o = c.getAsJsonObject();
            if (!o.has("userdetail")) {
                o.add("userdetail", obj("_id", str(o, "_id"), "name", str(o, "name"), "email", str(o, "email"),
                        "username", str(o, "username")));
                o.addProperty("_id", StubServer.newId());
            }
            if (!server.portal.users.containsKey(str(o.getAsJsonObject("userdetail"), "_id"))) {
                throw new Fail(404, "No such signatory");
            }
            if (!o.has("_id")) {
                o.addProperty("_id", StubServer.newId());
            }
            o.addProperty("signedstatus", num(o, "signedstatus"));
        }
        return places;
    }

    JsonObject signer(JsonObject f, JsonObject u) {
        for (JsonElement c : arr(f, "coordinates")) {
            if (str(c.getAsJsonObject().getAsJsonObject("userdetail"), "_id").equals(id(u))) {
                return c.getAsJsonObject();
            }
        }
        throw new Fail(403, "You are not a signatory of this contract");
    }

    /** The owner asks to change a contract's dates; signatories approve with approve-status. */
    Res updateDates(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        owned(u, f);
        if (r.s("tmpStartDate").isEmpty() || r.s("tmpEndDate").isEmpty()) {
            throw new Fail(400, "Choose the new dates");
        }
        f.addProperty("tmpStartDate", isoDate(r.s("tmpStartDate")));
        f.addProperty("tmpEndDate", isoDate(r.s("tmpEndDate")));
        f.addProperty("dateChangeReason", r.s("reason"));
        f.addProperty("durationChangedDate", now());
        f.addProperty("isDateUpdated", 1);
        f.addProperty("dateChangeId", StubServer.newId());
        f.add("dateChangeApproved", new JsonArray());
        log(u, "updateDurationDate", f, null, "Asked to change the dates of " + str(f, "fileName"));
        for (JsonElement c : arr(f, "coordinates")) {
            JsonObject other = server.portal.users.get(str(c.getAsJsonObject().getAsJsonObject("userdetail"), "_id"));
            if (other != null && other != u) {
                arr(f, "dateChangeApproved").add(obj("_id", StubServer.newId(), "userId", id(other), "date", now(),
                        "reason", "", "isApproved", 0));
                note(other, "contract", f, "", u, str(u, "name") + " asks to change the dates of " + str(f, "fileName"));
            }
        }
        return ok("Date change requested", null);
    }

    /** The app sends "yyyy-M-d HH:mm:ss" and reads ISO dates back; "" stays "". */
    static String isoDate(String text) {
        if (text.isEmpty()) {
            return "";
        }
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-M-d HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            return StubServer.iso(f.parse(text).getTime());
        } catch (java.text.ParseException e) {
            throw new Fail(400, "Invalid date " + text);
        }
    }

    /** The owner reminds the signatories who turned the new dates down. */
    Res sendNotification(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        owned(u, f);
        int sent = 0;
        for (JsonElement a : arr(f, "dateChangeApproved")) {
            if (num(a.getAsJsonObject(), "isApproved") == 2) {
                note(server.portal.users.get(str(a.getAsJsonObject(), "userId")), "contract", f, "", u,
                        str(u, "name") + " asks again to change the dates of " + str(f, "fileName"));
                sent++;
            }
        }
        if (sent == 0) {
            throw new Fail(400, "Nobody turned the date change down");
        }
        return ok("Notification sent", null);
    }

    Res approveDates(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        signer(f, u);
        if (num(f, "isDateUpdated") != 1) {
            throw new Fail(400, "No date change is waiting");
        }
        JsonArray answers = arr(f, "dateChangeApproved");
        for (int i = answers.size() - 1; i >= 0; i--) {
            if (str(answers.get(i).getAsJsonObject(), "userId").equals(id(u))) {
                answers.remove(i);
            }
        }
        int approved = r.s("status").equals("2") ? 2 : 1;
        answers.add(obj("_id", StubServer.newId(), "userId", id(u), "date", now(), "reason", r.s("reason"), "isApproved", approved));
        int yes = 0, signers = 0;
        for (JsonElement c : arr(f, "coordinates")) {
            signers += str(c.getAsJsonObject().getAsJsonObject("userdetail"), "_id").equals(owner(f)) ? 0 : 1;
        }
        for (JsonElement a : answers) {
            yes += num(a.getAsJsonObject(), "isApproved") == 1 ? 1 : 0;
        }
        if (approved == 2) {
            f.addProperty("isDateUpdated", 0);
        } else if (yes >= signers) {
            f.addProperty("startDate", str(f, "tmpStartDate"));
            f.addProperty("endDate", str(f, "tmpEndDate"));
            f.addProperty("isDateUpdated", 0);
        }
        f.addProperty("updatedAt", now());
        note(server.portal.users.get(owner(f)), "contract", f, "", u,
                str(u, "name") + (approved == 2 ? " rejected" : " approved") + " the new dates of " + str(f, "fileName"));
        return ok(approved == 2 ? "Date change rejected" : "Date change approved", null);
    }

    Res dateChanges(Req r) {
        JsonObject u = me(r);
        String changeId = r.path.substring("file/dateChangeObj/".length());
        for (JsonObject f : files.values()) {
            if (str(f, "dateChangeId").equals(changeId) || id(f).equals(changeId)) {
                if (!canView(u, f)) {
                    throw new Fail(403, "You have no access to this contract");
                }
                JsonArray out = new JsonArray();
                for (JsonElement a : arr(f, "dateChangeApproved")) {
                    JsonObject o = a.getAsJsonObject().deepCopy();
                    JsonObject p = person(str(o, "userId"));
                    o.addProperty("name", str(p, "name"));
                    o.addProperty("profilePicture", str(p, "profilePicture"));
                    out.add(o);
                }
                return Res.json(200, obj("code", 200, "message", "Date changes", "error", new JsonArray(), "data", out));
            }
        }
        throw new Fail(404, "No such date change");
    }

    /**
     * A signatory signs the copy at the URL sent as attachments (the newest signed copy, else the
     * original): their signature is stamped on it and the new copy goes first in the signed list.
     */
    Res signedFile(Req r) {
        JsonObject u = me(r);
        JsonObject f = file(r.s("fileId"));
        JsonObject mine = signer(f, u);
        if (num(f, "contractstatus") == 2) {
            throw new Fail(409, "This contract was declined");
        }
        if (num(mine, "signedstatus") == 1) {
            throw new Fail(409, "You have already signed this contract");
        }
        if (str(u, "usersignature").isEmpty()) {
            throw new Fail(400, "Add your signature first");
        }
        JsonObject att = arr(currentVersion(f, ""), "file").get(0).getAsJsonObject();
        byte[] source = r.s("attachments").equals(str(att, "url")) ? server.blobs.get(id(att)).bytes : null;
        for (JsonElement e : arr(f, "signed")) {
            if (r.s("attachments").equals(str(e.getAsJsonObject(), "file"))) {
                source = server.blobs.get(str(e.getAsJsonObject(), "blobId")).bytes;
            }
        }
        if (source == null) {
            throw new Fail(400, "The copy to sign is not part of this contract");
        }
        byte[] stamp = ("\n% Signed by " + str(u, "name") + " <" + str(u, "email") + "> on page " + str(mine, "pagenumber")
                + " at " + str(mine, "x") + "," + str(mine, "y") + " with " + str(u, "usersignature") + " on " + now() + "\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] bytes = java.util.Arrays.copyOf(source, source.length + stamp.length);
        System.arraycopy(stamp, 0, bytes, source.length, stamp.length);
        Upload up = new Upload();
        up.fileName = str(att, "fileName");
        up.type = str(att, "mimetype");
        up.bytes = bytes;
        server.store(up, port);
        JsonArray signed = list(List.of(obj("file", StubServer.url(port, up), "blobId", up.id,
                "signedBuffer", Base64.getEncoder().encodeToString(StubServer.encrypt(bytes)), "mimetype", up.type,
                "fileName", up.fileName, "fileSize", bytes.length, "hash", StubServer.sha256(bytes), "userId", id(u),
                "createdAt", now())));
        signed.addAll(arr(f, "signed"));
        f.add("signed", signed);
        mine.addProperty("signedstatus", 1);
        boolean all = true;
        for (JsonElement c : arr(f, "coordinates")) {
            all &= num(c.getAsJsonObject(), "signedstatus") == 1;
        }
        f.addProperty("contractstatus", all ? 1 : num(f, "contractstatus"));
        f.addProperty("updatedAt", now());
        log(u, "addSignatureBS", f, null, "Signed " + str(f, "fileName"));
        note(server.portal.users.get(owner(f)), "contract", f, "", u, str(u, "name") + " signed " + str(f, "fileName"));
        return ok("Signature added", null);
    }

    // ---- plans and payment ----

    JsonObject plan(JsonObject u) {
        JsonArray plans = server.seed.getAsJsonArray("plans");
        for (JsonElement p : plans) {
            if (id(p.getAsJsonObject()).equals(str(u, "planId"))) {
                return p.getAsJsonObject();
            }
        }
        return plans.get(0).getAsJsonObject();
    }

    /** The plan limits that api/access-plan answers and the socket sends as accessInfo. */
    JsonObject accessInfo(String userId) {
        JsonObject u = server.portal.users.get(userId);
        if (u == null) {
            return null;
        }
        JsonObject p = plan(u);
        return obj("storage", p.get("storage"), "currentPlanId", id(p), "currentPlanName", str(p, "name"),
                "publicFiles", p.get("publicFiles"), "bSign", p.get("bSign"), "concurrentShare", p.get("concurrentShare"));
    }

    Res plans(Req r) {
        JsonObject u = me(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : server.seed.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("id", id(p));
            p.addProperty("currentPlan", id(p).equals(id(plan(u))));
            p.addProperty("isSelected", false);
            out.add(p);
        }
        return ok("Plans", out);
    }

    Res purchases(Req r) {
        JsonObject u = me(r);
        List<JsonObject> items = new ArrayList<>();
        JsonArray bought = arr(u, "purchases");
        for (int i = bought.size() - 1; i >= 0; i--) {
            JsonObject p = bought.get(i).getAsJsonObject().deepCopy();
            boolean current = StubServer.millis(str(p, "endDate")) > System.currentTimeMillis();
            p.addProperty("expiryStatus", current ? "active" : "expired");
            items.add(p);
        }
        int limit = 10, page = r.has("page") ? Math.max(1, Integer.parseInt(r.s("page"))) : 1;
        return ok("Purchases", obj("data", list(items.subList(Math.min(items.size(), (page - 1) * limit),
                Math.min(items.size(), page * limit))), "totalCount", items.size()));
    }

    Res invoice(Req r) {
        JsonObject u = me(r);
        for (JsonElement e : arr(u, "purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (id(p).equals(r.s("transactionId"))) {
                byte[] pdf = pdf("Invoice " + str(p, "transactionId"), "Customer: " + str(u, "name") + " <" + str(u, "email") + ">",
                        "Plan: " + str(p.getAsJsonObject("plan"), "name"), "Price: " + str(p, "price"),
                        "Purchased: " + str(p, "purchaseDate"), "Valid until: " + str(p, "endDate"));
                JsonArray bytes = new JsonArray();
                for (byte b : pdf) {
                    bytes.add(b & 0xff);
                }
                return Res.json(200, obj("status", 200, "message", "Invoice",
                        "data", obj("fileData", obj("type", "Buffer", "data", bytes))));
            }
        }
        throw new Fail(404, "No such purchase");
    }

    /** A one-page PDF with the given lines. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    JsonObject findPlan(String planId) {
        for (JsonElement p : server.seed.getAsJsonArray("plans")) {
            if (id(p.getAsJsonObject()).equals(planId)) {
                return p.getAsJsonObject();
            }
        }
        throw new Fail(404, "No such plan");
    }

    /** Billing stand-in: unpaid, unless a test set it paid; then the plan is bought. */
    Res buyPlan(Req r) {
        JsonObject u = me(r);
        JsonObject p = findPlan(r.s("planId"));
        if (!server.billingPaid) {
            throw new Fail(402, "The payment was not completed");
        }
        purchase(u, p, r.s("isSubscribe"));
        return Res.json(200, obj("code", 200, "message", "Plan purchased", "error", new JsonArray(), "data", new JsonArray()));
    }

    void purchase(JsonObject u, JsonObject p, String subscribe) {
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        end.add(Calendar.MONTH, Math.max(1, num(p, "period")));
        JsonObject plan = p.deepCopy();
        arr(u, "purchases").add(obj("_id", StubServer.newId(), "plan", plan, "transactionId", "txn_" + StubServer.newId(),
                "subscription", subscribe.equals("true") || subscribe.equals("1") ? 1 : 0, "price", p.get("price"),
                "status", "paid", "startDate", now(), "purchaseDate", now(), "endDate", StubServer.iso(end.getTimeInMillis())));
        u.addProperty("planId", id(p));
        server.sockets.accessInfo(id(u), accessInfo(id(u)));
    }

    Res paypalCreate(Req r) {
        JsonObject u = me(r);
        JsonObject p = findPlan(r.s("planId"));
        String payment = StubServer.newId();
        requests.add(obj("type", "paypal", "_id", payment, "userId", id(u), "planId", id(p), "isSubscribe", r.s("isSubscribe")));
        return Res.json(200, obj("code", 200, "message", "Payment created", "error", new JsonArray(),
                "data", obj("redirecturl", "http://" + StubServer.HOST + ":" + port + "/api/paypal/checkout?paymentId=" + payment)));
    }

    /** The checkout page returns to success only when billing was set paid. */
    Res paypalCheckout(Req r) {
        for (JsonObject q : requests) {
            if (str(q, "_id").equals(r.s("paymentId")) && str(q, "type").equals("paypal")) {
                String result = "cancel";
                if (server.billingPaid) {
                    purchase(server.portal.users.get(str(q, "userId")), findPlan(str(q, "planId")), str(q, "isSubscribe"));
                    result = "success";
                }
                String target = "http://" + StubServer.HOST + ":" + port + "/api/paypal/" + result;
                // PayPal's own checkout waits for the buyer to sign in and approve; this page
                // sends the browser on at once, with no step by the user.
                return Res.raw("text/html", ("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + target
                        + "\"></head><body><a href=\"" + target + "\">" + result + "</a></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        }
        throw new Fail(404, "No such payment");
    }

    Res renew(Req r) {
        JsonObject u = me(r);
        u.addProperty("autoRenewToggle", r.s("action").equals("on") ? "true" : "false");
        return Res.json(200, obj("code", 200, "message", "Auto renewal " + r.s("action"), "error", new JsonArray(),
                "data", new JsonArray()));
    }

    // ---- notifications and search ----

    void note(JsonObject to, String type, JsonObject rec, String versionId, JsonObject from, String text) {
        if (to == null) {
            return;
        }
        String nid = StubServer.newId();
        notes.add(obj("_id", nid, "userId", id(to), "msgtype", type, "type", type, "referenceid", id(rec),
                "name", name(rec), "isCate", isFile(rec) ? 0 : 1, "fileType", isFile(rec) ? str(arr(rec, "file").get(0).getAsJsonObject(), "fileType") : "",
                "ownerid", owner(rec), "fileOwnerId", owner(rec), "ownername", str(server.portal.users.get(owner(rec)), "name"),
                "ownersharedId", id(from), "isVersion", !versionId.isEmpty(), "versionid", versionId, "expDate", "",
                "status", 0, "verificationRejectReason", "", "notification_msg", obj("title", type.equals("share")
                        ? "New share" : "Contract", "body", text, "notification_id", nid),
                "createdAt", now(), "updatedAt", now(), "__v", 0));
    }

    Res notifications(Req r) {
        JsonObject u = me(r);
        JsonArray out = new JsonArray();
        for (int i = notes.size() - 1; i >= 0; i--) {
            if (str(notes.get(i), "userId").equals(id(u))) {
                out.add(notes.get(i));
            }
        }
        return ok("Notifications", out);
    }

    Res deleteNotifications(Req r) {
        JsonObject u = me(r);
        List<String> ids = r.ids("notifications");
        notes.removeIf(n -> str(n, "userId").equals(id(u)) && ids.contains(id(n)));
        return ok("Notifications deleted", null);
    }

    Res search(Req r) {
        JsonObject u = me(r);
        String q = r.s("value").toLowerCase().trim();
        JsonArray out = new JsonArray();
        if (q.isEmpty()) {
            return ok("Search", out);
        }
        for (JsonObject rec : all()) {
            if (inBin(rec) || !canView(u, rec) || !name(rec).toLowerCase().contains(q)) {
                continue;
            }
            JsonArray pathNames = new JsonArray();
            for (JsonElement p : path(parent(rec))) {
                pathNames.add(str(p.getAsJsonObject(), "category_name"));
            }
            JsonObject owner = server.portal.users.get(owner(rec));
            out.add(obj("_id", id(rec), "name", name(rec), "type", isFile(rec) ? "file" : "folder",
                    "fileType", isFile(rec) ? str(arr(rec, "file").get(0).getAsJsonObject(), "fileType") : "",
                    "ownerId", owner(rec), "ownername", str(owner, "name"), "updatedDate", str(rec, "updatedAt"),
                    "moduleType", owner(rec).equals(id(u)) ? "myFiles" : "sharedWithMe", "categoryId", parent(rec),
                    "categoryName", pathNames, "icon", str(rec, "icon"), "isbin", 0));
        }
        return ok("Search", out);
    }

    // ---- records ----

    static boolean isFile(JsonObject rec) {
        return rec.has("fileName");
    }

    static String parent(JsonObject rec) {
        return rec == null ? "" : str(rec, isFile(rec) ? "categoryId" : "parentCategoryId");
    }

    static String owner(JsonObject rec) {
        return str(rec, "ownerid");
    }

    static boolean isPublic(JsonObject rec) {
        return rec != null && str(rec, "privacy").equals("public");
    }

    static long size(JsonObject withFiles) {
        long size = 0;
        for (JsonElement a : arr(withFiles, "file")) {
            size += a.getAsJsonObject().get("fileSize").getAsLong();
        }
        return size;
    }

    List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>(folders.values());
        out.addAll(files.values());
        return out;
    }

    /** Folders then files directly in a folder ("" the top level, of ownerId). */
    List<JsonObject> children(String folderId, String ownerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : all()) {
            if (parent(rec).equals(folderId) && (ownerId == null || owner(rec).equals(ownerId))) {
                out.add(rec);
            }
        }
        return out;
    }

    boolean inBin(JsonObject rec) {
        for (JsonObject x = rec; x != null; x = folders.get(parent(x))) {
            if (num(x, "isbin") == 1) {
                return true;
            }
        }
        return false;
    }

    int level(JsonObject folder) {
        int level = 0;
        for (JsonObject x = folders.get(parent(folder)); x != null; x = folders.get(parent(x))) {
            level++;
        }
        return level;
    }

    JsonObject find(String itemId) {
        JsonObject rec = files.containsKey(itemId) ? files.get(itemId) : folders.get(itemId);
        if (rec == null && itemId.length() > 0) {
            for (JsonObject f : files.values()) {
                for (JsonElement v : arr(f, "versions")) {
                    if (id(v.getAsJsonObject()).equals(itemId)) {
                        return f;
                    }
                }
            }
        }
        return rec;
    }

    JsonObject record(String itemId) {
        JsonObject rec = find(itemId);
        if (rec == null) {
            throw new Fail(404, "No such file or folder");
        }
        return rec;
    }

    JsonObject file(String fileId) {
        JsonObject f = files.get(fileId);
        if (f == null) {
            throw new Fail(404, "No such file");
        }
        return f;
    }

    JsonObject folder(String folderId) {
        JsonObject f = folders.get(folderId);
        if (f == null) {
            throw new Fail(404, "No such folder");
        }
        return f;
    }

    /** One list row: the keys that the app's list models read, for a folder or a file. */
    JsonObject item(JsonObject rec, JsonObject u) {
        JsonObject owner = server.portal.users.get(owner(rec));
        JsonObject perms = u == null ? obj("downloadable", 0, "shareable", 0, "editable", 0) : perms(u, rec);
        JsonObject parentFolder = folders.get(parent(rec));
        int sharedCount = 0;
        for (JsonObject s : shares.values()) {
            sharedCount += str(s, "itemId").equals(id(rec)) ? arr(s, "users").size() : 0;
        }
        JsonObject o = obj("_id", id(rec), "type", isFile(rec) ? "file" : "category", "categoryId", parent(rec),
                "category_name", isFile(rec) ? (parentFolder == null ? "" : str(parentFolder, "category_name")) : str(rec, "category_name"),
                "ownerid", owner(rec), "userId", owner(rec), "user_id", owner(rec), "uploadedby", str(owner, "name"),
                "isFavourite", u != null && favourite(u, id(rec)) ? 1 : 0, "fileType", str(rec, "privacy"),
                "isbin", num(rec, "isbin"), "binexpiretime", str(rec, "binexpiretime"), "icon", str(rec, "icon"),
                "defaultopts", num(rec, "defaultopts"), "categoryLevel", isFile(rec) ? (parentFolder == null ? 0 : level(parentFolder) + 1) : level(rec),
                "sharedCount", sharedCount, "shared", sharedCount > 0 ? 1 : 0, "shareInfo", new JsonArray(),
                "isSharedWithMe", u != null && !owner(rec).equals(id(u)) ? 1 : 0,
                "downloadable", num(perms, "downloadable"), "shareable", num(perms, "shareable"), "editable", num(perms, "editable"),
                "thumbfile", new JsonArray(), "signaturefile", new JsonArray(), "lat", str(rec, "lat"), "long", str(rec, "long"),
                "createdAt", str(rec, "createdAt"), "updatedAt", str(rec, "updatedAt"), "__v", 0, "isDeleted", 0);
        if (isFile(rec)) {
            JsonObject current = currentVersion(rec, "");
            o.addProperty("id", id(rec));
            o.addProperty("fileName", str(rec, "fileName"));
            o.addProperty("description", str(rec, "description"));
            o.add("file", arr(rec, "file"));
            o.addProperty("FileSize", size(rec));
            o.addProperty("FileCount", 0);
            o.addProperty("FolderCount", 0);
            o.addProperty("allFilesCount", 0);
            o.addProperty("isFoldersFile", parent(rec).isEmpty() ? 0 : 1);
            for (String k : new String[]{"issigndoc", "contractstatus", "isDateUpdated"}) {
                o.addProperty(k, num(rec, k));
            }
            for (String k : new String[]{"transactionId", "attachmenthash", "startDate", "endDate", "contractcancelreason",
                    "expiretime", "expiretimestamp", "googleFileId", "prevCategoryId"}) {
                o.addProperty(k, str(rec, k));
            }
            o.addProperty("issigned", num(rec, "issigndoc"));
            o.add("coordinates", arr(rec, "coordinates"));
            o.add("additionalInfo", arr(rec, "additionalInfo"));
            o.add("userDetails", new JsonArray());
            o.addProperty("usercount", arr(rec, "coordinates").size());
            o.addProperty("shaveAndShareButton", num(rec, "issigndoc") == 1 && num(rec, "shareSent") == 0 ? 1 : 0);
            o.addProperty("isVersion", 0);
            o.addProperty("versionId", id(current));
            o.addProperty("versionName", str(current, "versionName"));
            o.addProperty("versionCount", arr(rec, "versions").size());
            o.addProperty("thumbUrl", str(arr(rec, "file").get(0).getAsJsonObject(), "url"));
            o.addProperty("uniqueID", id(rec));
        } else {
            int fileCount = 0, folderCount = 0;
            for (JsonObject c : children(id(rec), null)) {
                if (!inBin(c)) {
                    fileCount += isFile(c) ? 1 : 0;
                    folderCount += isFile(c) ? 0 : 1;
                }
            }
            long[] deep = deep(rec);
            o.addProperty("fileName", str(rec, "category_name"));
            o.addProperty("description", "");
            o.addProperty("parentCategoryId", parent(rec));
            o.addProperty("categoryType", str(rec, "categoryType"));
            o.addProperty("issigned", num(rec, "issigned"));
            o.addProperty("issigndoc", 0);
            o.addProperty("contractstatus", 0);
            o.addProperty("isSubFolder", parent(rec).isEmpty() ? 0 : 1);
            o.addProperty("FileCount", fileCount);
            o.addProperty("FolderCount", folderCount);
            o.addProperty("allFilesCount", deep[0]);
            o.addProperty("FileSize", deep[1]);
            o.addProperty("expiretime", str(rec, "expiretime"));
            o.addProperty("expiretimestamp", str(rec, "expiretimestamp"));
            o.addProperty("versionCount", 0);
            o.add("file", new JsonArray());
            o.add("coordinates", new JsonArray());
        }
        return o;
    }

    /** Files and bytes in a folder and its subfolders. */
    long[] deep(JsonObject folder) {
        long[] out = new long[2];
        for (JsonObject c : children(id(folder), null)) {
            if (inBin(c)) {
                continue;
            }
            if (isFile(c)) {
                out[0]++;
                out[1] += size(c);
            } else {
                long[] sub = deep(c);
                out[0] += sub[0];
                out[1] += sub[1];
            }
        }
        return out;
    }

    /**
     * filter {"name"|"size"|"date": "asc"|"desc"} and filterType all/folder/file; then page and
     * limit. Without a sort, folders come first and the newest first.
     */
    JsonObject page(List<JsonObject> items, Req r, JsonObject viewer) {
        List<JsonObject> list = new ArrayList<>();
        String type = r.s("filterType");
        for (JsonObject rec : items) {
            if (type.equals("folder") && isFile(rec) || type.equals("file") && !isFile(rec)) {
                continue;
            }
            list.add(rec);
        }
        Comparator<JsonObject> order = Comparator.comparing((JsonObject x) -> isFile(x) ? 1 : 0)
                .thenComparing(x -> str(x, "createdAt"), Comparator.reverseOrder());
        if (r.s("filter").trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.s("filter")).getAsJsonObject().entrySet()) {
                Comparator<JsonObject> c = e.getKey().equals("size") ? Comparator.comparingLong(x -> isFile(x) ? size(x) : deep(x)[1])
                        : e.getKey().equals("date") ? Comparator.comparing(x -> str(x, "updatedAt"))
                        : Comparator.comparing(x -> name(x).toLowerCase());
                order = e.getValue().getAsString().equals("desc") ? c.reversed() : c;
            }
        }
        list.sort(order);
        int limit = r.has("limit") ? Integer.parseInt(r.s("limit")) : 1000;
        int page = r.has("page") ? Math.max(1, Integer.parseInt(r.s("page"))) : 1;
        JsonArray data = new JsonArray();
        for (JsonObject rec : list.subList(Math.min(list.size(), (page - 1) * limit), Math.min(list.size(), page * limit))) {
            data.add(rec.has("action") ? rec : item(rec, viewer));
        }
        return obj("totalCount", list.size(), "data", data);
    }
}
