/*
 * Handles the reply to a history request for a contract file shown in a dialog. Both callbacks
 * first dismiss the activity's signatureRequestHelper. On a network failure or a non-success HTTP
 * status, the handler closes the dialog and sets text on the activity's root view through
 * TextHelpers. A successful reply with data fills the recycler view through a
 * DateChangeStatusAdapter. The first entry whose approval status is 2 reveals and wires the
 * resend-notification button, and that button's confirmation dialog calls back into this object
 * through FileDeleteConfirmListener. Null or empty data shows the no-data text instead.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.model.history.HistoryResponse;
import app.contract.folder.list.DateChangeStatusAdapter;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;

public class ContractFileDetailsCallback implements Callback<HistoryResponse> {

    public final ContractFileDetailsActivity activity;
    public final RecyclerView recyclerView;
    public final Dialog dialog;

    public ContractFileDetailsCallback(ContractFileDetailsActivity activity, RecyclerView recyclerView,
                                       Dialog dialog) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
    }


    @Override
    public void onFailure(Call<HistoryResponse> call, Throwable t) {
        // Dismissed before any branching, so the helper is closed whatever the outcome of the
        // request.
        activity.signatureRequestHelper.dismiss();
        activity.sessionManager.triggerFeedback(null);
        dialog.dismiss();
        AppUtils sessionManager = activity.sessionManager;
        View rootView = sessionManager.getRootView(activity);
        TextHelpers.setViewTextFromRes(activity.sessionManager, sessionManager, rootView);
    }

    @Override
    public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
        activity.signatureRequestHelper.dismiss();

        if (response.isSuccessful()) {
            HistoryResponse responseBody = response.body();
            // Null or empty data falls to the else branch, which shows the no-data message in the
            // dialog instead of building an adapter.
            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                DateChangeStatusAdapter adapter = new DateChangeStatusAdapter(activity.sessionManager, response.body(), new FileDetailsCallback(this, response.body()));
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                if (responseBody.getData().isEmpty()) {
                    return;
                } else {
                    int size = responseBody.getData().size();
                    // Scans in order and breaks at the first entry with status 2, so the button
                    // gets one listener even if several entries match. For example, statuses [1,
                    // 2, 2] match at index 1 and the loop stops there.
                    for (int i = 0; i < size; ++i) {
                        // An entry with status 2 enables the resend notification button
                        if (response.body().getData().get(i).getIsApproved() == 2) {
                            // Nothing in this callback hides the button again; it only ever makes
                            // it visible.
                            dialog.findViewById(R.id.resendNotification).setVisibility(View.VISIBLE);
                            dialog.findViewById(R.id.resendNotification).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {

                                        ContractFileDetailsActivity c = activity;
                                        Objects.requireNonNull(c);
                                        // The confirm dialog cannot be cancelled, so the user must
                                        // choose. Confirm hands this callback to
                                        // FileDeleteConfirmListener, and cancel uses
                                        // DismissDialogListener. All three texts come from
                                        // ApiClient.getStrings for the activity's sessionManager.
                                        new MaterialAlertDialogBuilder(c, R.style.RoundedShapeDialog)
                                                .setTitle("")
                                                .setMessage(ApiClient.getStrings(activity.sessionManager).getResendNotification())
                                                .setCancelable(false)
                                                .setPositiveButton(ApiClient.getStrings(activity.sessionManager).getConfirm(),
                                                        new FileDeleteConfirmListener(ContractFileDetailsCallback.this))
                                                .setNegativeButton(ApiClient.getStrings(activity.sessionManager).getCancel(), DismissDialogListener.INSTANCE)
                                                .show();
                                    } catch (Exception e) {
                                        // Any exception while building or showing the confirm
                                        // dialog is printed and swallowed, so the click then has
                                        // no visible effect.
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            } else {
                // The dialog stays open here, so the user sees the no-data text inside it.
                dialog.findViewById(R.id.noDataAvailText).setVisibility(View.VISIBLE);
                ((TextView) dialog.findViewById(R.id.noDataAvailText)).setText(ApiClient.getStrings(activity.sessionManager).getNoData());
            }
        }
        else {
            // A non-success HTTP status gets the same handling as a network failure: the dialog
            // closes and the root view text is updated.
            dialog.dismiss();
            AppUtils sessionManager = activity.sessionManager;
            View rootView = sessionManager.getRootView(activity);
            TextHelpers.setViewTextFromRes(activity.sessionManager, sessionManager, rootView);
        }
    }
}
