/*
 * Receives the outcome of a ProfileRequester call made for a ViewFilesDetailsActivity and closes
 * that activity's shareDialogHelper when it arrives.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers2.ProfileRequester;

/**
 * Whatever the result flag, the share dialog is dismissed.
 */
public final class ProgressHideListener implements ProfileRequester.ProfileListener {
    public ProgressHideListener(ViewFilesDetailsActivity viewFilesDetailsActivity) {
        this.activity = viewFilesDetailsActivity;
    }

    public final ViewFilesDetailsActivity activity;

    @Override
    public final void onResult(boolean bool) {
        // The flag is never read, so a failed request closes it too.
        this.activity.shareDialogHelper.dismiss();
    }
}
