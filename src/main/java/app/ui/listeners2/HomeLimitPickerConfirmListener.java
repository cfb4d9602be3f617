/*
 * Confirm button of a limit picker dialog on the home dashboard. It dismisses the dialog, writes
 * the chosen limit into label, and hands it back to the caller through result[0], a one-element
 * array used as an out value.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.helpers.TextHelpers;

public final class HomeLimitPickerConfirmListener implements View.OnClickListener {
    public final HomeDashboardFragment parent;
    public final Dialog dialog;
    public final NumberPicker picker;
    public final TextView label;
    public final String[] result;

    public HomeLimitPickerConfirmListener(HomeDashboardFragment parent, Dialog dialog, NumberPicker picker, TextView label, String[] result) {
        this.parent = parent;
        this.dialog = dialog;
        this.picker = picker;
        this.label = label;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // A disabled picker means no limit: the label gets ": Unlimited" and result[0] becomes the
        // literal "unlimited" instead of the helper's picker value.
        if (picker.isEnabled()) {
            StringBuilder builder = new StringBuilder();
            result[0] = TextHelpers.appendPickerValueToView(parent.sessionManager, builder, ": ", picker, label);
        } else {
            StringBuilder builder = new StringBuilder();
            TextHelpers.appendResourceToView(parent.sessionManager, builder, ": Unlimited", label);
            result[0] = "unlimited";
        }
    }
}
