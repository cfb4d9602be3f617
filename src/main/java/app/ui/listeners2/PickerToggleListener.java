/*
 * Keeps a number picker usable only while its compound button is unchecked: checking disables the
 * picker and unchecking enables it again.
 */
package app.ui.listeners2;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class PickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public PickerToggleListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        picker.setEnabled(!checked);
    }

    public final NumberPicker picker;
}
