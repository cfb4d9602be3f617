/*
 * Generic view click handler that closes whatever dialog it was built with; the clicked view is
 * ignored.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissViewListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissViewListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
