/*
 * Uploads one file as a multipart request, with progress shown in listeners and a notification.
 * Callers set the public fields after construction and then call upload(), which announces the
 * start, wraps the content in a ProgressRequestBody fed back through ProgressForwarder, builds a
 * text part for each field, and enqueues one of two endpoints depending on publicLink. Results
 * from the publicLink endpoint go to viewListener as a DownloadResultCallback, while the other
 * endpoint's results go to textListener. Every terminal path updates or cancels the upload
 * notification identified by notificationId.
 */
package m.e.a.i.c0.transfer;

import android.app.Activity;
import android.net.Uri;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import java.io.File;
import java.io.IOException;

import file.api.MultipartFileApi;
import app.files.detail.FileDetailResponse;
import api.model.files.list.FileListResponse;
import app.details.listeners.DownloadResultCallback;
import app.helpers2.AppUtils;
import app.network.callback.UploadTaskListener;
import app.network.callback.ResultTag;
import app.network.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.welnolia.banjiapp.functions.notification.MyFirebaseMessagingService;

public class UploadTask {
    public Activity activity;
    public String description;
    public File file;
    public String folderId;
    public String hash;
    public AppUtils session;
    public String mimeType;
    public int notificationId;
    public String overwrite;
    public String parentId;
    public String progressKey;
    public String publicLink;
    public String remark;
    public String shareCode;
    public UploadTaskListener textListener;
    public String tag;
    public String token;
    public String userId;
    public Uri uri;
    public String versionId;
    public ResultTag viewListener;

    /**
     * Only activity, token and session are set here; file, mimeType and uri must be assigned
     * before upload().
     */
    public UploadTask(Activity activity, String token) {
        this.activity = activity;
        this.token = token;
        this.session = new AppUtils(activity);
    }

