/*
 * Keeps the number picker enabled only while the compound button is unchecked; checking it
 * disables the picker and unchecking enables it again.
 */
package app.share.dialog;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class PickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NumberPicker picker;

    public PickerToggleListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        picker.setEnabled(!isChecked);
    }
}
