/*
 * Handles the reply to a support request sent from SupportActivity. Both outcomes first dismiss
 * the activity's view controller. Success shows a persistent request-received snackbar. An HTTP
 * error or a network failure calls TextHelpers.setViewTextWithIndex with the session, the root
 * view and 5000.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.SupportActivity;

import app.helpers.TextHelpers;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportCallback implements Callback<ResponseBody> {

    // Context
    public final SupportActivity activity;

    public SupportCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.viewController.dismiss();
        TextHelpers.setViewTextWithIndex(
                activity.session,
                activity.session,
                activity.session.getRootView(activity),
                5000);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.viewController.dismiss();
        if (response.isSuccessful()) {
            activity.session.showPersistentSnackbar(activity.session.getRootView(activity),
                    ApiClient.getStrings(activity.session).getRequestReceived());
        } else {
            // This is the same call as the network-failure path, so HTTP errors and network
            // failures reach the user alike.
            TextHelpers.setViewTextWithIndex(
                    activity.session,
                    activity.session,
                    activity.session.getRootView(activity),
                    5000);
        }
    }
}
