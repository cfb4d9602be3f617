package app.ui.listeners;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;

/**
 * Runs once the picked Drive file is readable by link: loads its details on the UI thread, which
 * hands the file back to the caller.
 */
public final class FetchDriveFileTask implements Runnable {
    public final DriveAuthenticationActivity activity;
    public final String fileId;

    public FetchDriveFileTask(DriveAuthenticationActivity activity, String fileId) {
        this.activity = activity;
        this.fileId = fileId;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(() -> activity.loadFileInfo(fileId));
    }
}
