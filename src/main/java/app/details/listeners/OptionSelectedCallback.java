/*
 * Share-dialog callback that reopens the share-link dialog each time the action fires, passing the
 * checked flag captured at construction and true.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.files.dialog.ShareQrDialog;

public final class OptionSelectedCallback implements ShareQrDialog.ShareActionCallback {
    public final ViewFilesDetailsActivity activity;
    public final boolean checked;

    public OptionSelectedCallback(ViewFilesDetailsActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void onAction() {
        activity.showShareLinkDialog(checked, true);
    }
}
