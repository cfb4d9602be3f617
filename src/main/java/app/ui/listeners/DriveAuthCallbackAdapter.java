package app.ui.listeners;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;

import app.drive.files.DriveFilesAdapter;

/**
 * The Drive list's callback: FolderClickListener reads the activity from it to open a folder or
 * pick a file.
 */
public final class DriveAuthCallbackAdapter implements DriveFilesAdapter.ItemListener {
    public final DriveAuthenticationActivity activity;

    public DriveAuthCallbackAdapter(DriveAuthenticationActivity activity) {
        this.activity = activity;
    }
}
