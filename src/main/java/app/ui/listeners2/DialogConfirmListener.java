/*
 * Confirm-button listener that asks the folder fragment to delete the selection for the stored
 * tag, and then closes the dialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final MyFolderFragment owner;
    public final String tag;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Deletion is started before the dismiss. The two flag values are passed through
        // unchanged.
        owner.deleteSelected(tag, false, true);
        dialog.dismiss();
    }

    public DialogConfirmListener(MyFolderFragment owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }
}
