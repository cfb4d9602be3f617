/*
 * Closes the dialog it was built with when the attached back view is clicked.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

public final class VerifySignBackClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public VerifySignBackClickListener(final Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
