/*
 * Handles the server's reply to the PayPal payment request queued by ConfirmPaymentClick. It
 * always hides the loading overlay first, then shows the gateway error for a network failure, an
 * error status, or a body that lacks a redirect URL. Otherwise it opens ConfirmPaymentActivity
 * with the selected plan id and the payment URL, sliding it in from the right.
 */
package app.pricing.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.welnolia.banjiapp.ui.pricing.ConfirmPaymentActivity;

import app.api.redirect.RedirectResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentUrlCallback implements Callback<RedirectResponse> {
    public final ChoosePricingPlanActivity activity;

    public PaymentUrlCallback(ChoosePricingPlanActivity ChoosePricingPlanActivity) {
        this.activity = ChoosePricingPlanActivity;
    }

    @Override
    public void onFailure(Call<RedirectResponse> callRuntime, Throwable th) {
        activity.loadingOverlay.dismiss();
        ChoosePricingPlanActivity.showGatewayError(activity);
    }

    @Override
    public void onResponse(Call<RedirectResponse> callRuntime, Response<RedirectResponse> response) {
        activity.loadingOverlay.dismiss();
        if (!response.isSuccessful()) {
            ChoosePricingPlanActivity.showGatewayError(activity);
            return;
        }

        RedirectResponse stringResponse = response.body();
        // Each level is checked because any of body, data or redirect URL may be null; any one
        // missing piece ends in the same gateway error.
        if (stringResponse == null || stringResponse.getData() == null || stringResponse.getData().getRedirectUrl() == null) {
            ChoosePricingPlanActivity.showGatewayError(activity);
            return;
        }

        String paymentUrl = stringResponse.getData().getRedirectUrl();
        Intent intent = new Intent(activity, ConfirmPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("selectedPlanId", activity.selectedPlanId);
        bundle.putString("paymentUrl", paymentUrl);
        intent.putExtras(bundle);
        // Request code 1007 separates this result from the Stripe flow's 1005 in the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 1007);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
