/*
 * Confirm handler for a number-picker dialog: it closes the dialog, writes the chosen value or an
 * unlimited label into a text view, and stores the selection in element 0 of an array, where any
 * other holder of the same array can read it.
 */
package app.details.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers.TextHelpers;

public final class ExpiryPickerClickListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final Dialog dialog;
    public final NumberPicker picker;
    public final TextView text;
    /**
     * One-element holder; index 0 is overwritten on every click.
     */
    public final String[] options;

    public ExpiryPickerClickListener(ViewFilesDetailsActivity activity, Dialog dialog, NumberPicker picker, TextView text, String[] options) {
        this.activity = activity;
        this.dialog = dialog;
        this.picker = picker;
        this.text = text;
        this.options = options;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (picker.isEnabled()) {
            options[0] = TextHelpers.appendPickerValueToView(activity.fileActionHelper, new StringBuilder(), ": ", picker, text);
        } else {
            // A disabled picker means no limit, so the literal "unlimited" is stored instead of a
            // picker value.
            StringBuilder builder = new StringBuilder();
            TextHelpers.appendResourceToView(activity.fileActionHelper, builder, ": Unlimited", text);
            options[0] = "unlimited";
        }
    }
}
