/*
 * Mirrors a SwitchButton's checked state into the static AppState.isEnabled through one shared
 * instance. Only the latest change from any switch using it is kept.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import com.kyleduo.switchbutton.SwitchButton;

import app.helpers2.AppState;

/**
 * Listener that stores the switch's checked state in AppState.isEnabled
 */
public final class SwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    public static final SwitchChangeListener INSTANCE = new SwitchChangeListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppState.isEnabled = isChecked;
    }
}
