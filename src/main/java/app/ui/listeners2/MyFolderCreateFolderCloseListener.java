/*
 * Dismisses the Dialog given at construction when the attached view is clicked; the clicked view
 * is not used.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class MyFolderCreateFolderCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public MyFolderCreateFolderCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
