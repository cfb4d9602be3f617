/*
 * Once permission is granted, downloads the activity's stored downloadUrl with the flag true, then
 * clears isDownloadRequested so the pending request is not repeated.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.permission.PermissionCallback;

public class PermissionGrantedCallback extends PermissionCallback {
    public PermissionGrantedCallback(ViewFilesDetailsActivity viewFilesDetailsActivity) {
        this.activity = viewFilesDetailsActivity;
    }

    public final ViewFilesDetailsActivity activity;

    @Override
    public void onGranted() {
        this.activity.downloadFile(this.activity.downloadUrl, true);
        activity.isDownloadRequested = false;
    }
}
