/*
 * Receives the server's reply to the contact form sent by ContactFormClick, always first hiding
 * the loading overlay that the click showed. A successful HTTP status shows a persistent snackbar
 * with the localized request-received text; a failed status or a network failure shows the same
 * error message through TextHelpers.
 */
package app.pricing.callbacks;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFormCallback implements Callback<ResponseBody> {
    public final ChoosePricingPlanActivity activity;

    public ContactFormCallback(ChoosePricingPlanActivity ChoosePricingPlanActivity) {
        this.activity = ChoosePricingPlanActivity;
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> callRuntime, Throwable th) {
        activity.loadingOverlay.dismiss();
        TextHelpers.setViewTextWithIndex(activity.session, activity.session, activity.session.getRootView(activity), 5000);
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> callRuntime, Response<ResponseBody> response) {
        activity.loadingOverlay.dismiss();
        // Only the HTTP status is checked; the body is not read.
        if (response.isSuccessful()) {
            activity.session.showPersistentSnackbar(activity.session.getRootView(activity), ApiClient.getStrings(activity.session).getRequestReceived());
        } else {
            TextHelpers.setViewTextWithIndex(activity.session, activity.session, activity.session.getRootView(activity), 5000);
        }
    }
}
