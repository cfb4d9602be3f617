/*
 * Click handler that closes the dialog it was constructed with, whichever view was clicked, and
 * keeps no other state.
 */
package app.files.dialog;

import android.app.Dialog;
import android.view.View;

public final class AccessLimitCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public AccessLimitCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
