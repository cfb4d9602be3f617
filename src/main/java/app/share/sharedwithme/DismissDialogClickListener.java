/*
 * View click listener that dismisses the Dialog it was built with, whichever view it is attached
 * to.
 */
package app.share.sharedwithme;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public DismissDialogClickListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public final Dialog dialog;
}
