/*
 * Ties a checkbox to a number picker: checking the box disables the picker and unchecking it
 * enables the picker again, so a value can be picked only while the box is clear.
 */
package app.contract.listeners;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class FileDetailsPickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NumberPicker picker;

    public FileDetailsPickerToggleListener(final NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        picker.setEnabled(!isChecked);
    }
}
