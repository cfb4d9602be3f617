/*
 * Closes the dialog given at construction when the attached view is clicked; the clicked view
 * itself is not used.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

public final class ContractSharedDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ContractSharedDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
