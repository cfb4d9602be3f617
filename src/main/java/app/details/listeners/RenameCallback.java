/*
 * Retrofit callback for a rename request. Each outcome stops feedback and reverts the progress
 * button's animation. On success the activity is marked changed, a three-second snackbar confirms
 * the rename, both file-name views take the entered text and the dialog closes. A non-success
 * reply reports through TextHelpers but leaves the dialog open. A network failure reports the same
 * way and also dismisses the dialog.
 */
package app.details.listeners;

import android.app.Dialog;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class RenameCallback implements Callback<ResponseBody> {
    public final ViewFilesDetailsActivity activity;
    public final CircularProgressButton button;
    public final TextInputEditText text;
    public final Dialog dialog;

    public RenameCallback(ViewFilesDetailsActivity activity, CircularProgressButton button,
                          TextInputEditText text, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            activity.hasChanged = true;
            activity.fileActionHelper.triggerFeedback(null);
            activity.fileActionHelper.showSnackbar(activity.fileActionHelper.getRootView(activity),
                    ApiClient.getStrings(activity.fileActionHelper).getFileRenamed(), 3000);
            button.revertAnimation(app.network.RequestKeys.ParamsKey);
            // The new name comes from the input field, not the response body, so both views show
            // exactly what was typed.
            activity.fileNameText.setText(text.getText());
            activity.fileNameTextView.setText(text.getText());
            dialog.dismiss();
        } else {
            // The dialog stays open on this path, so the name can be edited and submitted again.
            activity.fileActionHelper.triggerFeedback(null);
            button.revertAnimation(app.network.RequestKeys.ParamsKey);
            TextHelpers.setViewTextWithIndex(activity.fileActionHelper, activity.fileActionHelper,
                    activity.fileActionHelper.getRootView(activity), 3000);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.fileActionHelper.triggerFeedback(null);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        View view = activity.fileActionHelper.getRootView(activity);
        TextHelpers.setViewTextWithIndex(activity.fileActionHelper, activity.fileActionHelper, view, 3000);
        dialog.dismiss();
    }
}
