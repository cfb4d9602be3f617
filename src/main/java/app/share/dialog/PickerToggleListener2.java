/*
 * Couples a switch to a number picker: checking the switch disables the picker and unchecking
 * enables it, so after each change the two hold opposite states.
 */
package app.share.dialog;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

/**
 * Enables or disables picker UI
 */
public final class PickerToggleListener2 implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final NumberPicker picker;

    public PickerToggleListener2(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        picker.setEnabled(!isChecked);
    }
}
