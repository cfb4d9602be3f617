/*
 * Retrofit callback for the request that changes the two-way setting on the profile screen. Every
 * outcome brings back the switch and hides the progress bar that ToggleTwoWayListener swapped in
 * before sending. A successful call whose body carries code "200" saves that body as the user
 * profile, shows a changes-saved snackbar and sets the switch from the stored "twoWay" value; any
 * other response, or a network failure, shows the generic error.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers2.AppUtils;
import m.e.a.h.i.i0.json.JsonResponse;
import app.network.ApiClient;

public class SwitchStatusCallback implements Callback<JsonResponse> {
    public final ProfileActivity activity;
    public final ProgressBar progressBar;
    public final SwitchButton switchButton;
    public final LinearLayout layout;

    public SwitchStatusCallback(ProfileActivity activity, ProgressBar progressBar, SwitchButton switchButton, LinearLayout layout) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.switchButton = switchButton;
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        // Undone before the result is checked, so the switch returns even when the request failed.
        progressBar.setVisibility(View.GONE);
        switchButton.setVisibility(View.VISIBLE);
        if (response.isSuccessful()) {
            JsonResponse profileResponse = response.body();

            // HTTP success alone is not enough: the body must exist and its code must equal "200",
            // compared as text in any case.
            if (profileResponse != null && profileResponse.getCode().equalsIgnoreCase("200")) {

                activity.session.triggerFeedback(null);

                // Saved before the read below, so the switch reflects the server's answer rather
                // than the value the user tapped.
                activity.session.saveUserProfile(profileResponse);
                activity.session.showPersistentSnackbar(layout, ApiClient.getStrings(activity.session).getChangesSaved());
                AppUtils session = activity.session;
                // A missing profile gives "", and a missing key throws JSONException, which is
                // caught and also gives "".
                String twoWay;
                try {
                    if (session.getUserProfile() != null) {
                        twoWay = session.getUserProfile().getString("twoWay");
                    } else {
                        twoWay = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    twoWay = "";
                }
                // Only "1" checks the switch; for example, "0", "" or a read failure all leave it
                // unchecked.
                switchButton.setChecked(twoWay.equalsIgnoreCase("1"));

            } else {
                activity.session.showGenericError();
            }
        } else {
            activity.session.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        // The error is shown before the progress bar is hidden and the switch is restored, the
        // reverse of the order in onResponse.
        activity.session.showGenericError();
        progressBar.setVisibility(View.GONE);
        switchButton.setVisibility(View.VISIBLE);
    }
}
