/*
 * Fetches a user's public profile as soon as the constructor runs. It posts {"username": name} to
 * getPublicProfileDetails and enqueues the call. The fields are assigned first because
 * ProfileResponseCallback reads them from this instance when the reply arrives, then reports the
 * result through ProfileListener.
 */
package app.helpers2;

import android.app.Activity;

import java.util.HashMap;

import app.network.ApiClient;

public class ProfileRequester {

    public ProfileRequester(AppUtils session, String username, Activity activity, ProfileListener listener) {
        this.session = session;
        this.listener = listener;
        this.username = username;
        this.activity = activity;
        HashMap<String , String> body = new HashMap<>();
        body.put("username", this.username);
        ApiClient.getApiService().getPublicProfileDetails(body).enqueue(new ProfileResponseCallback(this));
    }

    public AppUtils session;
    public ProfileListener listener;
    public String username;
    public Activity activity;

    public interface ProfileListener {
        void onResult(boolean success);
    }

}
