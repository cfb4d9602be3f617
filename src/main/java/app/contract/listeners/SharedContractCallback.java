/*
 * Gets the share details of one item on the shared-with-me screen and shows them in a read-only
 * sheet. position picks the item, and isFile decides whether its file name or its category name
 * titles the sheet.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

import api.model.signature.SignDocumentDetails;
import app.helpers.TextHelpers;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import m.e.a.h.i.h0.share.ShareResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of a contract shared with the user: a sheet listing who it is shared with. The owner
 * manages access, so the list only opens a user's profile.
 */
public class SharedContractCallback implements Callback<ShareResponse> {
    public final ContractSharedWithMeActivity activity;
    public final int position;
    public final boolean isFile;

    public SharedContractCallback(ContractSharedWithMeActivity activity, int position, boolean isFile) {
        this.activity = activity;
        this.position = position;
        this.isFile = isFile;
    }

    @Override
    public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
        // The helper is dismissed first on both paths, so its progress never outlives the call.
        activity.helper.dismiss();
        // A 2xx reply with no body is treated as an error, the same as a failed status.
        if (!response.isSuccessful() || response.body() == null) {
            activity.session.showGenericError();
            return;
        }
        // Needs contracts to be non-empty and position to be a valid index within its first entry.
        SignDocumentDetails item = (SignDocumentDetails) TextHelpers.getSignatureItemAt(activity.contracts.get(0), position);
        SharedByMeDetailsAdapter.showReadOnlySheet(activity, activity.session, isFile ? item.getFileName() : item.getCategoryName(),
                response.body(), activity.helper, new SharedContractProgressHideListener(this));
    }

    @Override
    public void onFailure(Call<ShareResponse> call, Throwable t) {
        activity.helper.dismiss();
        activity.session.showGenericError();
    }
}
