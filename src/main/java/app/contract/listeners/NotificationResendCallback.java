/*
 * Reacts to the reply to a resend-notification request on the contract file details screen. It
 * reaches the activity through the wrapper it was built with.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the resend-notification reply. Both outcomes hide the helper and give feedback. Only a
 * 2xx response shows the alert.
 */
public class NotificationResendCallback implements Callback<ResponseBody> {
    /**
     * Only the wrapper's activity is used, and it is read each time a handler runs.
     */
    public final ContractFileDetailsCallback wrapper;

    public NotificationResendCallback(ContractFileDetailsCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // A network failure shows no alert or error message to the user.
        wrapper.activity.signatureRequestHelper.dismiss();
        wrapper.activity.sessionManager.triggerFeedback(null);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // These run before the status check, so a non-2xx reply also clears the progress but shows
        // nothing.
        wrapper.activity.signatureRequestHelper.dismiss();
        wrapper.activity.sessionManager.triggerFeedback(null);
        if (response.isSuccessful()) {
            ContractFileDetailsActivity activity = wrapper.activity;
            // The title is empty, so the localized notification text is the whole message.
            activity.showAlertDialog("", ApiClient.getStrings(activity.sessionManager).getNotificationSent(), false);
        }
    }
}
