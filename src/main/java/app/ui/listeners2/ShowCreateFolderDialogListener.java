/*
 * Dialog button listener bound to one MyFolderFragment. Each click calls that fragment's
 * showCreateFolderDialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ShowCreateFolderDialogListener implements DialogInterface.OnClickListener {

    /**
     * This final reference keeps the fragment reachable for as long as the listener exists.
     */
    public final MyFolderFragment fragment;

    public ShowCreateFolderDialogListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reopens the add-category dialog whichever button was pressed.
     */
    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.showCreateFolderDialog();
    }
}
