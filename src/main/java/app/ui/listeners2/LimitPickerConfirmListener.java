/*
 * Confirms a limit picker dialog on the folder screen in the same way as the BSign version, but
 * reads text through the fragment's preferences. It closes the dialog, then stores the outcome in
 * slot 0 of the caller's values array.
 */
package app.ui.listeners2;

import app.helpers.TextHelpers;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

public final class LimitPickerConfirmListener implements View.OnClickListener {
    public final MyFolderFragment owner;
    public final Dialog dialog;
    public final NumberPicker picker;
    public final TextView label;
    public final String[] values;
    public LimitPickerConfirmListener(MyFolderFragment target, Dialog myDialog, NumberPicker limitPicker, TextView limitText, String[] pickerValues) {
        owner = target;
        dialog = myDialog;
        picker = limitPicker;
        label = limitText;
        values = pickerValues;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // A disabled picker is treated as no limit. The stored value becomes "unlimited" instead
        // of a number, and ": Unlimited" is appended to the label.
        if (picker.isEnabled()) {
            StringBuilder sl = new StringBuilder();
            values[0] = TextHelpers.appendPickerValueToView(owner.preferences, sl, ": ", picker, label);
        } else {
            StringBuilder sl = new StringBuilder();
            TextHelpers.appendResourceToView(owner.preferences, sl, ": Unlimited", label);
            values[0] = "unlimited";
        }
    }
}
