/*
 * View click listener that dismisses the Dialog captured at construction, whichever view it is
 * attached to.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissOnClickListener implements android.view.View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
