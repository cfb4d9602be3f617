/*
 * Tests the file details screen against files uploaded through the app's own multipart API. One
 * long test walks through viewing, downloading, renaming, describing, making public, logs, the
 * map, versions and fullscreen video. Shorter tests cover an empty rename, a hash check on a
 * changed copy, and a plan that allows no public files. Each change is checked both on screen and
 * in the server record read by onServer. Every test begins with start() so the launcher has stored
 * labels and the plan before the details open.
 */
package com.welnolia.banjiapp.ui.details;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.FileLogsActivity;
import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;
import com.welnolia.banjiapp.ui.LauncherActivity;
import com.welnolia.banjiapp.ui.MapsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import app.contract.model.ContractInfo;
import app.files.dialog.UpgradePlanDialog;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** File details: view, download, rename, description, privacy, versions, logs and the map. */
@RunWith(RobolectricTestRunner.class)
public class ViewFilesDetailsActivityTest {

    /**
     * "Lease terms\n" is 12 UTF-8 bytes, which is why the size text must start with "12 Bytes".
     */
    static final byte[] LEASE = "Lease terms\n".getBytes(StandardCharsets.UTF_8);

    /** Signs the user in and runs the launcher, which stores the labels and the plan. */
    public static AppUtils start(String email) throws Exception {
        Host.startServer();
        AppUtils user = Host.signIn(email);
        // Only the launcher's side effects matter here; the Intent it starts is taken and
        // discarded.
        Host.nextStarted(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        return user;
    }

    /** Puts a file through the app's upload service, in a folder ("" for the top) or as a new version. */
    public static String upload(String token, String folderId, String name, byte[] bytes, String fileId) throws Exception {
        MediaType plain = MediaType.parse("text/plain");
        MultipartBody.Part part = MultipartBody.Part.createFormData("attachments", name, RequestBody.create(plain, bytes));
        // With a fileId, the bytes go to addFileWithCategory as a new version labelled "Version
        // 2", and its record id is returned.
        if (fileId != null) {
            return ApiClient.getMultipartApi().addFileWithCategory(part, token, null, null, null, null, null, null, null,
                    null, null, null, RequestBody.create(plain, fileId), RequestBody.create(plain, "Version 2"), null)
                    .execute().body().getData().getRecordId();
        }
        // Without a fileId, the file is added to folderId with location 52.52 and 13.40, which the
        // map check reads back as lat and lng. The id of the first returned entry is returned, and
        // every optional part is null.
        return ApiClient.getMultipartApi().addFileVariant(part, token, RequestBody.create(plain, folderId), null, null,
                RequestBody.create(plain, "52.52"), RequestBody.create(plain, "13.40"), null, null, null, null, null, null,
                null, null).execute().body().getData().get(0).getId();
    }

    /** Opens the details the way the folder list does, and waits for them and the preview. */
    public static ViewFilesDetailsActivity open(String fileId, String name) {
        // Only the name and id carry values. The other keys the folder list fills are present as
        // empty strings.
        Bundle bundle = new Bundle();
        bundle.putString("FILE_DESCRIPTION", "");
        bundle.putString("FILE_HASH_KEY", "");
        bundle.putString("FILE_URL", "");
        bundle.putString("FILE_NAME", name);
        bundle.putString("FILE_ID", fileId);
        bundle.putString("FILE_TYPE", "");
        bundle.putString("FormattedFileSize", "");
        bundle.putString("mIsFavourite", "");
        return open(new Intent(RuntimeEnvironment.getApplication(), ViewFilesDetailsActivity.class).putExtras(bundle));
    }

    public static ViewFilesDetailsActivity open(Intent intent) {
        ViewFilesDetailsActivity details = Robolectric.buildActivity(ViewFilesDetailsActivity.class, intent).setup().get();
        // waitFor only covers the details response. The fixed 2000 ms idle gives the preview time
        // to arrive in localFile, which has no flag to poll.
        assertTrue(Host.waitFor(() -> details.fileResponse != null));
        later(2000);
        return details;
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The copy that a download saved under the external Documents folder. */
    public static File saved(String name) throws Exception {
        // Searches the whole Documents tree and matches on the suffix "_" + name, so any prefix or
        // subfolder the download adds is accepted. get() throws if no file matches.
        return Files.walk(new File(Environment.getExternalStorageDirectory(), "Documents").toPath())
                .filter(p -> p.getFileName().toString().endsWith("_" + name)).findFirst().get().toFile();
    }

    static ContractInfo onServer(String token, String fileId) throws Exception {
        HashMap<String, String> args = new HashMap<>();
        args.put("fileId", fileId);
        // Returns the database part of the server record, which holds the name, description and
        // privacy checked by the tests.
        return ApiClient.getApiService().getFileView(args, token).execute().body().getData().getSecureDetails().getDatabase();
    }

    static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a new holder for the position instead of using laid-out children, so
        // any row can be inspected whether or not it is attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static void download(ViewFilesDetailsActivity details) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        details.findViewById(R.id.downlaodImageView).performClick();
        later(2000);
        // The download finishes by showing a dialog; after that, saved() can find the copy.
        Host.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void viewDownloadEditAndFollowAFile() throws Exception {
        AppUtils user = start("details@example.com");
        String token = user.getPortalToken();
        String id = upload(token, "", "lease.txt", LEASE, null);
        ViewFilesDetailsActivity details = open(id, "lease.txt");
        assertEquals("lease.txt", details.fileNameText.getText().toString());
        // The 12-byte upload gives a size text starting with "12 Bytes".
        assertTrue(((TextView) details.findViewById(R.id.sizeAndCreatedAtText)).getText().toString().startsWith("12 Bytes"));
        // localFile is the preview copy fetched when the screen opened, and its bytes must equal
        // the upload.
        assertArrayEquals(LEASE, Files.readAllBytes(details.localFile.toPath()));

        download(details);
        assertArrayEquals(LEASE, Files.readAllBytes(saved("lease.txt").toPath()));

        details.findViewById(R.id.editNameImageView).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.mTextInputEditText)).setText("lease-2024.txt");
        rename.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Host.waitFor(() -> details.fileNameText.getText().toString().equals("lease-2024.txt")));

