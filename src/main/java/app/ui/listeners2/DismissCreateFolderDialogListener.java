/*
 * Click handler that dismisses the dialog given to its constructor and does nothing else.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class DismissCreateFolderDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissCreateFolderDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
