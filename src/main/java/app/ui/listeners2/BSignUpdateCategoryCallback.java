/*
 * Handles the server's reply to a category update started from a dialog with a progress button.
 * Every outcome reverts the button animation and calls triggerFeedback(null), then shows a
 * snackbar anchored above uploadFab inside the fragment's container. A network failure keeps the
 * dialog open so the user can retry, while any HTTP reply, good or bad, closes it.
 */
package app.ui.listeners2;

import androidx.appcompat.app.AlertDialog;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BSignUpdateCategoryCallback implements Callback<Object> {
    public final BSignDashboardFragment fragment;
    public final AlertDialog dialog;
    public final CircularProgressButton button;

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        fragment.sessionHelper.triggerFeedback(null);
        AppUtils utils = fragment.sessionHelper;
        // A failure uses the long snackbar helper with the generic error label and no explicit
        // duration.
        utils.showLongSnackbarAboveView(fragment.container, ApiClient.labels(utils).getSomethingWentWrong(), fragment.uploadFab);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        dialog.dismiss();
        fragment.sessionHelper.triggerFeedback(null);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        AppUtils utils;
        String message;
        int duration;
        // Only a successful status reloads the signed files; the success message gets a duration
        // argument of 3000 and the error message 2000.
        if (response.isSuccessful()) {
            fragment.loadSignedFiles(true);
            utils = fragment.sessionHelper;
            message = ApiClient.labels(utils).getUploadSuccess();
            duration = 3000;
        } else {
            utils = fragment.sessionHelper;
            message = ApiClient.labels(utils).getSomethingWentWrong();
            duration = 2000;
        }
        utils.showSnackbarAboveView(fragment.container, message, duration, fragment.uploadFab);
        dialog.dismiss();
    }

    public BSignUpdateCategoryCallback(BSignDashboardFragment bSignDashboardFragment, AlertDialog alertDialog, CircularProgressButton circularProgressButton) {
        this.fragment = bSignDashboardFragment;
        this.dialog = alertDialog;
        this.button = circularProgressButton;
    }
}
