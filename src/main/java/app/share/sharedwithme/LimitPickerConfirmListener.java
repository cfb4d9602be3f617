/*
 * Confirm handler for a number-picker limit dialog: it dismisses the dialog, writes the chosen
 * limit into a label, and reports the limit back to the caller through a one-element array.
 */
package app.share.sharedwithme;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.helpers.TextHelpers;

public final class LimitPickerConfirmListener implements View.OnClickListener {

    // fields
    public final SharedWithMeFragment owner;
    public final Dialog dialog;
    public final NumberPicker picker;
    public final TextView label;
    /**
     * One-element array used as an out-parameter, so the code that built this listener can read
     * result[0] after the click.
     */
    public final String[] result;

    // constructor
    public LimitPickerConfirmListener(SharedWithMeFragment owner, Dialog dialog, NumberPicker picker, TextView label, String[] result)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.picker = picker;
        this.label = label;
        this.result = result;
    }

    // listeners callbacks
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // A disabled picker means no limit: the label receives the unlimited text and result[0]
        // becomes the literal "unlimited" instead of a picker value.
        if (picker.isEnabled()) {
            result[0] = TextHelpers.appendPickerValueToView(owner.prefs, new StringBuilder(), ": ", picker, label);
        }
        else {
            TextHelpers.appendResourceToView(owner.prefs, new StringBuilder(), ": Unlimited", label);
            result[0] = "unlimited";
        }
    }
}
