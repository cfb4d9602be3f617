/*
 * Shows a secure slide-in dialog with the contract's signing status. The dialog and its
 * RecyclerView go to ContractFileDetailsCallback, which receives the server's answer for this file
 * id. The back image uses SignStatusBackClickListener.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import app.network.ApiClient;

public final class UserStatusClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;

    public UserStatusClickListener(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.sessionManager.disableClickTemporarily(v);
        Dialog dialog = new Dialog(activity, R.style.DialogSlideAnim);
        // FLAG_SECURE blocks screenshots of the dialog.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The content must be set before the findViewById calls below, which return null on a
        // dialog without it.
        dialog.setContentView(R.layout.design_contract_show_user_status);
        ((TextView) dialog.findViewById(R.id.title)).setText(ApiClient.getStrings(activity.sessionManager).getSignStatus());
        ((TextView) dialog.findViewById(R.id.resendNotification)).setText(ApiClient.getStrings(activity.sessionManager).getResend());
        RecyclerView mRecyclerView = dialog.findViewById(R.id.mRecyclerView);
        dialog.findViewById(R.id.backImgView).setOnClickListener(new SignStatusBackClickListener(activity, dialog));
        // The helper is shown before the request is sent and is not hidden in this method.
        activity.signatureRequestHelper.show();
        // The path is "file/dateChangeObj/" followed by the file id.
        ApiClient.getService().fetchDocument(new StringBuilder("file/dateChangeObj/").append(activity.fileId).toString(), activity.portalToken).enqueue(new ContractFileDetailsCallback(activity, mRecyclerView, dialog));
        // The dialog is shown without waiting for the request, which completes later through the
        // callback.
        dialog.show();
    }
}
