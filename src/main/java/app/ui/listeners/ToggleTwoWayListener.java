/*
 * Checked-change handler for the two-way switch on the profile screen. It builds the request
 * fields from the new state and the stored profile's country code and mobile number. When the
 * profile holds no mobile number it shows a phone-required snackbar and posts
 * ProfileDelayedClickTask two seconds later; otherwise it swaps the switch for a progress bar and
 * sends updateView, with SwitchStatusCallback restoring the views and applying the reply.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welnolia.banjiapp.ui.ProfileActivity;
import android.widget.CompoundButton;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

import org.json.JSONException;

import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class ToggleTwoWayListener implements SwitchButton.OnCheckedChangeListener {
    public final ProfileActivity activity;
    public final LinearLayout layout;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final SwitchButton switchButton;

    public ToggleTwoWayListener(ProfileActivity activity, LinearLayout layout, ImageView imageView, ProgressBar progressBar, SwitchButton switchButton) {
        this.activity = activity;
        this.layout = layout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.switchButton = switchButton;
    }

    /**
     * The parameter named switchButton hides the field of the same name, so the body acts on the
     * button that fired, cast back to SwitchButton for the callback.
     */
    @Override public final void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        HashMap<String, String> params = new HashMap<String, String>();
        String mobileValue;
        // Checked is sent as "1" and unchecked as "0", matching the value SwitchStatusCallback
        // compares against.
        params.put("twoWay", isChecked ? "1" : "0");
        AppUtils session = activity.session;
        String countryCode;
        try {
            // A missing profile or a missing country_code key both leave the field as "".
            if (session.getUserProfile() != null) {
                countryCode = session.getUserProfile().getString("country_code");
            } else {
                countryCode = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            countryCode = "";
        }
        params.put("country_code", countryCode);

        try {
            if (session.getUserProfile() != null) {
                // mobile_number is tried first; a missing key throws JSONException, and the catch
                // below sets the value to "".
                mobileValue = session.getUserProfile().getString("mobile_number");
            } else {
                mobileValue = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mobileValue = "";
        }

        // fall back to the "mobile" key when no mobile number was read
        try {
            // When this second read throws too, the catch keeps the empty value; for example, a
            // profile with only a "mobile" key sends that value.
            if ((mobileValue == null || mobileValue.isEmpty()) && session.getUserProfile() != null) {
                mobileValue = session.getUserProfile().getString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("mobile", mobileValue);

        // The same two-step lookup is repeated into this variable, which only decides whether the
        // request is sent at all.
        String extractedMobile ;

        try {
            if (session.getUserProfile() != null) {
                extractedMobile = session.getUserProfile().getString("mobile_number");
            } else {
                extractedMobile = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            extractedMobile = "";
        }

        try {
            if ((extractedMobile == null || extractedMobile.isEmpty()) && session.getUserProfile() != null) {
                extractedMobile = session.getUserProfile().getString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty number blocks the request: the snackbar lasts 2000 ms and the delayed task runs
        // after the same 2000 ms, given the activity and the image view.
        if (extractedMobile.equalsIgnoreCase("")) {
            AppUtils appPrefs = activity.session;
            appPrefs.showSnackbar(layout, ApiClient.getStrings(appPrefs).getPhoneRequired(), 2000);
            new Handler().postDelayed(new ProfileDelayedClickTask(activity, imageView), 2000L);
        } else {
            // The switch is hidden while the request runs, so it cannot be toggled again until
            // SwitchStatusCallback shows it.
            progressBar.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.GONE);
            ApiClient.getService().updateView(params, activity.accessToken).enqueue(new SwitchStatusCallback(activity, progressBar, (SwitchButton) switchButton, layout));
        }
    }
}
