/*
 * Handles a tap on an option in a dialog for one contract in the shared list. It briefly disables
 * the tapped view and closes the dialog. It then calls submitSignStatus with the stored position,
 * false, an empty string and the stored value.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

public final class SharedContractOptionClickListener implements View.OnClickListener {
    public final ContractSharedWithMeActivity activity;
    public final Dialog dialog;
    public final int position;
    public final String value;

    @Override
    public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        dialog.dismiss();
        activity.submitSignStatus(position, false, "", value);
    }

    public SharedContractOptionClickListener(ContractSharedWithMeActivity activity, Dialog dialog, int position, String value) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.value = value;
    }
}
