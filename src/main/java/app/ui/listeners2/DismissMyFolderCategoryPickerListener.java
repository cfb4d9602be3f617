/*
 * Stateless shared dialog-button listener that dismisses the dialog whatever button index it
 * receives.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissMyFolderCategoryPickerListener implements DialogInterface.OnClickListener {
    public static final DismissMyFolderCategoryPickerListener INSTANCE = new DismissMyFolderCategoryPickerListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
