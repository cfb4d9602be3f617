/*
 * Routes the Retrofit result of a login request to the next step: an account-created notice, the
 * logged-in state, an error, or a second-factor dialog. A 423 response whose error body has a data
 * object opens either the authenticator dialog or TwoStepDialog, chosen by
 * LoginData.isAuthenticator.
 */
package app.login.ui;

import android.util.Log;

import com.welnolia.banjiapp.R;
import com.google.gson.Gson;

import java.io.IOException;

import app.net.model.user.LoginData;
import app.net.model.user.LoginResponse;
import app.security.account.GoogleAuthDialog;
import app.security.account.TwoStepDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResponseCallback implements Callback<LoginResponse> {
    public final LoginScreen screen;
    public LoginResponseCallback(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        screen.listener.showError(screen.host.context.getString(R.string.went_wrong_text));
        Log.d("onFailure_", "onFailure: " + t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // 201 is checked before isSuccessful, so a created response never reaches the body
        // handling below.
        if (response.code() == 201) {
            screen.listener.onCreated();
        } else if (!response.isSuccessful() || response.body() == null) {
            // Every unsuccessful or bodyless response reports "LOCKED" first, before the more
            // specific handling below.
            screen.listener.showError("LOCKED");
            if (response.code() == 423) {
                try {
                    JSONObject errorJson = new JSONObject(response.errorBody().string());
                    if (errorJson.has("data")) {
                        String dataJson = errorJson.getString("data");
                        LoginData loginData = new Gson().fromJson(dataJson, LoginData.class);
                        if (loginData.isAuthenticator()) {
                            String userId = loginData.getUserId();
                            // With an authenticator, the dialog gets the userId, email and
                            // fcmToken. Otherwise TwoStepDialog gets the whole LoginData and a
                            // LoginScreenHost.
                            new GoogleAuthDialog(screen.activity, userId, screen.email, screen.fcmToken, new DeviceVerifyCallback(screen, userId));
                            return;
                        }
                        new TwoStepDialog(screen.activity, screen.context, loginData, new LoginScreenHost(screen));
                        return;
                    }
                } catch (IOException | JSONException e) {
                    // A malformed error body is only printed, and the generic error path below
                    // runs.
                    e.printStackTrace();
                }
            }
            try {
                // For non-423 errors, and for 423 errors without data, the parsed server message
                // is shown as a second error.
                screen.listener.showError(screen.host.parseErrorMessage(response.errorBody().string()));
            } catch (IOException e) {
                screen.listener.showError("");
                e.printStackTrace();
            }
        } else {
            LoginResponse body = response.body();
            // A successful body with data logs in with its token and userId; without data, the
            // body's message is shown.
            if (body.getData() != null) {
                screen.listener.showLoggedIn(body.getData().getToken(), body.getData().getUserInfo().getUserId());
            } else {
                screen.listener.showError(body.getMessage());
            }
        }
    }
}
