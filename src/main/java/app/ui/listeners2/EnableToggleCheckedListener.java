/*
 * Links a toggle to a NumberPicker in reverse: checking the button disables the picker and
 * unchecking enables it again.
 */
package app.ui.listeners2;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class EnableToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final NumberPicker numberPicker;

    public EnableToggleCheckedListener(NumberPicker numberPicker) {
        this.numberPicker = numberPicker;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        numberPicker.setEnabled(!isChecked);
    }

}
