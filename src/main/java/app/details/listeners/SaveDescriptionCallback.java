/*
 * Retrofit callback for saving a file description. Each outcome first dismisses shareDialogHelper.
 * A successful reply writes the input text into the cached file details and, when the body is
 * present, shows its message in a persistent snackbar. An error reply and a network failure both
 * report through TextHelpers.setViewTextFromRes on the root view.
 */
package app.details.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.helpers.TextHelpers;
import app.model.document.DocumentResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveDescriptionCallback implements Callback<DocumentResponse> {
    public final ViewFilesDetailsActivity activity;
    public final TextInputEditText text;

    public SaveDescriptionCallback(ViewFilesDetailsActivity activity, TextInputEditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResponse(Call<DocumentResponse> call, Response<DocumentResponse> response) {
        activity.shareDialogHelper.dismiss();
        if (response.isSuccessful()) {
            DocumentResponse documentResponse = response.body();
            // The cache is updated from the input field even when the body is null, so only the
            // snackbar depends on the body.
            activity.fileResponse.getData().getSecureDetails().getDatabase().setDescription(text.getText().toString());
            if (documentResponse != null) {
                View view = activity.fileActionHelper.getRootView(activity);
                activity.fileActionHelper.showPersistentSnackbar(view, documentResponse.getMessage());
            }
        } else {
            View view = activity.fileActionHelper.getRootView(activity);
            TextHelpers.setViewTextFromRes(activity.fileActionHelper, activity.fileActionHelper, view);
        }
    }

    @Override
    public void onFailure(Call<DocumentResponse> call, Throwable t) {
        activity.shareDialogHelper.dismiss();
        View view = activity.fileActionHelper.getRootView(activity);
        TextHelpers.setViewTextFromRes(activity.fileActionHelper, activity.fileActionHelper, view);
    }
}
