/*
 * Starts a biometric prompt when the profile screen's switch changes, but only if no prompt is
 * running and biometricVerified is false. The prompt's texts come from string resources. The
 * prompt is stored on the activity as timeZoneSelector so the callbacks can cancel it, and it
 * reports to a BiometricAuthCallback.
 */
package app.ui.listeners;

import android.os.Handler;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import android.widget.CompoundButton;
import com.kyleduo.switchbutton.SwitchButton;

import app.core.base.helpers2.biometric.BiometricPromptBuilder;

public final class BiometricToggleListener implements SwitchButton.OnCheckedChangeListener {

    public final ProfileActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        activity.session.disableClickTemporarily(activity.bioAuthSwitch);
        // While a prompt is open or after verification, a change gets only the temporary click
        // block and no new prompt.
        if (!activity.biometricInProgress && !activity.biometricVerified) {
            BiometricPromptBuilder.Builder builder = new BiometricPromptBuilder.Builder(activity);
            builder.title = activity.getString(R.string.biometric_title);
            builder.subtitle = activity.getString(R.string.biometric_subtitle);
            builder.description = activity.getString(R.string.biometric_description);
            builder.negativeButtonText = activity.getString(R.string.biometric_negative_button_text);
            activity.timeZoneSelector = new BiometricPromptBuilder(builder);
            activity.timeZoneSelector.authenticate(new BiometricAuthCallback(activity));
            // Set after authenticate returns; a ResetCheckboxRunnable is then posted to run 300 ms
            // later on the current thread's looper.
            activity.biometricInProgress = true;
            new Handler().postDelayed(new ResetCheckboxRunnable(activity), 300L);
        }
    }

    public BiometricToggleListener(final ProfileActivity activity) {
        this.activity = activity;
    }
}
