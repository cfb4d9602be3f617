/*
 * Finishes the Stripe purchase started by StripeTokenCallback. Every outcome first hides the
 * loading helper. A failed status with a message in the body shows that message in a
 * non-cancelable alert, and every other case shows GenerateTokenActivity's result sheet for
 * success or failure.
 */
package app.pricing.callbacks;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.GenerateTokenActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.api.status.StatusResponse;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeCallback implements Callback<StatusResponse> {
    public final GenerateTokenActivity activity;

    public SubscribeCallback(GenerateTokenActivity GenerateTokenActivity) {
        this.activity = GenerateTokenActivity;
    }

    @Override
    public void onFailure(Call<StatusResponse> callRuntime, Throwable th) {
        activity.loadingHelper.dismiss();
        GenerateTokenActivity.showResultSheet(activity, false);
    }

    @Override
    public void onResponse(Call<StatusResponse> callRuntime, Response<StatusResponse> response) {
        activity.loadingHelper.dismiss();
        boolean isSuccessful = response.isSuccessful();
        StatusResponse message = response.body();

        // All three conditions are needed: a successful reply, a missing body or a null message
        // each fall through to the result sheet, with isSuccessful deciding which version is
        // shown.
        if (!isSuccessful && message != null && message.getMessage() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(message.getMessage());
            try {
                new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setTitle("").setMessage(sb.toString())
                        .setCancelable(false).setPositiveButton(ApiClient.getStrings(activity.session).getOk(), GenerateTokenDismissListener.INSTANCE)
                        .setNegativeButton("", GenerateTokenClickListener.INSTANCE).show();
            } catch (Exception e) {
                // An exception while building or showing the dialog is only logged, and the method
                // still returns without showing the result sheet.
                e.printStackTrace();
            }
            return;
        }
        GenerateTokenActivity.showResultSheet(activity, isSuccessful);
    }
}
