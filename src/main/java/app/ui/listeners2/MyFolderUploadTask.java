/*
 * Starts an upload of a picked file into MyFolderFragment after its bottom-sheet form is
 * confirmed. It closes the sheet, resolves the Uri to a File, takes optional coordinates and the
 * target folder from the host's state, fills in an UploadTask, and routes progress to
 * MyFolderUploadProgressListener. A Uri that cannot be resolved ends the run with a corrupted-file
 * snackbar, and nothing is sent.
 */
package app.ui.listeners2;

import android.net.Uri;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.common.FileUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import app.network.ApiClient;
import com.welnolia.banjiapp.functions.notification.MyFirebaseMessagingService;
import m.e.a.i.c0.transfer.UploadTask;

public final class MyFolderUploadTask implements Runnable {

    public final MyFolderFragment host;
    public final BottomSheetDialog dialog;
    public final CircularProgressButton button;
    public final TextInputEditText input;
    public final Uri uri;
    public final String fileId;
    /**
     * Raw type: run casts its value to String and uses it as the upload's userId, so a value of
     * another type fails that cast.
     */
    public final AtomicReference nameRef;

    public MyFolderUploadTask(MyFolderFragment host, BottomSheetDialog dialog, CircularProgressButton button,
            TextInputEditText input, Uri uri, String fileId, AtomicReference nameRef) {
        this.host = host;
        this.dialog = dialog;
        this.button = button;
        this.input = input;
        this.uri = uri;
        this.fileId = fileId;
        this.nameRef = nameRef;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        String description = input.getText().toString();
        String hash = (String) nameRef.get();

        // This is set on the host before resolution, so it stays set even when resolution fails.
        host.pendingUri = uri;
        File file = null;
        try {
            FileUtils pathResolver = new FileUtils(host.getActivity());
            // getPath may throw, and if it returns null the File constructor throws
            // NullPointerException. Either case reaches the corrupted-file snackbar.
            file = new File(pathResolver.getPath(uri));
        } catch (Exception e) {
            e.printStackTrace();
            host.preferences.showSnackbar(
                    host.myFolderContainer,
                    ApiClient.getStrings(host.preferences).getCorruptedFile(),
                    5000);
            return;
        }
        // The coordinates stay at 0.0 unless the profile's savefileloc is 1 and a last location is
        // known.
        String latitude = "0.0";
        String longitude = "0.0";

        boolean isCameraCaptured = host.preferences
                .isRawImageExtension(host.preferences.getExtensionFromUri(uri));

        String fileSaveLocationData;
        // A missing profile, or a JSONException when the key is absent, leaves the flag empty,
        // which counts as off.
        try {
            if (host.preferences.getUserProfile() != null) {
                fileSaveLocationData = host.preferences.getUserProfile().getString("savefileloc");
            } else {
                fileSaveLocationData = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fileSaveLocationData = "";
        }

        boolean saveFileLocation = fileSaveLocationData.equalsIgnoreCase("1");

        if (saveFileLocation && host.lastLocation != null) {
            latitude = "" + host.lastLocation.getLatitude();
            longitude = "" + host.lastLocation.getLongitude();
        }
        host.uploadingText.setText(ApiClient.getStrings(host.preferences).getFileUploading() + " " + file.getName());
        UploadTask uploadTask = new UploadTask(host.getActivity(), host.authToken);
        uploadTask.file = file;
        uploadTask.userId = hash;
        uploadTask.publicLink = null;
        uploadTask.remark = null;
        uploadTask.tag = host.pendingPdfFlag.equalsIgnoreCase("") ? null : host.pendingPdfFlag;
        // defaultCategoryId wins when it is non-empty, then currentFolderId, then null. For
        // example, an empty default and a current folder 12 send 12.
        uploadTask.folderId = host.defaultCategoryId.equalsIgnoreCase("")
                ? (host.currentFolderId.equalsIgnoreCase("") ? null : host.currentFolderId)
                : host.defaultCategoryId;
        uploadTask.progressKey = file.getName();
        // Overwrite is sent as 1 only when a default category is set, which is the same case that
        // picks that category as the folder.
        uploadTask.overwrite = host.defaultCategoryId.equalsIgnoreCase("") ? null : "1";
        uploadTask.description = description;
        uploadTask.uri = uri;
        // Raw image extensions get an empty MIME type rather than one derived from the file.
        uploadTask.mimeType = isCameraCaptured ? "" : host.preferences.getMimeType(file);
        uploadTask.hash = host.attachmentHash;
        uploadTask.shareCode = fileId.equalsIgnoreCase("") ? null : fileId;
        // The coordinates are sent in the parentId and versionId fields.
        uploadTask.parentId = latitude;
        uploadTask.versionId = longitude;
        uploadTask.notificationId = MyFirebaseMessagingService.getNotificationId();
        uploadTask.textListener = new MyFolderUploadProgressListener(host);
        uploadTask.upload();
    }
}
