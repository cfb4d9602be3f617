package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses first, then shows the network loader and signs out:
 * logoutSession ends the portal session and logs out.
 */
public final class MyFolderDismissAndSignOutListener implements DialogInterface.OnClickListener {
    public final MyFolderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.networkLoader.show();
        fragment.preferences.logoutSession();
    }

    public MyFolderDismissAndSignOutListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }
}
