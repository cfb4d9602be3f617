/*
 * Opens a dialog for choosing an accessibility limit when the bound view is clicked, and wires its
 * cancel, checkbox and OK controls to other listeners. The window is configured with FLAG_SECURE
 * and a number picker bounded 1 to 20. Its labels and the OK text come from the session's strings
 * through a chain of helper calls. Ticking the checkbox goes to NumberPickerToggleListener, and OK
 * goes to AccessLimitConfirmListener.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.network.ApiClient;
import app.helpers.TextHelpers;

public final class AccessibilityLimitDialogOpener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final TextView label;
    /**
     * Never read here; passed through to AccessLimitConfirmListener together with the label it
     * updates.
     */
    public final String[] options;

    public AccessibilityLimitDialogOpener(UploadContractSubFolderActivity activity, TextView label, String[] options) {
        this.activity = activity;
        this.label = label;
        this.options = options;
    }

    @Override
    public final void onClick(final View view) {
        activity.session.bounceViewStrong(label);
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        // This layout must contain every id looked up below, because findViewById returns null for
        // a missing id and the later setText or listener calls would then throw.
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);
        // Cancel is handled by CloseDialogListener, which is given the dialog.
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new CloseDialogListener(dialog));
        final TextView textView = dialog.findViewById(R.id.okTextButton);
        final NumberPicker numberPicker = dialog.findViewById(R.id.mNumberPicker);
        final MaterialCheckBox materialCheckBox = dialog.findViewById(R.id.mMaterialCheckBox);
        TextHelpers.configurePickerAndShow(numberPicker, 1, 20, true, dialog);
        final TextView titleText = dialog.findViewById(R.id.titleText);
        // Each helper returns a View that is cast to TextView, so titleDesc feeds the next call
        // and these lookups must stay in this order.
        final TextView titleDesc = (TextView) TextHelpers.setValueLabelAndFindView(activity.session, titleText, dialog, R.id.titleDesc);
        final TextView cancelText = (TextView) TextHelpers.setAltTextAndFindView(activity.session, titleDesc, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(activity.session, cancelText);
        TextHelpers.setCheckBoxTextFromRes(activity.session, materialCheckBox);
        textView.setText(ApiClient.getStrings(activity.session).getConfirm());
        materialCheckBox.setOnCheckedChangeListener(new NumberPickerToggleListener(numberPicker));
        // OK goes to AccessLimitConfirmListener with the picker, the label to update and the option
        // strings.
        textView.setOnClickListener(new AccessLimitConfirmListener(activity, dialog, numberPicker, label, options));
    }
}
