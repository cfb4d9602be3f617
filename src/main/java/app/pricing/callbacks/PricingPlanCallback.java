/*
 * Refreshes the stored user profile from a server reply. An error status is passed as its HTTP
 * code to the session's error handler. A body whose code field equals "200", compared ignoring
 * case, is saved through the session. A missing body or any other code leaves the profile
 * unchanged, and a network failure has no effect.
 */
package app.pricing.callbacks;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PricingPlanCallback implements Callback<JsonResponse> {
    public final ChoosePricingPlanActivity activity;

    public PricingPlanCallback(ChoosePricingPlanActivity ChoosePricingPlanActivity) {
        this.activity = ChoosePricingPlanActivity;
    }

    @Override
    public void onFailure(Call<JsonResponse> callRuntime, Throwable th) {
    }

    @Override
    public void onResponse(Call<JsonResponse> callRuntime, Response<JsonResponse> response) {
        if (!response.isSuccessful()) {
            activity.session.handleErrorCode(response.raw().code(), activity);
            return;
        }

        JsonResponse profileResponse = response.body();

        if (profileResponse == null || !profileResponse.getCode().equalsIgnoreCase("200")) {
            return;
        }

        activity.session.saveUserProfile(profileResponse);
    }
}
