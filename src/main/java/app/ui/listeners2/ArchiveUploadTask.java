/*
 * Builds and sends a multipart file upload from the archive dashboard. It closes the sheet and
 * resolves the picked Uri to a File. It then gathers category, description, attachment hash,
 * expiry and optional coordinates into a map, and wraps the file in a ProgressRequestBody tied to
 * ArchiveUploadProgressListener. One of four FileAddApi calls is chosen by whether a category and
 * owner.pdfFlag are set, and the reply arrives asynchronously in ArchiveAddFileCallback.
 */
package app.ui.listeners2;

import android.net.Uri;

import file.api.FileAddApi;
import api.model.files.list.FileListResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import m.e.a.i.c0.transfer.ProgressRequestBody;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import app.network.ApiClient;

public final class ArchiveUploadTask implements Runnable {
    public final ArchiveDashboardFragment owner;
    public final BottomSheetDialog sheet;
    public final CircularProgressButton submitButton;
    /**
     * One-element array filled by the category dialog. An empty string in slot 0 means no
     * category, which selects the uncategorized endpoints below.
     */
    public final String[] categoryIds;
    public final TextInputEditText descriptionInput;
    public final Uri fileUri;
    /**
     * Read only once, as its decimal text, when run starts.
     */
    public final AtomicInteger expiryTime;

    public ArchiveUploadTask(ArchiveDashboardFragment owner, BottomSheetDialog sheet,
                       CircularProgressButton submitButton, String[] categoryIds,
                       TextInputEditText descriptionInput, Uri fileUri, AtomicInteger expiryTime) {
        this.owner = owner;
        this.sheet = sheet;
        this.submitButton = submitButton;
        this.categoryIds = categoryIds;
        this.descriptionInput = descriptionInput;
        this.fileUri = fileUri;
        this.expiryTime = expiryTime;
    }

