/*
 * OK-button handler for the number picker dialog in the folder screen. It closes the dialog and
 * writes either the picker value or "Unlimited" into the label. The chosen value goes into the
 * first slot of the shared results array.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.helpers.TextHelpers;

public final class NumberPickerOkListener implements View.OnClickListener {

    public final MyFolderFragment owner;
    public final Dialog dialog;
    public final NumberPicker picker;
    public final TextView label;
    /**
     * One-element array that the caller also holds; the chosen value reaches the caller through
     * index 0.
     */
    public final String[] results;

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before the label and result are written, but the picker's state
        // is still read afterwards.
        dialog.dismiss();
        // The picker is disabled when the unlimited box is checked (see ToggleEnablesPickerListener).
        // In that case results[0] holds the literal "unlimited".
        if (picker.isEnabled()) {
            StringBuilder builder = new StringBuilder();
            // The stored result is the value returned by appendPickerValueToView.
            results[0] = TextHelpers.appendPickerValueToView(owner.preferences, builder, ": ", picker, label);
        } else {
            StringBuilder builder = new StringBuilder();
            TextHelpers.appendResourceToView(owner.preferences, builder, ": Unlimited", label);
            results[0] = "unlimited";
        }
    }

    public NumberPickerOkListener(MyFolderFragment owner, Dialog dialog, NumberPicker picker, TextView label, String[] results) {
        this.owner = owner;
        this.dialog = dialog;
        this.picker = picker;
        this.label = label;
        this.results = results;
    }
}
