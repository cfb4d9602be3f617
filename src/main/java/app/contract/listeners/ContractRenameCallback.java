/*
 * Finishes a file rename request started from the details screen. Success and failure both stop
 * haptic feedback, revert the button animation and dismiss the dialog. Only success copies the
 * typed name into the screen's title and file name views and shows a snackbar for 3000 ms; failure
 * shows a message through TextHelpers instead.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractRenameCallback implements Callback<ResponseBody> {

     public final ContractFileDetailsActivity activity;
     public final CircularProgressButton button;
     public final TextInputEditText input;
     public final Dialog dialog;

    public ContractRenameCallback(final ContractFileDetailsActivity activity, final CircularProgressButton button, final TextInputEditText input, final Dialog dialog) {
         this.activity = activity;
         this.button = button;
         this.input = input;
         this.dialog = dialog;
    }

    /**
     * Every response comes here whatever its status code; only successful ones take the success path.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // Sending the error response to onFailure means non-2xx replies get the same cleanup
            // as network errors, with the status code carried in the exception message.
            onFailure(call, new Exception("HTTP " + response.code()));
            return;
        }


        activity.sessionManager.triggerFeedback(null);

        activity.sessionManager.showSnackbar(activity.sessionManager.getRootView(activity),
                ApiClient.getStrings(activity.sessionManager).getDownloadSuccessfully(), 3000);

        Objects.requireNonNull(this.button);
        this.button.revertAnimation(app.network.RequestKeys.ParamsKey);

        // Both views take the name that is still in the input box, so it must not be cleared
        // before the reply arrives.
        activity.titleTextView.setText(this.input.getText());
        activity.fileNameTextView.setText(this.input.getText());

        this.dialog.dismiss();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Unlike onResponse, this path changes no titles, so the old name stays on screen.
        activity.sessionManager.triggerFeedback(null);

        Objects.requireNonNull(this.button);
        this.button.revertAnimation(app.network.RequestKeys.ParamsKey);

        View rootView = activity.sessionManager.getRootView(activity);
        TextHelpers.setViewTextWithIndex(activity.sessionManager, activity.sessionManager, rootView, 3000);

        this.dialog.dismiss();
    }
}
