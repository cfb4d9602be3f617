/*
 * Decides how a dialog on the add-user screen closes when tapped. If the shared flag is set, a
 * non-cancelable alert asks whether to leave with unsaved data. Its positive button goes to
 * ContractAddUserDismissListener and its negative button to DialogCloseListener with the dialog.
 * Otherwise the dialog is dismissed at once.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

import app.network.ApiClient;

public final class AddUserConfirmClickListener implements View.OnClickListener {
    public final ContractAddUserActivity activity;
    public final AtomicBoolean flag;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        activity.sessionManager.bounceViewLight(view);
        if (flag.get()) {
            try {
                new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                        .setTitle(ApiClient.getStrings(activity.sessionManager).getAreYouSure())
                        .setMessage(ApiClient.getStrings(activity.sessionManager).getDataNotSavedIfYouGoBack())
                        .setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(activity.sessionManager).getOk(),
                                ContractAddUserDismissListener.instance)
                        .setNegativeButton(ApiClient.getStrings(activity.sessionManager).getClose(),
                                new DialogCloseListener(dialog))
                        .show();
                // Returning here leaves the dialog open until the user answers the alert.
                return;
            } catch (Exception e) {
                // If building or showing the alert throws, control falls through to the dismiss
                // below, so the dialog still closes.
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }

    public AddUserConfirmClickListener(ContractAddUserActivity activity, AtomicBoolean flag, Dialog dialog) {
        this.activity = activity;
        this.flag = flag;
        this.dialog = dialog;
    }
}
