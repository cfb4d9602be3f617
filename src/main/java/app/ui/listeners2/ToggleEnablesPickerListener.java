package app.ui.listeners2;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class ToggleEnablesPickerListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final NumberPicker picker;

    public ToggleEnablesPickerListener(NumberPicker picker) {
        this.picker = picker;
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted: checking the toggle disables the picker, and unchecking it enables the picker
        // again.
        picker.setEnabled(!isChecked);
    }
}
