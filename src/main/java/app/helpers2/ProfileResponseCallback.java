/*
 * Handles the public-profile reply for a ProfileRequester. A successful reply reports true and
 * opens the profile, while any other reply reports false and shows a persistent error snackbar. A
 * network failure only reports false and shows no message.
 */
package app.helpers2;

import android.view.View;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.profile.ProfileResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileResponseCallback implements Callback<ProfileResponse> {
    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if (response.isSuccessful()) {
            // The listener hears of success before the profile screen is opened.
            request.listener.onResult(true);
            request.session.openPublicProfile(request.username, request.activity);
        } else {
            request.listener.onResult(false);
            View rootView = request.session.getRootView(request.activity);
            String errorBody;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "";
            }
            String message;
            try {
                // Shows the server's "message" when the error body is JSON with that key. An empty
                // body, whose string is "", fails parsing and falls back to the private-profile
                // text.
                message = new JSONObject(errorBody).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
                message = "This is a private profile.";
            }
            request.session.showPersistentSnackbar(rootView, message);
        }
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        request.listener.onResult(false);
    }

    public ProfileResponseCallback(ProfileRequester request) {
        this.request = request;
    }

    public final ProfileRequester request;
}
