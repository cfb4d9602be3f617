/*
 * Back button handler for a dialog: a click only dismisses the dialog given at construction and
 * has no other effect on the activity.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public class SignStatusBackClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public SignStatusBackClickListener(ContractFileDetailsActivity caller, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
