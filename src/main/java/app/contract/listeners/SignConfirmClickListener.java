/*
 * Handles the tap that starts signing on the details screen. It reads fileInfoResponse, so a
 * response must already be stored there. On the confirm path, OK goes to
 * ContractFileRefreshListener and Cancel to the shared DismissDetailsDialogListener instance.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class SignConfirmClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;

    public SignConfirmClickListener(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The confirm dialog appears only when confirmation is flagged as 1 and
        // getOwnerIdFromCollection differs from the current user. Otherwise the signature dialog
        // opens directly.
        if (activity.fileInfoResponse.getData().getSecureDetails().getDatabase().getConfirmRequired() == 1 && !TextHelpers.getOwnerIdFromCollection(activity.fileInfoResponse).equalsIgnoreCase(activity.currentUserId)) {
            // The dialog is not cancelable, so only its two buttons close it. Any exception while
            // building or showing it is logged, and nothing opens.
            try {
                (new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)).setTitle("").setMessage(ApiClient.getStrings(activity.sessionManager).getRecipientBsignPopup()).setCancelable(false).setPositiveButton(ApiClient.getStrings(activity.sessionManager).getOk(), new ContractFileRefreshListener(activity)).setNegativeButton(ApiClient.getStrings(activity.sessionManager).getCancel(), DismissDetailsDialogListener.INSTANCE).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.showSignatureDialog();
        }

    }
}
