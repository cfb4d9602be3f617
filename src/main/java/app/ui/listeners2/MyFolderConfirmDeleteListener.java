/*
 * Positive button handler of the folder screen's delete confirmation. It closes the dialog and
 * then calls deleteSelected with an empty string and the flags true and false, leaving the
 * deletion itself to the fragment.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import java.util.Objects;

public final class MyFolderConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final MyFolderFragment fragment;
    public MyFolderConfirmDeleteListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyFolderFragment folderFragment = fragment;
        Objects.requireNonNull(folderFragment);
        dialog.dismiss();
        folderFragment.deleteSelected("", true, false);
    }
}
