/*
 * Follows a Google Drive import end to end. The server config turns Drive upload on, the stub
 * server holds one Drive file and a Receipts folder, and a Google account is stored as signed in
 * on the device. The dashboard opens the folder, its upload sheet starts
 * DriveAuthenticationActivity, the sign-in result is answered, the receipt row is tapped, and the
 * result goes back to the dashboard. After submitting, the folder's first section must list
 * receipt.txt, and the bytes at its URL must equal the bytes placed on Drive.
 */
package com.welnolia.banjiapp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.helpers2.AppUtils;
import app.model.category.CategoryItem;
import app.network.ApiClient;
import app.ui.listeners2.HomeDashboardFragment;
import app.ui.listeners2.MyFolderFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** A Drive file imported into a folder from the My Folder upload sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a screen tall enough for the Drive list rows
public class DriveAuthenticationActivityTest {

    @Test
    public void driveFileIsImportedIntoFolder() throws Exception {
        Host.startServer();
        AppUtils user = Host.signIn("drive@example.com");
        HashMap<String, Object> driveOn = new HashMap<>();
        driveOn.put("googleDriveUpload", "true");
        // After the config change the profile is fetched again and stored, so the session the app
        // reads carries the same Drive setting as the server.
        ApiClient.getService().updateConfig(driveOn, user.getPortalToken()).execute();
        user.saveUserProfile(ApiClient.getApiService().getProfileView(user.getPortalToken()).execute().body());
        byte[] bytes = "Scanned receipt\n".getBytes(StandardCharsets.UTF_8);
        StubServer.addDriveFile("receipt.txt", "text/plain", bytes);
        HashMap<String, String> body = new HashMap<>();
        body.put("category_name", "Receipts");
        Map<?, ?> created = (Map<?, ?>) ApiClient.getService().addCategory(body, user.getPortalToken()).execute().body();
        // The new category's id is read from data._id in the untyped JSON reply; it is the folder
        // opened and checked later.
        String folderId = (String) ((Map<?, ?>) created.get("data")).get("_id");
        // The host's part: a Google account is signed in on the device.
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(
                GoogleSignInAccount.fromAccount(new Account("drive@example.com", "com.google")), GoogleSignInOptions.DEFAULT_SIGN_IN);

        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class, Host.launch()).setup().get();
        // Each round moves the looper clock 100 ms so delayed steps can run before the container
        // is checked for the dashboard fragment.
        assertTrue(Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeDashboardFragment;
        }));
        home.openFolder(true, folderId, "Receipts", "false");
        MyFolderFragment[] shown = new MyFolderFragment[1];
        // Waits for a MyFolderFragment showing this folder id with its storage quota loaded; the
        // one-element array carries the fragment out of the lambda, which cannot assign a local.
        assertTrue(Host.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyFolderFragment
                && folderId.equals((shown[0] = (MyFolderFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).currentFolderId) && shown[0].storageQuota > 0));
        MyFolderFragment folder = shown[0];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Storage permissions are granted first; the FAB opens the upload sheet, and its Google
        // Drive source starts the Drive screen from the home activity.
        folder.fab.performClick();
        folder.filePickerDialog.findViewById(R.id.sourceGoogleDrive).performClick();
        Intent driveIntent = shadowOf(home).getNextStartedActivity();

        DriveAuthenticationActivity drive = Robolectric.buildActivity(DriveAuthenticationActivity.class, driveIntent).setup().get();
        Intent signIn = shadowOf(drive).getNextStartedActivity();
        // Answering the sign-in Intent with RESULT_OK and an empty Intent lets the screen go on
        // with the account stored above.
        shadowOf(drive).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        assertTrue(Host.waitFor(() -> drive.driveFiles != null));
        int row = 0;
        // Searches the listed files for receipt.txt; if it is absent the index runs past the list
        // and get throws.
        while (!drive.driveFiles.get(row).getName().equals("receipt.txt")) {
            row++;
        }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the 100 ms
        // step and the tall screen qualifier give the list time and room to lay out the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drive.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(Host.waitFor(drive::isFinishing));
        shadowOf(home).receiveResult(driveIntent, Activity.RESULT_OK, shadowOf(drive).getResultIntent());

        // Submitting the dialog shown after the result is what fills the folder's file sections,
        // which are polled next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(Host.waitFor(() -> !folder.fileSections.isEmpty()
                && !folder.fileSections.get(0).getData().getResponse().getData().isEmpty()));
        CategoryItem item = folder.fileSections.get(0).getData().getResponse().getData().get(0);
        assertEquals("receipt.txt", item.getFileName());
        // Downloading the listed file's first URL and comparing bytes checks the content that
        // arrived, not just the name.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(item.getFiles().get(0).getUrl()).build())
                .execute().body().bytes());
    }
}
