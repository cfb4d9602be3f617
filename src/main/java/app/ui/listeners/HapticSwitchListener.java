/*
 * Applies the haptic-feedback switch. It vibrates once through the session, sets the shared static
 * AppState.enabled flag, and stores the choice under HAPTIC_TOUCH as "1" or "0". Because the flag
 * is static, every reader sees the new value at once.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.ProfileActivity;
import android.widget.CompoundButton;
import com.kyleduo.switchbutton.SwitchButton;

import app.ui.text.AppState;

public final class HapticSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final ProfileActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        activity.session.vibrate();
        AppState.enabled = isChecked;
        activity.session.savePreference("HAPTIC_TOUCH", isChecked ? "1" : "0");
    }

    public HapticSwitchListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
