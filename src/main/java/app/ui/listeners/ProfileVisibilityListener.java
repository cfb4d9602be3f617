/*
 * Sends the profile visibility switch state to the server. Each toggle builds a request map, sets
 * profileType and enqueues updateView with the activity's access token.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.ProfileActivity;
import android.widget.CompoundButton;
import com.kyleduo.switchbutton.SwitchButton;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.HashMap;

public final class ProfileVisibilityListener implements SwitchButton.OnCheckedChangeListener {
    public final ProfileActivity activity;

    public ProfileVisibilityListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        // The map comes from the helper that also receives the activity's loading helper.
        HashMap params = TextHelpers.showDialogAndNewMap(activity.loadingHelper);
        params.put("profileType", isChecked ? "public" : "private");

        // The requested state goes to the callback along with the activity.
        ApiClient.getApiService().updateView(params, activity.accessToken).enqueue(new ShareVisibilityCallback(activity, isChecked));
    }
}
