/*
 * The progress helper closes on every outcome. An HTTP success fires feedback and shows a
 * two-second snackbar, while an error status or a transport failure shows the generic error.
 */
package app.ui.listeners2;

import app.helpers2.AppUtils;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the result of an add-category request on the host fragment.
 */
public class HomeAddCategoryCallback implements Callback<Object> {
    public final HomeDashboardFragment host;

    public HomeAddCategoryCallback(HomeDashboardFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Dismissed before branching, so the progress indicator closes whichever branch follows.
        host.progressHelper.dismiss();
        if (response.isSuccessful()) {
            host.sessionManager.triggerFeedback(null);
            AppUtils sessionManager = host.sessionManager;
            sessionManager.showSnackbar(host.containerLayout, ApiClient.getStrings(sessionManager).getDetailsUpdated(), 2000);
        } else {
            host.sessionManager.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        host.sessionManager.showGenericError();
        host.progressHelper.dismiss();
    }
}
