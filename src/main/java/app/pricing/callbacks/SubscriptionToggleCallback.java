/*
 * Receives the reply to the auto-renew change request. On HTTP success it shows the server's
 * message, or a default changes-saved text, in a snackbar for 10000 ms and then requests the
 * profile again. In that case the loading helper is left for SubscriptionStatusCallback to close.
 * On an HTTP error or a network failure it closes the loading helper, puts the switch back to
 * autoRenewEnabled and shows a message through TextHelpers.setViewTextWithIndex.
 */
package app.pricing.callbacks;

import app.helpers.TextHelpers;

import android.view.View;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

import api.model.ResultEnvelope;
import app.helpers2.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class SubscriptionToggleCallback implements Callback<ResultEnvelope> {

    public final MySubscriptionActivity activity;

    public SubscriptionToggleCallback(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResultEnvelope> call, Response<ResultEnvelope> response) {
        if (response.isSuccessful()) {
            ResultEnvelope result = response.body();
            MySubscriptionActivity activity = this.activity;
            AppUtils session = activity.session;
            session.showSnackbar(session.getRootView(activity), result.getMessage() == null ?
                            ApiClient.getStrings(this.activity.session).getChangesSaved() :
                            result.getMessage(),
                    10000);

            // Reload the profile so the switch reflects the server state
            MySubscriptionActivity subscriptionActivity = this.activity;
            // The switch is not touched here; its final state comes from the profile that this
            // chained request loads.
            ApiClient.getApiService().getProfileView(subscriptionActivity.session.getPortalToken())
                    .enqueue(new SubscriptionStatusCallback(subscriptionActivity));
        } else {
            this.activity.loadingHelper.dismiss();
            MySubscriptionActivity activity = this.activity;
            AppUtils session = activity.session;
            View view = session.getRootView(activity);
            TextHelpers.setViewTextWithIndex(this.activity.session, session, view, 10000);
            // Raised before setChecked so that the listener treats the revert as code-driven and
            // does not reopen the confirmation dialog.
            activity.isRefreshing = true;
            activity.autoRenewSwitch.setChecked(activity.autoRenewEnabled);
        }
    }

    @Override
    public void onFailure(Call<ResultEnvelope> call, Throwable throwable) {
        this.activity.loadingHelper.dismiss();

        MySubscriptionActivity activity = this.activity;
        // Same revert as the error branch: the flag is set first, then the switch goes back to the
        // last confirmed state.
        activity.isRefreshing = true;
        activity.autoRenewSwitch.setChecked(activity.autoRenewEnabled);

        AppUtils session = activity.session;
        View view = session.getRootView(activity);
        TextHelpers.setViewTextWithIndex(this.activity.session, session, view, 10000);
    }
}
