/*
 * Saves the profile's file-location preference together with the user's country code and mobile
 * number. Without location permission, the click only asks for permission and leaves the dialog
 * open. With permission, the dialog closes and an update is sent with savefileloc "1", the
 * country_code and a mobile value read from the stored profile.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;

import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class SaveMobileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final Dialog dialog;

    public SaveMobileClickListener(ProfileActivity profileActivity, Dialog dialog) {
        this.activity = profileActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Returning before dismiss keeps the dialog up, so it can be tapped again once permission
        // is granted.
        if (!activity.session.hasLocationPermission()) {
            activity.session.requestLocationPermission(activity);
            return;
        }
        dialog.dismiss();
        String mobile = "";
        HashMap<String, String> params = new HashMap<>();
        params.put("savefileloc", "1");
        AppUtils appUtils = activity.session;
        Objects.requireNonNull(appUtils);
        String countryCode;
        // A missing profile or a missing key gives an empty country code, so the request always
        // carries the field.
        try {
            if (appUtils.getUserProfile() != null) {
                countryCode = appUtils.getUserProfile().getString("country_code");
            } else {
                countryCode = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            countryCode = "";
        }
        params.put("country_code", countryCode);
        try {
            if (appUtils.getUserProfile() != null) {
                mobile = appUtils.getUserProfile().getString("mobile_number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fall back to the "mobile" key when no "mobile_number" was found
        try {
            if ((mobile == null || mobile.isEmpty()) && appUtils.getUserProfile() != null) {
                mobile = appUtils.getUserProfile().getString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If both mobile keys are missing, getString throws each time and mobile stays "", so an
        // empty value is sent.
        params.put("mobile", mobile);
        // Sent with the activity's accessToken. The reply goes to PreferenceUpdateCallback.
        ApiClient.getApiService().updateView(params, activity.accessToken).enqueue(new PreferenceUpdateCallback(activity));
    }
}
