/*
 * Handles the reply to an upload request made from the signing dashboard. A successful reply
 * closes the dialog, plays feedback, shows a success snackbar above the upload button and reloads
 * the signed file list. Any failure, including an unsuccessful HTTP code routed into onFailure,
 * restores the progress button and shows an error snackbar while the dialog stays open.
 */
package app.ui.listeners2;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BSignAddCategoryCallback implements Callback<Object> {
    public final BSignDashboardFragment fragment;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final CircularProgressButton button;

    public BSignAddCategoryCallback(BSignDashboardFragment fragment, androidx.appcompat.app.AlertDialog dialog, CircularProgressButton button) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Retrofit calls onResponse for every HTTP reply, including 4xx and 5xx codes. Only a
        // successful reply leads to the success snackbar and reload.
        if (!response.isSuccessful()) {
            // Reusing onFailure keeps a single error path; the Throwable passed here is not read
            // there.
            onFailure(call, new Exception());
            return;
        }
        dialog.dismiss();

        fragment.sessionHelper.triggerFeedback(null);
        fragment.sessionHelper.showLongSnackbarAboveView(fragment.container, ApiClient.getStrings(fragment.sessionHelper).getUploadSuccess(), fragment.uploadFab);
        fragment.loadSignedFiles(true);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // revertAnimation undoes the loading animation on the button that started the request, so
        // it can be pressed again.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        fragment.sessionHelper.triggerFeedback(null);

        fragment.sessionHelper.showLongSnackbarAboveView(fragment.container, ApiClient.getStrings(fragment.sessionHelper).getSomethingWentWrongHint(), fragment.uploadFab);
    }
}