    public void upload() {
        if (this.textListener != null) {
            (this.textListener).onStart();
        }
        // viewListener is assumed to be a DownloadResultCallback here and in the publicLink
        // callbacks below.
        if (this.viewListener != null) {
            ViewFilesDetailsActivity.toggleProgress(
                    ((DownloadResultCallback) this.viewListener).activity, true);
        }
        // The notification is shown before the request exists, so every later path updates or
        // cancels notificationId.
        MyFirebaseMessagingService.showUploadNotification(this.activity, this.file.getName(), this.notificationId);
        RequestBody fileBody = RequestBody.create(MediaType.parse(this.mimeType), this.file);
        // The declared size comes from the File while ProgressRequestBody reads bytes from uri, so
        // both must refer to the same content; for example, a 4,096-byte file must yield 4,096
        // bytes from the URI.
        long fileSize = Long.parseLong("" + this.file.length());
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(this.activity, new ProgressRequestBody.UploadInfo(this.file, fileSize, this.mimeType, this.uri, this.activity), new ProgressForwarder(this));
        // The server receives the content under the form field name attachments, labelled with the
        // file's name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("attachments", this.file.getName(), progressRequestBody);
        String folderValue = this.folderId;
        // This empty default is never sent: the folder part is passed as null whenever folderId is
        // null.
        if (folderValue == null) {
            folderValue = "";
        }
        RequestBody folder = RequestBody.create(MediaType.parse("text/plain"), folderValue);
        // The description part is always built, but it is sent only when description is non-empty,
        // as decided at the enqueue calls.
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), this.description);
        MediaType hashType = MediaType.parse("text/plain");
        String hashValue = this.hash;
        // Unlike the other optional fields, hash is always sent, falling back to the literal value
        // hash.
        if (hashValue == null) {
            hashValue = "hash";
        }
        RequestBody hashBody = RequestBody.create(hashType, hashValue);
        // parentId, versionId and progressKey are sent unconditionally; progressKey also keys the
        // notification updates.
        RequestBody parent = RequestBody.create(MediaType.parse("text/plain"), this.parentId);
        RequestBody version = RequestBody.create(MediaType.parse("text/plain"), this.versionId);
        RequestBody progress = RequestBody.create(MediaType.parse("text/plain"), this.progressKey);
        MediaType overwriteType = MediaType.parse("text/plain");
        String overwriteValue = this.overwrite;
        // Only presence matters: any non-null overwrite, even "0", is sent as "1", and a null one
        // omits the part, so the "0" default is not transmitted.
        if (overwriteValue == null) {
            overwriteValue = "0";
        } else {
            overwriteValue = "1";
        }
        RequestBody overwriteBody = RequestBody.create(overwriteType, overwriteValue);
        MediaType shareCodeType = MediaType.parse("text/plain");
        String shareCodeValue = this.shareCode;
        if (shareCodeValue == null) {
            shareCodeValue = "";
        }
        RequestBody shareCodeBody = RequestBody.create(shareCodeType, shareCodeValue);
        MediaType tagType = MediaType.parse("text/plain");
        String tagValue = this.tag;
        if (tagValue == null) {
            tagValue = "";
        }
        RequestBody tagBody = RequestBody.create(tagType, tagValue);
        MediaType userIdType = MediaType.parse("text/plain");
        String userIdValue = this.userId;
        if (userIdValue == null) {
            userIdValue = "";
        }
        RequestBody userIdBody = RequestBody.create(userIdType, userIdValue);
        MediaType remarkType = MediaType.parse("text/plain");
        String remarkValue = this.remark;
        if (remarkValue == null) {
            remarkValue = "";
        }
        RequestBody remarkBody = RequestBody.create(remarkType, remarkValue);
        MediaType publicLinkType = MediaType.parse("text/plain");
        String publicLinkValue = this.publicLink;
        if (publicLinkValue == null) {
            publicLinkValue = "";
        }
        RequestBody publicLinkBody = RequestBody.create(publicLinkType, publicLinkValue);
        RequestBody mimeTypeBody = RequestBody.create(MediaType.parse("text/plain"), this.mimeType);
        // A non-null publicLink selects addFileWithCategory, which returns FileDetailResponse for
        // viewListener; otherwise addFileVariant returns FileListResponse for textListener.
        if (this.publicLink != null) {
            MultipartFileApi api = ApiClient.getMultipartApi();
            MultipartBody.Part part = filePart;
            RequestBody requestBody = this.folderId == null ? null : folder;
            String descriptionValue = this.description;
            // Optional parts are passed as null when their field is null, and description also
            // when it is empty. publicLink is non-null on this branch, so its part is always sent.
            api.addFileWithCategory(part, this.token, requestBody, (descriptionValue == null || descriptionValue.equalsIgnoreCase("")) ? null : descriptionBody, hashBody, parent, version, progress, this.overwrite == null ? null : overwriteBody, this.shareCode == null ? null : shareCodeBody, this.userId == null ? null : userIdBody, this.tag == null ? null : tagBody, this.remark == null ? null : remarkBody, this.publicLink == null ? null : publicLinkBody, mimeTypeBody).enqueue(new Callback<FileDetailResponse>() {
                @Override
                public void onFailure(Call<FileDetailResponse> call, Throwable t) {
                    MyFirebaseMessagingService.cancelUploadNotification(UploadTask.this.activity);
                    ((DownloadResultCallback) UploadTask.this.viewListener).onError(ApiClient.getStrings(UploadTask.this.session).getSomethingWentWrongHint());
                }

                @Override
                public void onResponse(Call<FileDetailResponse> call, Response<FileDetailResponse> response) {
                    // The notification is pushed to 100 before success is checked; error replies
                    // cancel it afterwards.
                    MyFirebaseMessagingService.updateUploadNotification(UploadTask.this.notificationId, 100, UploadTask.this.progressKey, "");
                    if (response.isSuccessful()) {
                        ((DownloadResultCallback) UploadTask.this.viewListener).onSuccess(
                                response.body());
                    } else {
                        // The error text comes from parsing the error body; an IOException while
                        // reading it falls back to the generic hint.
                        try {
                            ((DownloadResultCallback) UploadTask.this.viewListener).onError(UploadTask.this.session.parseErrorMessage(response.errorBody().string()));
                        } catch (IOException e) {
                            e.printStackTrace();
                            ((DownloadResultCallback) UploadTask.this.viewListener).onError(ApiClient.getStrings(UploadTask.this.session).getSomethingWentWrongHint());
                        }
                        MyFirebaseMessagingService.cancelUploadNotification(UploadTask.this.activity);
                    }
                }
            });
            return;
        }
        // Same optional-part rules as above, but publicLink is null on this branch, so its part is
        // always omitted.
        ApiClient.getMultipartApi().addFileVariant(filePart, this.token, this.folderId == null ? null : folder, (this.description == null || this.description.equalsIgnoreCase("")) ? null : descriptionBody, hashBody, parent, version, progress, this.overwrite == null ? null : overwriteBody, this.shareCode == null ? null : shareCodeBody, this.userId == null ? null : userIdBody, this.tag == null ? null : tagBody, this.remark == null ? null : remarkBody, this.publicLink == null ? null : publicLinkBody, mimeTypeBody).enqueue(new Callback<FileListResponse>() {
            @Override
            public void onFailure(Call<FileListResponse> call, Throwable t) {
                // Network failure cancels the notification and reports the generic hint through
                // textListener.
                MyFirebaseMessagingService.cancelUploadNotification(UploadTask.this.activity);
                UploadTask.this.textListener.showError(ApiClient.getStrings(UploadTask.this.session).getSomethingWentWrongHint());
            }

            @Override
            public void onResponse(Call<FileListResponse> call, Response<FileListResponse> response) {
                MyFirebaseMessagingService.updateUploadNotification(UploadTask.this.notificationId, 100, UploadTask.this.progressKey, "");
                if (response.isSuccessful()) {
                    (UploadTask.this.textListener).onResult(response.body());
                    return;
                }
                // Non-2xx replies report the parsed server message, or the generic hint if the
                // error body cannot be read, then cancel the notification.
                try {
                    (UploadTask.this.textListener).showError(UploadTask.this.session.parseErrorMessage(response.errorBody().string()));
                } catch (IOException e) {
                    e.printStackTrace();
                    (UploadTask.this.textListener).showError(ApiClient.getStrings(UploadTask.this.session).getSomethingWentWrongHint());
                }
                MyFirebaseMessagingService.cancelUploadNotification(UploadTask.this.activity);
            }
        });
    }
}
