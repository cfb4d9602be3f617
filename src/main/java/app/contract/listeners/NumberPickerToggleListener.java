/*
 * Disables the number picker while the checkbox is checked and enables it again when the checkbox
 * is unchecked.
 */
package app.contract.listeners;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class NumberPickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NumberPicker picker;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        picker.setEnabled(!isChecked);
    }

    public NumberPickerToggleListener(NumberPicker picker) {
        this.picker = picker;
    }
}