        details.findViewById(R.id.infoArea).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.editDescriptionImg).performClick();
        Dialog describe = ShadowDialog.getLatestDialog();
        ((TextView) describe.findViewById(R.id.descText)).setText("Signed lease");
        describe.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Host.waitFor(() -> "Signed lease".equals(details.fileResponse.getData().getSecureDetails().getDatabase().getDescription())));
        // One tap moves the file from private to public; the plan test shows private as the stored
        // value when the tap is refused.
        details.filePrivacyImg.performClick();
        assertTrue(Host.waitFor(() -> "public".equals(details.fileResponse.getData().getSecureDetails().getDatabase().getPrivacy())));
        ContractInfo stored = onServer(token, id);
        assertEquals("lease-2024.txt", stored.getFileName());
        assertEquals("Signed lease", stored.getDescription());
        assertEquals("public", stored.getPrivacy());

        details.fileViewInfoImg.performClick();
        FileLogsActivity logs = Robolectric.buildActivity(FileLogsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertTrue(Host.waitFor(() -> logs.logsList.getAdapter() != null));
        // Row 0 of the logs must show a download count of "1", from the single download earlier in
        // this test.
        assertEquals("1", ((TextView) bound(logs.logsList, 0).findViewById(R.id.downloadsLog)).getText().toString());

        details.locationArea.performClick();
        later(300);
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals("52.52", map.getStringExtra("lat"));
        assertEquals("13.40", map.getStringExtra("lng"));
        assertEquals("52.52", Robolectric.buildActivity(MapsActivity.class, map).setup().get().latitude);

        // Adds a second version under the same id, so the version list must hold 2 entries. Row 1
        // opens a details screen whose bytes equal the original LEASE, not the amended text.
        upload(token, "", "lease-v2.txt", "Lease terms, amended\n".getBytes(StandardCharsets.UTF_8), id);
        details.findViewById(R.id.versionImg).performClick();
        RecyclerView versions = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        assertTrue(Host.waitFor(() -> versions.getAdapter() != null && versions.getAdapter().getItemCount() == 2));
        bound(versions, 1).performClick();
        assertArrayEquals(LEASE, Files.readAllBytes(open(shadowOf(details).getNextStartedActivity()).localFile.toPath()));

        // 2048 zero bytes named .mp4 make the details open as a video. Expanding starts the
        // fullscreen screen with its player visible on localFile's URI.
        ViewFilesDetailsActivity video = open(upload(token, "", "clip.mp4", new byte[2048], null), "clip.mp4");
        video.expandImageView.performClick();
        later(300);
        FullscreenDetailsActivity fullscreen = Robolectric.buildActivity(FullscreenDetailsActivity.class,
                shadowOf(video).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, fullscreen.videoPlayer.getVisibility());
        assertEquals(Uri.fromFile(video.localFile), fullscreen.fileUri);
    }

    @Test
    public void renameRefusesAnEmptyName() throws Exception {
        AppUtils user = start("rename@example.com");
        String id = upload(user.getPortalToken(), "", "lease.txt", LEASE, null);
        ViewFilesDetailsActivity details = open(id, "lease.txt");
        details.findViewById(R.id.editNameImageView).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.mTextInputEditText)).setText("");
        rename.findViewById(R.id.btnSubmit).performClick();
        // The idle gives any rename request time to finish, so the unchanged server name proves
        // that nothing was sent.
        later(500);
        assertEquals(ApiClient.getStrings(user).getFileNameRequired(),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) rename.findViewById(R.id.mTextInputLayout)).getError()));
        assertEquals("lease.txt", onServer(user.getPortalToken(), id).getFileName());
    }

    @Test
    public void aTamperedCopyFailsTheHashCheck() throws Exception {
        AppUtils user = start("validate@example.com");
        String id = upload(user.getPortalToken(), "", "lease.txt", LEASE, null);
        ViewFilesDetailsActivity details = open(id, "lease.txt");
        download(details);
        File copy = saved("lease.txt");
        File tampered = new File(copy.getParentFile(), "tampered_lease.txt");
        // The tampered copy differs from the saved one by a single added "!", and it sits in the
        // same folder.
        Files.write(tampered.toPath(), "Lease terms!\n".getBytes(StandardCharsets.UTF_8));

        // The genuine copy must not show FailView, while the altered one must.
        assertTrue(validate(details, copy).findViewById(R.id.FailView).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, validate(details, tampered).findViewById(R.id.FailView).getVisibility());
    }

    /** Picks the file for the verify icon's check and returns the result dialog. */
    static Dialog validate(ViewFilesDetailsActivity details, File file) {
        details.verifyImageView.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        later(100);
        Intent picker = shadowOf(details).getNextStartedActivity();
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The check is done once a dialog with FailView exists and the loading dialog has closed.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.FailView) != null
                && !details.loadingDialog.isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPlanWithoutPublicFilesKeepsTheFilePrivate() throws Exception {
        AppUtils user = start("plan@example.com");
        String id = upload(user.getPortalToken(), "", "lease.txt", LEASE, null);
        ViewFilesDetailsActivity details = open(id, "lease.txt");
        // The override is written only after the plan's own "10" has been stored, so "0" is the
        // last value written. With "0", the privacy tap shows UpgradePlanDialog and the server
        // keeps the file private.
        assertTrue(Host.waitFor(() -> user.getSecurePreference("publicFiles").equals("10")));
        user.saveEncryptedPref("publicFiles", "0");
        details.filePrivacyImg.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradePlanDialog);
        later(500);
        assertEquals("private", onServer(user.getPortalToken(), id).getPrivacy());
    }
}
