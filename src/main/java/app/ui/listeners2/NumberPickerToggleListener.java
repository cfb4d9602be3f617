package app.ui.listeners2;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

/**
 * Only toggles enabled state. The picker keeps its current value while it is disabled.
 */
public final class NumberPickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NumberPicker picker;

    public NumberPickerToggleListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // the picker is only usable while the switch is off
        picker.setEnabled(!isChecked);
    }
}
