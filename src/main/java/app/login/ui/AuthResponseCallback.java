/*
 * Handles the Retrofit result of an auth request for LoginScreen and routes it to the screen's
 * AuthView listener or to its login alert.
 */
package app.login.ui;

import java.io.IOException;

import app.net.model.user.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthResponseCallback implements Callback<LoginResponse> {
    public final LoginScreen screen;
    public AuthResponseCallback(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        screen.listener.showError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // An error status, or a success with no body, shows the message host.parseErrorMessage
        // extracts from the raw error body. If reading that body throws IOException, an empty
        // message is shown.
        if (!response.isSuccessful() || response.body() == null) {
            try {
                screen.listener.showError(screen.host.parseErrorMessage(response.errorBody().string()));
            } catch (IOException e) {
                screen.listener.showError("");
                e.printStackTrace();
            }
        } else {
            LoginResponse body = response.body();
            if (body.getData() != null) {
                // A body with data and an app token logs in directly; with data but no app token,
                // status 200 shows the login alert instead.
                if (body.getData().getAppToken() != null) {
                    screen.listener.showLoggedIn(body.getData().getToken(), body.getData().getUserInfo().getUserId());
                    return;
                } else if (body.getStatus() == 200) {
                    screen.showLoginAlert(body.getMessage());
                    return;
                }
            } else if (body.getStatus() == 200) {
                screen.showLoginAlert(body.getMessage());
                return;
            }
            // Any other case shows the body's message as an error, for example data present, no
            // app token and status 400.
            screen.listener.showError(body.getMessage());
        }
    }
}
