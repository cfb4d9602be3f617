/*
 * Keeps the number picker usable only while the switch is off: checking it disables the picker and
 * unchecking re-enables it.
 */
package app.details.listeners;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class NumberPickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public NumberPickerToggleListener(NumberPicker numberPicker) {
        this.numberPicker = numberPicker;
    }

    public final NumberPicker numberPicker;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        this.numberPicker.setEnabled(bl ^ true);
    }
}
