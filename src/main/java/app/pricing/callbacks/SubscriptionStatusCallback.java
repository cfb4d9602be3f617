/*
 * Handles the profile reload that SubscriptionToggleCallback starts after an auto-renew change. On
 * a reply with code 200 it saves the profile through the session, reads its autoRenewToggle value,
 * and syncs autoRenewEnabled and the switch to it. HTTP errors go to the session's error handler
 * with the status code. Network failures put the switch back to its last confirmed state.
 */
package app.pricing.callbacks;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

import m.e.a.h.i.i0.json.JsonResponse;
import app.helpers2.AppUtils;
import org.json.JSONException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionStatusCallback implements Callback<JsonResponse> {

    public final MySubscriptionActivity activity;

    public SubscriptionStatusCallback(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        // Closed before any branch runs, which also ends the loading state that
        // SubscriptionToggleCallback leaves open on success.
        this.activity.loadingHelper.dismiss();
        if (response.isSuccessful()) {
            JsonResponse result = response.body();
            if (result != null) {
                // A null body or any other code leaves the saved profile, the flag and the switch
                // as they were.
                if (result.getCode().equalsIgnoreCase("200")) {
                    MySubscriptionActivity activity = this.activity;
                    activity.session.saveUserProfile(result);
                    activity.isRefreshing = false;
                    AppUtils session = activity.session;
                    // Defaults to off. A missing profile, a missing value or a JSONException all
                    // leave it false; only "true" in any letter case, such as "TRUE", turns it on.
                    boolean autoRenew = false;
                    try {
                        if (session.getUserProfile() != null &&
                                session.getUserProfile().getString("autoRenewToggle") != null) {
                            autoRenew = session.getUserProfile().getString("autoRenewToggle")
                                    .equalsIgnoreCase("true");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.autoRenewEnabled = autoRenew;
                    activity.autoRenewSwitch.setChecked(activity.autoRenewEnabled);
                }
            }
        } else {
            MySubscriptionActivity activity = this.activity;
            activity.session.handleErrorCode(response.raw().code(), activity);
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable throwable) {
        this.activity.loadingHelper.dismiss();
        // Raised before setChecked so that AutoRenewToggleListener treats the revert as
        // code-driven and opens no dialog.
        this.activity.isRefreshing = true;
        this.activity.autoRenewSwitch.setChecked(this.activity.autoRenewEnabled);
    }
}
