/*
 * Passcode callback that passes the entered passcode, together with the folder id fixed at
 * construction, to the activity's handleScanResult.
 */
package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.files.dialog.PasscodeDialog;

public final class SubFolderRefreshCallback implements PasscodeDialog.PasscodeCallback {
    public final SharedByMeSubFolderActivity activityHolder;
    /**
     * Folder id captured when the callback is created and sent unchanged with each passcode.
     */
    public final String folderId;

    public SubFolderRefreshCallback(SharedByMeSubFolderActivity activityHolder, String folderId) {
        this.activityHolder = activityHolder;
        this.folderId = folderId;
    }

    @Override
    public void onPasscodeEntered(String passcode) {
        activityHolder.handleScanResult(folderId, passcode);
    }
}
