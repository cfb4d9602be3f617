/*
 * Retrofit callback for a request started from the signing dashboard. Both outcomes hide the
 * progress bar, trigger feedback and show a long snackbar above the upload button. Only a server
 * response, successful or not, reloads the signed files list.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers2.AppUtils;
import app.network.ApiClient;

public class BSignRemoveItemsCallback implements Callback<ResponseBody> {
    public BSignRemoveItemsCallback(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {
        this.fragment.mProgressBar.setVisibility(View.GONE);
        this.fragment.sessionHelper.triggerFeedback(null);
        AppUtils sessionHelper = fragment.sessionHelper;
        // isSuccessful is true only for 2xx codes, so a 404 or 500 reply shows the error hint even
        // though the call completed.
        String message = response.isSuccessful() ? ApiClient.getStrings(
                this.fragment.sessionHelper).getUploadSuccess() : ApiClient.getStrings(
                this.fragment.sessionHelper).getSomethingWentWrongHint();
        sessionHelper.showLongSnackbarAboveView(fragment.container, message, this.fragment.uploadFab);
        // Runs after success and error replies alike; a network failure in onFailure leaves the
        // list as it is.
        this.fragment.loadSignedFiles(true);
    }

    /**
     * Called when no HTTP response arrived, so only the error hint is shown and nothing is
     * reloaded.
     */
    @Override
    public void onFailure(Call<ResponseBody> call,
                          Throwable t) {
        this.fragment.mProgressBar.setVisibility(View.GONE);
        this.fragment.sessionHelper.triggerFeedback(null);
        AppUtils sessionHelper = fragment.sessionHelper;
        String message = ApiClient.getStrings(sessionHelper).getSomethingWentWrongHint();
        sessionHelper.showLongSnackbarAboveView(fragment.container, message, this.fragment.uploadFab);
    }

    public final BSignDashboardFragment fragment;
}
