/*
 * Opens the dialog for choosing a signing limit. A tap bounces the limit label and builds a Dialog
 * from the select_accessibility_limit layout. It then fills the title, the buttons and the
 * checkbox with localized text taken through the session helper. The unlimited checkbox changes
 * the picker through PickerToggleListener. The select button hands the picker, the label and the
 * shared values array to BSignLimitClickListener, which writes the chosen result back.
 */
package app.ui.listeners2;

import android.view.WindowManager;
import app.helpers.TextHelpers;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.checkbox.MaterialCheckBox;
import app.network.ApiClient;

public final class BSignAccessibilityLimitClickListener implements View.OnClickListener {

    public final BSignDashboardFragment owner;
    public final TextView label;
    public final String[] values;
    public BSignAccessibilityLimitClickListener(BSignDashboardFragment fragment, TextView limitText, final String[] pickerValues) {
        owner = fragment;
        label = limitText;
        values = pickerValues;
    }

    @Override
    public final void onClick(View view) {
        owner.sessionHelper.bounceViewStrong(label);
        Dialog dialog = new Dialog(owner.getActivity(), R.style.CustomAlertDialog);
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new BSignAccessibilityLimitCancelListener(dialog));
        TextView selectTextButton = dialog.findViewById(R.id.okTextButton);
        NumberPicker signLimitPicker = dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox unlimitedCheck = dialog.findViewById(R.id.mMaterialCheckBox);
        TextHelpers.configurePickerAndShow(signLimitPicker, 1, 20, true, dialog);
        // The casts show that each helper returns a view looked up in the dialog by the id passed,
        // so the title description and then the cancel button are reached in a chain.
        TextView limitTitle = (TextView) TextHelpers.setValueLabelAndFindView(owner.sessionHelper, dialog.findViewById(R.id.titleText), dialog, R.id.titleDesc);
        TextView cancelButton = (TextView) TextHelpers.setAltTextAndFindView(owner.sessionHelper, limitTitle, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(owner.sessionHelper, cancelButton);
        TextHelpers.setCheckBoxTextFromRes(owner.sessionHelper, unlimitedCheck);
        selectTextButton.setText(ApiClient.getStrings(owner.sessionHelper).getSelect());
        // BSignLimitClickListener later reads the picker's enabled state to tell a chosen number
        // from the unlimited case, so this toggle decides which branch runs.
        unlimitedCheck.setOnCheckedChangeListener(new PickerToggleListener(signLimitPicker));
        // The same values array object is passed along, so the confirm listener's write to index 0
        // is visible to whoever created this listener.
        selectTextButton.setOnClickListener(new BSignLimitClickListener(owner, dialog, signLimitPicker, label, values));
    }
}
