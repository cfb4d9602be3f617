/*
 * Handles the reply to a registration request for the register activity. A successful HTTP status
 * calls completeLogin with the stored phone, email and password without reading the body. An error
 * status or a failed call shows an alert whose title and message come from the strings
 * ApiClient.getStrings returns for the session.
 */
package app.auth.listeners;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

public class RegisterSubmitCallback implements Callback<ResponseBody> {
    public final AppRegisterActivity activity;
    /**
     * The constructor fills these fields by position, so callers must pass values in exactly this
     * order.
     */
    public final String phone;
    public final String email;
    public final String password;
    public final String referralCode;

    public RegisterSubmitCallback(AppRegisterActivity activity, String phone, String email, String password, String referralCode) {
        this.activity = activity;
        this.phone = phone;
        this.email = email;
        this.password = password;
        this.referralCode = referralCode;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            activity.completeLogin(phone, email, password);
        } else {
            activity.showAlert(ApiClient.getStrings(activity.session).getError(), ApiClient.getStrings(activity.session).getSomethingWentWrongHint());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.showAlert(ApiClient.getStrings(activity.session).getError(), ApiClient.getStrings(activity.session).getSomethingWentWrongHint());
    }
}
