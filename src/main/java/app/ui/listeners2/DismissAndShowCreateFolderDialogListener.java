/*
 * Handles the picker's create-folder choice: it briefly blocks repeat taps, bounces the tapped
 * view, closes the picker dialog, then opens the create-folder dialog.
 */
package app.ui.listeners2;

import android.view.View;

public final class DismissAndShowCreateFolderDialogListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;

    public DismissAndShowCreateFolderDialogListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.sessionManager.disableClickTemporarily(v);
        fragment.sessionManager.bounceViewStrong(v);
        fragment.pickerDialog.dismiss();
        fragment.showCreateFolderDialog();
    }
}
