/*
 * Links a checkbox to a number picker: while the box is checked the picker is disabled, so its
 * value can't be changed until the box is cleared.
 */
package app.share.sharedwithme;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class PickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NumberPicker picker;

    public PickerToggleListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(CompoundButton group, boolean checked) {
        picker.setEnabled(!checked);
    }
}
