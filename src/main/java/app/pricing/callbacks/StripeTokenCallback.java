/*
 * Receives the result of Stripe card tokenization in GenerateTokenActivity. An error shows its
 * localized message in a snackbar above the buy button and hides the loading helper. A token is
 * sent to the buy-plan endpoint together with the plan id from the extras set by
 * ConfirmPaymentClick and the subscription flag as 1 or 0, and SubscribeCallback handles the
 * reply.
 */
package app.pricing.callbacks;

import com.welnolia.banjiapp.ui.pricing.GenerateTokenActivity;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.Token;

import app.network.ApiClient;

import java.util.HashMap;

public class StripeTokenCallback implements ApiResultCallback<Token> {
    public final GenerateTokenActivity activity;

    public StripeTokenCallback(GenerateTokenActivity GenerateTokenActivity) {
        this.activity = GenerateTokenActivity;
    }

    @Override
    public void onError(Exception e) {
        String localizedMessage = e.getLocalizedMessage();
        activity.session.showSnackbarAboveView(activity.session.getRootView(activity), localizedMessage, 5000, activity.buyButton);
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onSuccess(Token token) {
        final GenerateTokenActivity activity = this.activity;
        int flags = GenerateTokenActivity.NO_FLAGS;
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("custTokenId", token.getId());
        hashMap.put("planId", activity.extras.getString("selectedPlanId"));
        hashMap.put("isSubscribe", activity.subscriptionCheckBox.isChecked() ? 1 : 0);

        // The loading helper stays visible here; SubscribeCallback dismisses it when the purchase
        // reply arrives.
        ApiClient.getService().buyPlan(hashMap, activity.userToken).enqueue(new SubscribeCallback(activity));
    }
}
