/*
 * Click handler that closes the Dialog it was given; nothing is saved or checked first.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class DismissRenameFileDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissRenameFileDialogListener(Dialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
