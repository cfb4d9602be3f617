package app.ui.listeners;

import com.welnolia.banjiapp.views.SwitchButton;

import app.helpers2.AppState;

/**
 * Listener that stores the switch's checked state in AppState.isEnabled
 */
public final class SwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    /**
     * This is a stateless singleton. Every switch using it writes the same static flag, so the
     * last change wins.
     */
    public static final SwitchChangeListener INSTANCE = new SwitchChangeListener();

    @Override
    public final void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        AppState.isEnabled = isChecked;
    }
}
