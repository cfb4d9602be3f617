package app.ui.listeners2;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class UnlimitedCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final NumberPicker picker;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Checked means unlimited, so the picker is disabled. ApplyLimitListener reads
        // isEnabled to pick the value or "unlimited".
        picker.setEnabled(isChecked ?  false : true);
    }

    public UnlimitedCheckListener(NumberPicker picker) {
        this.picker = picker;
    }
}
