/*
 * Confirm handler for a limit-picker dialog: it closes the dialog, writes the chosen limit into
 * the caller's label and hands the value back through slot 0 of a shared array.
 */
package app.share.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.helpers.TextHelpers;

/**
 * Dismisses the picker dialog and stores the picked limit, or "unlimited" when the picker is disabled.
 */
public final class LimitPickerClickListener implements android.view.View.OnClickListener {
    public final Dialog dialog;
    public final NumberPicker picker;
    public final TextView label;
    /**
     * One-element array owned by the caller; onClick writes index 0, which the caller reads later,
     * since a click listener cannot return a value.
     */
    public final String[] result;
    public final SharedByMeFragment fragment;

    public LimitPickerClickListener(SharedByMeFragment fragment, Dialog dialog, NumberPicker picker,
                                    TextView label, String[] result) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.picker = picker;
        this.label = label;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (picker.isEnabled()) {
            final StringBuilder sb = new StringBuilder();
            String finalVal = TextHelpers.appendPickerValueToView(fragment.userSession, sb, ": ", picker, label);
            result[0] = finalVal;
        } else {
            final StringBuilder sb = new StringBuilder();
            TextHelpers.appendResourceToView(fragment.userSession, sb, ": Unlimited", label);
            result[0] = "unlimited";
        }
    }
}
