package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses first, then reloads the network loader and refetches portal
 * info.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final MyFolderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.networkLoader.show();
        fragment.preferences.logoutSession();
    }

    public ConfirmDialogListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }
}
