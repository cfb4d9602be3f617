/*
 * Robolectric tests that drive each Retrofit interface from ApiClient against Host's stub server.
 * Each test starts the server, signs in its own account for a portal token and makes one write
 * call. It then reads the effect back through a listing or profile call and asserts on the first
 * item. Static helpers build the plain-text bodies, the attachment part and the parameter maps.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnolia.banjiapp.Host;

import java.util.HashMap;
import java.util.List;

import app.model.recent.RecentFileItem;
import m.e.a.h.i.i.folder.FolderEntry;
import app.remote.dto.user.UserProfile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One call of each Retrofit interface from ApiClient reaches the stub server with its body, and
 * the effect comes back parsed through another call of the app's interfaces.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    static MultipartBody.Part attachment(String name) {
        // The part name is always attachments and the content is always the same short text; only
        // the file name changes.
        return MultipartBody.Part.createFormData("attachments", name, text("hello"));
    }

    /**
     * Takes key, value pairs: map("limit", "15", "page", "1") gives {limit=15, page=1}. An odd
     * count throws ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps the
     * later value.
     */
    static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The main API's root listing, as MyFolderFragment asks for it. */
    static List<RecentFileItem> mainListing(String token, String folderId) throws Exception {
        // Fixed paging of 15 items on page 1 with signedlist 0; with no folder id the root listing
        // is requested.
        HashMap<String, String> params = map("signedlist", "0", "limit", "15", "page", "1");
        if (folderId != null) {
            params.put("categoryId", folderId);
        }
        // execute() is synchronous, so the list is complete on return; a null body would throw
        // NullPointerException here.
        return ApiClient.getApiService().getCategoryWiseListing(params, token).execute().body().getData().getItems();
    }

    static List<FolderEntry> archiveListing(String token) throws Exception {
        return ApiClient.getArchiveApi().listCategoryWiseFiles(map("limit", "15", "page", "1"), token)
                .execute().body().getData().getData();
    }

    @Test
    public void apiServiceAddCategoryCreatesFolder() throws Exception {
        Host.startServer();
        String token = Host.signIn("api-main@example.com").getPortalToken();
        // The response is not checked; the listing assertion below is what proves the folder
        // exists.
        ApiClient.getApiService().addCategory(map("category_name", "Invoices", "issigned", "0", "categoryType", "folder"), token).execute();
        assertEquals("Invoices", mainListing(token, null).get(0).getCategoryName());
    }

    @Test
    public void multipartApiUploadsFileIntoFolder() throws Exception {
        Host.startServer();
        String token = Host.signIn("api-multipart@example.com").getPortalToken();
        ApiClient.getApiService().addCategory(map("category_name", "Docs", "issigned", "0", "categoryType", "folder"), token).execute();
        // The new folder's id is taken from the listing, since addCategory's response is not read.
        String folderId = mainListing(token, null).get(0).getId();

        // The id of the uploaded file is taken from the first element of the response data, so it
        // can be matched against the folder's listing.
        String fileId = ApiClient.getMultipartApi().addFileVariant(attachment("notes.txt"), token, text(folderId),
                text("Q3 notes"), null, null, null, text("notes.txt"), null, null, text("private"), null, null, null, null)
                .execute().body().getData().get(0).getId();
        RecentFileItem file = mainListing(token, folderId).get(0);
        assertEquals(fileId, file.getId());
        assertEquals("notes.txt", file.getFileName());
        assertEquals("Q3 notes", file.getDescription());
    }

    @Test
    public void authApiUpdatesProfileName() throws Exception {
        Host.startServer();
        String token = Host.signIn("api-portal@example.com").getPortalToken();
        // Only the HTTP status of the update is asserted; the names are checked through a separate
        // getUserInfo call.
        assertTrue(ApiClient.getAuthApi().updateProfileName(text("Ada"), text("Lovelace"), token).execute().isSuccessful());
        UserProfile profile = ApiClient.getAuthApi().getUserInfo(token).execute().body().getData();
        assertEquals("Ada", profile.getFirstName());
        assertEquals("Lovelace", profile.getLastName());
    }

    @Test
    public void archiveApiAddCategoryCreatesFolder() throws Exception {
        Host.startServer();
        String token = Host.signIn("api-archive@example.com").getPortalToken();
        // The archive addCategory gets only a name, unlike the main API call, which also sends
        // issigned and categoryType.
        ApiClient.getArchiveApi().addCategory(map("category_name", "Old tax"), token).execute();
        assertEquals("Old tax", archiveListing(token).get(0).getCategoryName());
    }

    @Test
    public void fileAddApiUploadsExpiringFile() throws Exception {
        Host.startServer();
        String token = Host.signIn("api-fileadd@example.com").getPortalToken();
        // The text("3") part comes back as the entry's expireTime, as the last assertion checks.
        String fileId = ApiClient.getFileAddApi().addExpiringFile(attachment("lease.txt"), token, text("Old lease"), text(""),
                text(""), text(""), text("lease.txt"), text("3"), null).execute().body().getData().get(0).getId();
        FolderEntry file = archiveListing(token).get(0);
        assertEquals(fileId, file.getId());
        assertEquals("lease.txt", file.getFileName());
        assertEquals("Old lease", file.getDescription());
        assertEquals("3", file.getExpireTime());
    }
}
