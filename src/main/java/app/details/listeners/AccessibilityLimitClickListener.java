/*
 * Opens a secure picker dialog when the label is tapped and wires up its controls. Cancel closes
 * the dialog, the checkbox toggles the number picker through NumberPickerToggleListener, and OK
 * hands the activity, dialog, picker, label and options to ExpiryPickerClickListener. Each tap
 * builds a fresh Dialog, so nothing carries over between taps except the three constructor fields.
 */
package app.details.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.network.ApiClient;
import app.helpers.TextHelpers;

public final class AccessibilityLimitClickListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final TextView label;
    public final String[] options;

    public AccessibilityLimitClickListener(ViewFilesDetailsActivity activity,
                                          TextView label, String[] options) {
        this.activity = activity;
        this.label = label;
        this.options = options;
    }

    @Override
    public final void onClick(View v) {
        activity.fileActionHelper.bounceViewStrong(label);
        Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        // FLAG_SECURE is passed for both flag arguments, so the dialog window is marked secure and
        // its content is kept out of screenshots and non-secure displays.
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false,
                R.layout.design_select_accessibility_limit);

        View cancelButton = dialog.findViewById(R.id.cancelTextButton);
        cancelButton.setOnClickListener(new CloseDialogListener(dialog));

        TextView okBtn = dialog.findViewById(R.id.okTextButton);
        NumberPicker numberPicker = dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox checkBox = dialog.findViewById(R.id.mMaterialCheckBox);

        // The picker gets the values 1 and 20, and the dialog itself is passed along to this
        // helper.
        TextHelpers.configurePickerAndShow(numberPicker, 1, 20, true, dialog);

        TextView titleText = dialog.findViewById(R.id.titleText);
        // The text helpers are chained: each one takes the view found just before and returns the
        // next view looked up by id, first the description and then the cancel text.
        TextView titleDesc = (TextView) TextHelpers.setValueLabelAndFindView(activity.fileActionHelper, titleText, dialog, R.id.titleDesc);

        TextView cancelText = (TextView) TextHelpers.setAltTextAndFindView(activity.fileActionHelper, titleDesc, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(activity.fileActionHelper, cancelText);
        TextHelpers.setCheckBoxTextFromRes(activity.fileActionHelper, checkBox);

        okBtn.setText(ApiClient.getStrings(activity.fileActionHelper).getOk());
        checkBox.setOnCheckedChangeListener(new NumberPickerToggleListener(numberPicker));

        okBtn.setOnClickListener(new ExpiryPickerClickListener(activity, dialog, numberPicker, label, options));
    }
}