    @Override
    public final void run() {
        sheet.dismiss();
        submitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
        String categoryId = categoryIds[0];
        String description = descriptionInput.getText().toString();
        // AtomicInteger.toString gives its current int, so a value of 600 becomes "600" and is
        // sent as the expiretime part.
        String expiry = "" + expiryTime;
        File file;
        try {
            // FileUtils turns the picked Uri into a file system path. Any failure is printed and
            // leaves file null rather than stopping here; the null is caught further down.
            file = new File(new FileUtils(owner.getActivity()).getPath(fileUri));
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        // Used only as a staging area: every value put in is a String, and each is cast back when
        // the text parts are built below.
        HashMap map = new HashMap<>();
        map.put("categoryId", "" + categoryId);
        map.put("description", "" + description);
        map.put("attachmenthash", owner.attachmentHashKey);
        map.put("expiretime", expiry);
        AppUtils sessionManager = owner.session;
        String saveFileLocation;
        try {
            // A missing profile, or a missing or malformed savefileloc key, falls back to an empty
            // string, which turns coordinates off.
            if (sessionManager.getUserProfile() != null) {
                saveFileLocation = sessionManager.getUserProfile().getString("savefileloc");
            } else {
                saveFileLocation = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            saveFileLocation = "";
        }
        // Coordinates are only sent when the setting asks for it and a location is known
        if (saveFileLocation.equalsIgnoreCase("1") && owner.lastLocation != null) {
            // Latitude goes through a StringBuilder and longitude through concatenation. Both give
            // Double.toString output, for example 48.1374.
            map.put("lat", TextHelpers.newBuilderWith("").append(owner.lastLocation.getLatitude()).toString());
            map.put("long", "" + owner.lastLocation.getLongitude());
        } else {
            // The lat and long parts are sent on every path; 0.0 is used when the setting is off
            // or owner.lastLocation is null.
            map.put("lat", "0.0");
            map.put("long", "0.0");
        }
        AppUtils typeHelper = owner.session;
        // For raw image extensions, as AppUtils judges them, the file part gets an empty media
        // type and the real MIME type is sent in a separate mimeBody part instead.
        boolean customType = typeHelper.isRawImageExtension(typeHelper.getExtensionFromUri(fileUri));
        ProgressRequestBody requestBody;
        try {
            // Every failure while preparing the file lands in the catch and stops the upload. This
            // includes a null file from the lookup above, which makes file.length() throw.
            owner.uploadingText.setText(ApiClient.getStrings(owner.session).getFileUploading());
            RequestBody.create(MediaType.parse(customType ? "" : owner.session.getMimeType(file)), file);
            // Pairs the file, its byte length, its type and the Uri with an
            // ArchiveUploadProgressListener on the owner.
            requestBody = new ProgressRequestBody(owner.getActivity(),
                    new ProgressRequestBody.UploadInfo(file, Long.parseLong("" + file.length()),
                            customType ? "" : owner.session.getMimeType(file), fileUri, owner.getActivity()),
                    new ArchiveUploadProgressListener(owner));
        } catch (Exception e) {
            // Shown for 1000 ms, anchored above the upload button; nothing is sent.
            owner.session.showSnackbarAboveView(owner.container, owner.getString(R.string.file_issue), 1000,
                    owner.uploadFab);
            return;
        }
        // The file travels as the form field "attachments", named by its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("attachments", file.getName(), requestBody);
        // Stays null without a category; it is passed only to the two categorized endpoints.
        RequestBody categoryBody = !categoryId.equalsIgnoreCase("")
                ? RequestBody.create(MediaType.parse("text/plain"), (String) map.get("categoryId")) : null;
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), (String) map.get("description"));
        RequestBody hashBody = RequestBody.create(MediaType.parse("text/plain"), (String) map.get("attachmenthash"));
        RequestBody latBody = RequestBody.create(MediaType.parse("text/plain"), (String) map.get("lat"));
        RequestBody longBody = RequestBody.create(MediaType.parse("text/plain"), (String) map.get("long"));
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        RequestBody expiryBody = RequestBody.create(MediaType.parse("text/plain"), (String) map.get("expiretime"));
        // Carries the MIME type only for raw image files. Otherwise it is empty, and each call
        // below passes null in its place.
        RequestBody mimeBody = RequestBody.create(MediaType.parse("text/plain"),
                customType ? owner.session.getMimeType(file) : "");
        // A non-empty owner.pdfFlag is sent as parentBody and routes the call to a paged endpoint.
        RequestBody parentBody = !owner.pdfFlag.equalsIgnoreCase("")
                ? RequestBody.create(MediaType.parse("text/plain"), owner.pdfFlag) : null;
        Call<FileListResponse> call;
        // Two flags pick the endpoint. No category and no parent gives addExpiringFile, and no
        // category with a parent gives addPagedFile. A category without a parent gives
        // addCategorizedFile, and both give addCategorizedPagedFile.
        if (categoryId.equalsIgnoreCase("")) {
            boolean noParent = owner.pdfFlag.equalsIgnoreCase("");
            FileAddApi api = ApiClient.getFileAddApi();
            call = noParent
                    ? api.addExpiringFile(part, owner.userToken, descriptionBody, hashBody, latBody, longBody, nameBody,
                            expiryBody, !customType ? null : mimeBody)
                    : api.addPagedFile(part, owner.userToken, descriptionBody, hashBody, latBody, longBody,
                            nameBody, expiryBody, parentBody, !customType ? null : mimeBody);
        } else {
            boolean noParent = owner.pdfFlag.equalsIgnoreCase("");
            FileAddApi api = ApiClient.getFileAddApi();
            call = noParent
                    ? api.addCategorizedFile(part, owner.userToken, categoryBody, descriptionBody, hashBody, latBody,
                            longBody, nameBody, expiryBody, !customType ? null : mimeBody)
                    : api.addCategorizedPagedFile(part, owner.userToken, categoryBody, descriptionBody, hashBody,
                            latBody, longBody, nameBody, expiryBody, parentBody, !customType ? null : mimeBody);
        }
        // The response is handled asynchronously by ArchiveAddFileCallback.
        call.enqueue(new ArchiveAddFileCallback(owner));
    }
}
