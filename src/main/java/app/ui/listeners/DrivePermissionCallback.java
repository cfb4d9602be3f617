/*
 * Batch callback for a Drive permission request. On success it starts FetchDriveFileTask for the
 * activity and accountName on a new thread. On failure it shows the Google error's message in a
 * snackbar on the activity's root view for 5000 ms.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.drive.model.Permission;

import java.io.IOException;
import java.util.Objects;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

public class DrivePermissionCallback extends JsonBatchCallback {
    public final DriveAuthenticationActivity activity;
    public final String accountName;

    @Override // com.google.api.client.googleapis.batch.json.JsonBatchCallback
    public void onSuccess(Object result, HttpHeaders httpHeaders) throws IOException {
        Permission permission = (Permission) result;
        Objects.requireNonNull(activity);
        // A plain Thread runs the task off the callback's thread; nothing waits for it or keeps a
        // reference to it.
        new Thread(new FetchDriveFileTask(activity, accountName)).start();
    }

    public DrivePermissionCallback(DriveAuthenticationActivity driveAuthenticationActivity, String accountName) {
        this.activity = driveAuthenticationActivity;
        this.accountName = accountName;
    }

    @Override // com.google.api.client.googleapis.batch.json.JsonBatchCallback
    public void onFailure(GoogleJsonError googleJsonError, HttpHeaders httpHeaders) {
        googleJsonError.getMessage();
        AppUtils appUtils = activity.sessionHelper;
        appUtils.showSnackbar(appUtils.getRootView(activity), TextHelpers.newBuilderWith("").append(googleJsonError.getMessage()).toString(), 5000);
    }
}
