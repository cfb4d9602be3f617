/*
 * Robolectric tests of the My Folder upload flow against Host's server. openFolder creates a
 * folder through the API, launches the dashboard and opens that folder by id. pick answers the
 * sheet's file-source picker with a file on external storage. One test submits and then downloads
 * the stored file to compare bytes. The other makes a file one byte over the fragment's storage
 * quota and expects a refusal dialog that stays.
 */
package app.ui.listeners2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.helpers2.AppUtils;
import app.model.category.CategoryItem;
import app.network.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Upload from the My Folder sheet: a picked file goes into the open folder, within the limits. */
@RunWith(RobolectricTestRunner.class)
public class MyFolderFragmentUploadTest {

    HomeNavigationActivity home;
    MyFolderFragment folder;

    @Test
    public void pickedFileIsUploadedIntoFolder() throws Exception {
        openFolder("upload@example.com");
        // The exact bytes are kept so they can be compared with what the server serves back.
        File picked = new File(Environment.getExternalStorageDirectory(), "lease.txt");
        byte[] bytes = "Lease of flat 4, twelve months\n".getBytes(StandardCharsets.UTF_8);
        Files.write(picked.toPath(), bytes);
        pick(picked);

        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both nesting levels are checked so that get(0) below cannot fail.
        assertTrue(Host.waitFor(() -> !folder.fileSections.isEmpty()
                && !folder.fileSections.get(0).getData().getResponse().getData().isEmpty()));
        CategoryItem item = folder.fileSections.get(0).getData().getResponse().getData().get(0);
        assertEquals("lease.txt", item.getFileName());
        // Downloads from the URL the listing reports, which proves the server stored the picked
        // content unchanged.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(item.getFiles().get(0).getUrl()).build())
                .execute().body().bytes());
    }

    @Test
    public void fileLargerThanAvailableStorageIsRefused() throws Exception {
        openFolder("full@example.com");
        File picked = new File(Environment.getExternalStorageDirectory(), "backup.mp4");
        try (RandomAccessFile file = new RandomAccessFile(picked, "rw")) {
            // Setting the length alone makes a file of quota + 1 bytes with no data written; a
            // quota of 100 gives 101 bytes.
            file.setLength(folder.storageQuota + 1);
        }
        pick(picked);

        Dialog refusal = ShadowDialog.getLatestDialog();
        // The title must be the storage-exceeded text from the strings tied to the fragment's
        // preferences.
        assertEquals(ApiClient.getStrings(folder.preferences).getStorageExceed(),
                ((TextView) refusal.findViewById(R.id.mTextTitle)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of idling the refusal is still the latest dialog, so no upload sheet or
        // other dialog followed it.
        assertSame(refusal, ShadowDialog.getLatestDialog());
    }

    /** Signs in, creates a folder and opens it in My Folder from the dashboard. */
    void openFolder(String email) throws Exception {
        Host.startServer();
        AppUtils user = Host.signIn(email);
        HashMap<String, String> body = new HashMap<>();
        body.put("category_name", "Papers");
        // The body is read as a raw map; the new folder's id is the _id inside its data object.
        Map<?, ?> created = (Map<?, ?>) ApiClient.getService().addCategory(body, user.getPortalToken()).execute().body();
        String folderId = (String) ((Map<?, ?>) created.get("data")).get("_id");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeNavigationActivity.class, Host.launch()).setup().get();
        // The dashboard shows its home tab once its settings have come; then the folder is opened.
        assertTrue(Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeDashboardFragment;
        }));
        home.openFolder(true, folderId, "Papers", "false");
        // folder is assigned inside the condition; it counts as ready once it shows this folder's
        // id and its storage quota has loaded, which the oversize test needs.
        assertTrue(Host.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyFolderFragment
                && folderId.equals((folder = (MyFolderFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).currentFolderId) && folder.storageQuota > 0));
    }

    /** Picks the file from the upload sheet's file source; the host's picker hands it back. */
    void pick(File file) {
        folder.fab.performClick();
        folder.filePickerDialog.findViewById(R.id.sourceFile).performClick();
        // The file source must launch ACTION_GET_CONTENT; that same intent is answered with the
        // file's URI and RESULT_OK.
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Host.picked(file)));
    }
}
