/*
 * Handles a tap on a Drive file row. A folder opens in place: its id is pushed onto the activity's
 * folder stack and its contents are listed. Any other file shows a persistent loading snackbar and
 * starts GrantAnyoneReaderRunnable on a new thread.
 */
package app.drive.files;

import android.view.View;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;

import app.helpers2.AppUtils;
import app.ui.listeners.DriveAuthCallbackAdapter;
import app.ui.listeners.GrantAnyoneReaderRunnable;
import app.network.ApiClient;

public final class FolderClickListener implements View.OnClickListener {
    public final DriveFilesAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        DriveFilesAdapter.ItemListener listener = adapter.listener;

        // The folder check reads the adapter's list, but the ids below come from the activity's
        // driveFiles, so both lists must hold the same files in the same order.
        boolean isFolder = adapter.files.get(position).getMimeType().equalsIgnoreCase("application/vnd.google-apps.folder");
        DriveAuthenticationActivity driveAuthenticationActivity =
                ((DriveAuthCallbackAdapter) listener).activity;
        if (isFolder) {
            driveAuthenticationActivity.loading = false;
            String id = driveAuthenticationActivity.driveFiles.get(position).getId();
            driveAuthenticationActivity.folderStack.add(id);
            driveAuthenticationActivity.listFiles(id);
            return;
        }
        String fileId = driveAuthenticationActivity.driveFiles.get(position).getId();
        AppUtils appUtils = driveAuthenticationActivity.sessionHelper;
        appUtils.showPersistentSnackbar(appUtils.getRootView(driveAuthenticationActivity), ApiClient.getStrings(driveAuthenticationActivity.sessionHelper).getLoading());
        // Runs off the main thread, so the tap returns at once while the snackbar stays up.
        new Thread(new GrantAnyoneReaderRunnable(driveAuthenticationActivity, fileId)).start();
    }

    public FolderClickListener(DriveFilesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
