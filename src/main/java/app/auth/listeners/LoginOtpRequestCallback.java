/*
 * Receives the OTP verification reply for a phone number. A successful HTTP status hands the
 * number to the activity's mobile-update step. An error status and a network failure both show the
 * same invalid-OTP alert, so the user cannot tell a wrong code from a lost connection.
 */
package app.auth.listeners;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the OTP verification response: proceeds to the mobile-update step on success,
 * or shows an alert dialog on failure.
 */
public class LoginOtpRequestCallback implements Callback<ResponseBody> {
    public final AppLoginActivity activity;
    public final String phoneNumber, password;

    public LoginOtpRequestCallback(AppLoginActivity activity, String phoneNumber, String password) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Success is judged by HTTP status alone; the response body is not read.
        if (response.isSuccessful()) {
            activity.submitMobileUpdate(phoneNumber);
        } else {
            activity.showAlert(ApiClient.getStrings(activity.loginUiHelper).getInvalidOtp(), ApiClient.getStrings(activity.loginUiHelper).getInvalidOtpMsg());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.showAlert(ApiClient.getStrings(activity.loginUiHelper).getInvalidOtp(), ApiClient.getStrings(activity.loginUiHelper).getInvalidOtpMsg());
    }
}
