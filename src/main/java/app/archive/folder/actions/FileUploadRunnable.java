/*
 * Runs the archive file upload after the upload sheet is submitted. It closes the sheet and resets
 * the progress button. It puts the description, expiry, hash and optional location into text
 * parts, wraps the file in a ProgressRequestBody that reports through UploadProgressListener, and
 * enqueues one of four FileAddApi calls whose result goes to FileUploadCallback. It reads
 * categoryId, pdfFlag, accessToken and lastLocation from the activity, so these must be set before
 * it runs. If the file body cannot be built, a snackbar is shown and nothing is sent.
 */
package app.archive.folder.actions;

import android.net.Uri;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import m.e.a.i.c0.transfer.ProgressRequestBody;
import file.api.FileAddApi;
import api.model.files.list.FileListResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;

public final class FileUploadRunnable implements Runnable {
    public final ArchiveFolderDetailActivity activity;
    public final CircularProgressButton button;
    public final TextInputEditText input;
    public final AtomicInteger months;
    public final Uri fileUri;
    public final BottomSheetDialog sheet;

    public FileUploadRunnable(ArchiveFolderDetailActivity archiveFolderDetailActivity, BottomSheetDialog bottomSheetDialog, CircularProgressButton circularProgressButton, TextInputEditText textInputEditText, Uri uri, AtomicInteger atomicInteger) {
        this.activity = archiveFolderDetailActivity;
        this.sheet = bottomSheetDialog;
        this.button = circularProgressButton;
        this.input = textInputEditText;
        this.fileUri = uri;
        this.months = atomicInteger;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        sheet.dismiss();
        Objects.requireNonNull(button);
        // The animation started on submit is reverted here, before the request, so the button does
        // not stay busy; upload progress is shown through uploadingText and the progress body
        // instead.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        String categoryId = activity.categoryId;
        String description = input.getText().toString();
        // AtomicInteger.toString gives the current value, so 24 months becomes the text 24.
        String expireTime = "" + months;
        File file = null;
        // If the path cannot be resolved, the exception is only logged and file stays null;
        // building the body below then fails into its catch through file.length().
        try {
            file = new File(new FileUtils(activity).getPath(fileUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap params = new HashMap();
        params.put("categoryId", "" + categoryId);
        params.put("description", "" + description);
        params.put("attachmenthash", activity.attachmentHashKey);
        params.put("expiretime", expireTime);
        AppUtils appUtils = activity.preferences;
        Objects.requireNonNull(appUtils);
        String saveFileLocation = "";
        try {
            // A missing profile, or a missing savefileloc key that makes getString throw, leaves
            // the setting empty, which counts as disabled below.
            if (appUtils.getUserProfile() != null) {
                saveFileLocation = appUtils.getUserProfile().getString("savefileloc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Coordinates are only sent when saving the file location is enabled and a location is known
        if (!saveFileLocation.equalsIgnoreCase("1") || activity.lastLocation == null) {
            // A disabled setting or an unknown location still sends the lat and long parts as 0.0,
            // so the server always receives both fields.
            params.put("lat", "0.0");
            params.put("long", "0.0");
        } else {
            params.put("lat", TextHelpers.newBuilderWith("").append(activity.lastLocation.getLatitude()).toString());
            params.put("long", "" + activity.lastLocation.getLongitude());
        }
        AppUtils fileUtils = activity.preferences;
        // Raw image files get an empty media type on the file part and their mime type in a
        // separate text part; other files carry the mime type on the part itself.
        boolean isRawImageExtension = fileUtils.isRawImageExtension(fileUtils.getExtensionFromUri(fileUri));
        ProgressRequestBody progressRequestBody;
        try {
            // Set before the body is built, so this text is already showing if building fails and
            // the snackbar appears.
            activity.uploadingText.setText(ApiClient.getStrings(activity.preferences).getFileUploading());
            RequestBody.create(MediaType.parse(isRawImageExtension ? "" : activity.preferences.getMimeType(file)), file);
            progressRequestBody = new ProgressRequestBody(activity, new ProgressRequestBody.UploadInfo(file, Long.parseLong("" + file.length()), isRawImageExtension ? "" : activity.preferences.getMimeType(file), fileUri, activity), new UploadProgressListener(activity));
        } catch (Exception e) {
            AppUtils snackbarUtils = activity.preferences;
            // The snackbar is anchored above uploadFab for 1000 ms, and the early return means no
            // call is enqueued and the button is not restarted.
            snackbarUtils.showSnackbarAboveView(snackbarUtils.getRootView(activity), activity.getString(R.string.file_issue), 1000, activity.uploadFab);
            return;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("attachments", file.getName(), progressRequestBody);
        // Null when there is no category; only the categorized calls below take this part.
        RequestBody categoryBody = !categoryId.equalsIgnoreCase("") ? RequestBody.create(MediaType.parse("text/plain"), (String) params.get("categoryId")) : null;
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), (String) params.get("description"));
        RequestBody hashBody = RequestBody.create(MediaType.parse("text/plain"), (String) params.get("attachmenthash"));
        RequestBody latBody = RequestBody.create(MediaType.parse("text/plain"), (String) params.get("lat"));
        RequestBody longBody = RequestBody.create(MediaType.parse("text/plain"), (String) params.get("long"));
        RequestBody fileNameBody = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        RequestBody expireBody = RequestBody.create(MediaType.parse("text/plain"), (String) params.get("expiretime"));
        RequestBody mimeTypeBody = RequestBody.create(MediaType.parse("text/plain"), isRawImageExtension ? activity.preferences.getMimeType(file) : "");
        // Null when pdfFlag is empty; only the paged calls below send it.
        RequestBody pdfFlagBody = !activity.pdfFlag.equalsIgnoreCase("") ? RequestBody.create(MediaType.parse("text/plain"), activity.pdfFlag) : null;
        Call<FileListResponse> call;
        // Two flags choose the endpoint. An empty categoryId with an empty pdfFlag gives
        // addExpiringFile, and a pdfFlag selects the paged variant. A categoryId switches to the
        // categorized pair, so category 7 with a pdfFlag uses addCategorizedPagedFile.
        if (categoryId.equalsIgnoreCase("")) {
            boolean noPdfFlag = activity.pdfFlag.equalsIgnoreCase("");
            FileAddApi fileAddApi = ApiClient.getFileAddApi();
            if (noPdfFlag) {
                // The mime type part is passed only for raw image files, matching the empty media
                // type given to their body.
                call = fileAddApi.addExpiringFile(part, activity.accessToken, descriptionBody, hashBody, latBody, longBody, fileNameBody, expireBody, !isRawImageExtension ? null : mimeTypeBody);
            } else {
                call = fileAddApi.addPagedFile(part, activity.accessToken, descriptionBody, hashBody, latBody, longBody, fileNameBody, expireBody, pdfFlagBody, !isRawImageExtension ? null : mimeTypeBody);
            }
        } else {
            boolean noPdfFlag = activity.pdfFlag.equalsIgnoreCase("");
            FileAddApi fileAddApi = ApiClient.getFileAddApi();
            if (noPdfFlag) {
                call = fileAddApi.addCategorizedFile(part, activity.accessToken, categoryBody, descriptionBody, hashBody, latBody, longBody, fileNameBody, expireBody, !isRawImageExtension ? null : mimeTypeBody);
            } else {
                call = fileAddApi.addCategorizedPagedFile(part, activity.accessToken, categoryBody, descriptionBody, hashBody, latBody, longBody, fileNameBody, expireBody, pdfFlagBody, !isRawImageExtension ? null : mimeTypeBody);
            }
        }
        call.enqueue(new FileUploadCallback(activity));
    }
}
