package app.contract.listeners;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

/**
 * Checking the box disables the picker and unchecking it re-enables it. The value can only be
 * changed while unchecked.
 */
public final class NumberPickerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NumberPicker picker;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        NumberPicker picker = this.picker;
        int defaultValue = UploadContractSubFolderActivity.DEFAULT_VALUE;
        picker.setEnabled(!isChecked);
    }

    public NumberPickerToggleListener(NumberPicker picker) {
        this.picker = picker;
    }
}
