/*
 * Handles the launcher's startup request. On success it saves the response body as JSON under
 * LABEL_DATA. It then either finishes, when launched from an intent, or uses the stored portal
 * token to route to the home screen or the first-launch check. Unsuccessful responses and network
 * failures show a connection error.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.LauncherActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.google.gson.Gson;

import app.ui.common.UserProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LauncherLoginCallback implements Callback<Object> {
    public final LauncherActivity activity;

    public LauncherLoginCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Hidden before branching, so every response path leaves the bar hidden.
        activity.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // The body is re-serialised with Gson whatever its runtime shape, so it can be stored
            // as a preference string.
            String s = new Gson().toJson(response.body());
            activity.sessionManager.savePreference("LABEL_DATA", s);
            // When this is set, the launcher just closes and the rest of the routing is skipped.
            if (activity.launchedFromIntent) {
                activity.finish();
            } else {
                // The comparison result is not used
                UserProvider.getLatestKey(activity.getApplicationContext()).equalsIgnoreCase("");
                activity.progressBar.setVisibility(View.GONE);
                String token = activity.sessionManager.getPortalToken();
                // A null token and an empty token both send the user to the first-launch check.
                if (token != null && !token.equalsIgnoreCase("")) {
                    Intent intentx = new Intent(activity, HomeNavigationActivity.class);
                    intentx.addCategory(Intent.CATEGORY_HOME);
                    // NEW_TASK with CLEAR_TASK removes the launcher and every other activity in
                    // the task, so Back from the home screen cannot return here.
                    intentx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intentx);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    activity.checkFirstLaunch();
                }
            }
        } else {
            LauncherActivity.showConnectionError(activity);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The error shows before the bar hides, the reverse of onResponse's order. Both paths
        // leave the bar hidden.
        LauncherActivity.showConnectionError(activity);
        activity.progressBar.setVisibility(View.GONE);
    }
}
