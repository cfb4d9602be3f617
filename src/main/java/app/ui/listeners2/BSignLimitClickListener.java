/*
 * Confirms the signing-limit dialog. It dismisses the dialog, updates the label and records the
 * choice in the first slot of the shared values array.
 */
package app.ui.listeners2;

import app.helpers.TextHelpers;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class BSignLimitClickListener implements View.OnClickListener {

    public final BSignDashboardFragment owner;
    public final Dialog dialog;
    public final NumberPicker picker;
    public final TextView label;
    public final String[] values;
    public BSignLimitClickListener(BSignDashboardFragment fragment, Dialog myDialog, NumberPicker signLimitPicker, TextView signText, final String[] pickerValues) {
        owner = fragment;
        dialog = myDialog;
        picker = signLimitPicker;
        label = signText;
        values = pickerValues;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // An enabled picker stores the value the helper returns. A disabled picker stores the
        // literal "unlimited", and the label gets the ": Unlimited" suffix instead of a number.
        if (picker.isEnabled()) {
            StringBuilder sl = new StringBuilder();
            values[0] = TextHelpers.appendPickerValueToView(owner.sessionHelper, sl, ": ", picker, label);
        } else {
            StringBuilder sl = new StringBuilder();
            TextHelpers.appendResourceToView(owner.sessionHelper, sl, ": Unlimited", label);
            values[0] = "unlimited";
        }
    }
}
