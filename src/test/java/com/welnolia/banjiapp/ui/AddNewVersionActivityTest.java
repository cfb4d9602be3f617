/*
 * Drives the upload of a new file version through the UI against the stub server. A first version
 * is uploaded by API, the details screen's version sheet starts AddNewVersionActivity, and a file
 * is handed back as if from the document picker. The server's version list must then hold two
 * entries, with the new name first. Each screen is built by hand from the Intent its predecessor
 * started, and results are passed back with receiveResult, so the order of steps follows the
 * user's path exactly.
 */
package com.welnolia.banjiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;


import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import app.files.list.FileInfo;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A new version of a file, from the details screen's version sheet. */
@RunWith(RobolectricTestRunner.class)
public class AddNewVersionActivityTest {

    @Test
    public void pickedFileBecomesNewVersion() throws Exception {
        Host.startServer();
        AppUtils user = Host.signIn("version@example.com");
        MultipartBody.Part part = MultipartBody.Part.createFormData("attachments", "plan.txt",
                RequestBody.create(MediaType.parse("text/plain"), "Draft one\n"));
        // The API upload creates the file's first version with only the part and token set; every
        // other argument of addFileVariant is null. The id of the first returned item is what the
        // details screen is opened with.
        String fileId = ApiClient.getMultipartApi().addFileVariant(part, user.getPortalToken(), null, null, null, null,
                null, null, null, null, null, null, null, null, null).execute().body().getData().get(0).getId();
        // Launching first loads settings and labels from the server as the program does; the
        // returned Intent is not needed here.
        Host.launch();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Bundle extras = new Bundle();
        // Each of these extras is set to an empty string; only FILE_NAME and FILE_ID below carry
        // real values.
        for (String key : new String[]{"FILE_DESCRIPTION", "FILE_HASH_KEY", "FILE_URL", "FILE_TYPE", "FormattedFileSize", "mIsFavourite"}) {
            extras.putString(key, "");
        }
        extras.putString("FILE_NAME", "plan.txt");
        extras.putString("FILE_ID", fileId);
        ViewFilesDetailsActivity details = Robolectric.buildActivity(ViewFilesDetailsActivity.class,
                new Intent(app, ViewFilesDetailsActivity.class).putExtras(extras)).setup().get();
        details.findViewById(R.id.versionImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addNewButton).performClick();
        Intent addIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(AddNewVersionActivity.class.getName(), addIntent.getComponent().getClassName());

        AddNewVersionActivity add = Robolectric.buildActivity(AddNewVersionActivity.class, addIntent).setup().get();
        // Runs the main looper until the screen holds a positive maxFileSizeBytes, before any file
        // is chosen.
        assertTrue(Host.waitFor(() -> add.maxFileSizeBytes > 0));
        add.findViewById(R.id.selectFileCard).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sourceFile).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        // The host's part: the document picker hands back a file.
        File picked = new File(app.getFilesDir(), "plan-v2.txt");
        Files.write(picked.toPath(), "Draft two, signed\n".getBytes(StandardCharsets.UTF_8));
        // The Uri comes from Host's picker provider, which reports the file's name, size and type
        // and streams its bytes to the content resolver.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Host.picked(picked)));
        add.versionNameBox.setText("Signed draft");
        add.findViewById(R.id.mButton).performClick();
        // The submit click must finish the screen synchronously; the result it set is then
        // delivered to the details screen for the same Intent that started it.
        assertTrue(add.isFinishing());
        shadowOf(details).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        HashMap<String, String> query = new HashMap<>();
        query.put("fileId", fileId);
        query.put("page", "1");
        query.put("limit", "50");
        // The upload goes on after the screen has finished, so the version list is polled until it
        // holds both the original and the new version.
        assertTrue(Host.waitFor(() -> versions(query, user).size() == 2));
        // The newest version is expected first, so index 0 must carry the name typed above.
        assertEquals("Signed draft", versions(query, user).get(0).getVersionName());
    }

    /**
     * Fetches page 1 with up to 50 versions; a failing call is rethrown unchecked so the helper
     * can run inside a BooleanSupplier.
     */
    static List<FileInfo> versions(HashMap<String, String> query, AppUtils user) {
        try {
            return ApiClient.getApiService().getFileVersions(query, user.getPortalToken()).execute().body().getData().getFiles();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
