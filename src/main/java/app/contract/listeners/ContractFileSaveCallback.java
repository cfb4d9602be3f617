/*
 * Handles the server reply to saving a contract file under a new name. Both the response path and
 * the failure path first dismiss the activity's signatureRequestHelper. A successful reply copies
 * the typed name into the cached fileInfoResponse and shows the server message in a persistent
 * snackbar. An unsuccessful reply or a transport failure passes the root view to a text helper
 * instead.
 */
package app.contract.listeners;

import android.view.View;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.model.document.DocumentResponse;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractFileSaveCallback implements Callback<DocumentResponse> {

    public final ContractFileDetailsActivity activity;
    public final TextInputEditText nameInput;

    public ContractFileSaveCallback(ContractFileDetailsActivity activity, TextInputEditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onResponse(Call<DocumentResponse> call, Response<DocumentResponse> response) {
        activity.signatureRequestHelper.dismiss();

        if (response.isSuccessful()) {
            DocumentResponse resultBinBody = response.body();
            // The cached name is updated even when the body is null, and every link in this getter
            // chain must be non-null.
            activity.fileInfoResponse.getData().getSecureDetails().getDatabase().setFileName(nameInput.getText().toString());

            // The snackbar needs the body for its message, so an empty body skips it.
            if (resultBinBody != null) {
                activity.sessionManager.showPersistentSnackbar(
                        activity.sessionManager.getRootView(activity),
                        resultBinBody.getMessage()
                );
            }
        } else {
            AppUtils appUtils = activity.sessionManager;
            View root = appUtils.getRootView(activity);
            TextHelpers.setViewTextFromRes(activity.sessionManager, appUtils, root);
        }
    }

    @Override
    public void onFailure(Call<DocumentResponse> call, Throwable t) {
        activity.signatureRequestHelper.dismiss();
        AppUtils appUtils = activity.sessionManager;
        View root = appUtils.getRootView(activity);
        TextHelpers.setViewTextFromRes(activity.sessionManager, appUtils, root);
    }
}
