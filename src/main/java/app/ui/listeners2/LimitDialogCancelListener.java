/*
 * Click handler that dismisses the dialog passed at construction, whichever view inside it was
 * tapped.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class LimitDialogCancelListener implements View.OnClickListener {
    public LimitDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int noFlag = HomeDashboardFragment.NO_FLAG;
        dialog.dismiss();
    }

    public final Dialog dialog;
}
