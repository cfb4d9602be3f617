package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the delete-file reply. Both outcomes hide the helper and clear the session token. Only a
 * 2xx response shows the alert.
 */
public class ContractFileRefreshCallback implements Callback<ResponseBody> {
    public final FileActionsHandler.dialog wrapper;

    public ContractFileRefreshCallback(FileActionsHandler.dialog wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        wrapper.outer.activity.signatureRequestHelper.dismiss();
        wrapper.outer.activity.sessionManager.setToken(null);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        wrapper.outer.activity.signatureRequestHelper.dismiss();
        wrapper.outer.activity.sessionManager.setToken(null);
        if (response.isSuccessful()) {
            ContractFileDetailsActivity activity = wrapper.outer.activity;
            activity.showAlertDialog("", ApiClient.getStrings(activity.sessionManager).getNotificationSent(), false);
        }
    }
}
