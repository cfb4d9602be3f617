/*
 * Retry button of a server error dialog. It closes the dialog, asks the folder fragment to reload
 * its list and ignores the button index.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ServerErrorRetryListener implements DialogInterface.OnClickListener {
    public final MyFolderFragment owner;
    public ServerErrorRetryListener(MyFolderFragment fragment) {
        owner = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        owner.reloadList();
    }
}
