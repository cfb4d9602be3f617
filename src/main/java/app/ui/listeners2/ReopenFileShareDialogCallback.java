/*
 * Action callback for ShareQrDialog that reopens the file share dialog for the stored folder name,
 * passing true to showFileShareDialog.
 */
package app.ui.listeners2;

import app.files.dialog.ShareQrDialog;

public final class ReopenFileShareDialogCallback implements ShareQrDialog.ShareActionCallback {
    public final MyFolderFragment fragment;
    public final String folderName;

    public ReopenFileShareDialogCallback(MyFolderFragment fragment, String folderName) {
        this.fragment = fragment;
        this.folderName = folderName;
    }

    @Override
    public final void onAction() {
        fragment.showFileShareDialog(folderName, true);
    }
}
