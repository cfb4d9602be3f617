/*
 * Permission callback tied to one details activity. The URL comes from the activity at grant time,
 * not when the task is created.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.permission.PermissionCallback;

/**
 * Once permission is granted, downloads activity.downloadUrl, then clears isDownloadRequested.
 */
public class DownloadFileTask extends PermissionCallback {
    public final ViewFilesDetailsActivity activity;

    public DownloadFileTask(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.downloadFile(activity.downloadUrl, true);
        // Cleared only after the downloadFile call returns.
        activity.isDownloadRequested = false;
    }
}
