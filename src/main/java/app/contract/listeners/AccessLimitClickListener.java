/*
 * Builds a secure dialog from the design_select_accessibility_limit layout where the user chooses
 * a number or ticks a checkbox for the given text view. The dialog's views are fetched by id and
 * labelled from the session's strings. Cancel goes to CancelDetailsDialogListener. Checkbox
 * changes go to FileDetailsPickerToggleListener with the picker. OK hands the dialog, the picker,
 * the text view and the options to FileExpiryPickerListener.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.network.ApiClient;
import app.helpers.TextHelpers;

public final class AccessLimitClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final TextView textView;
    public final String[] options;

    @Override
    public final void onClick(View view) {
        // Bounces the stored text view, not the tapped view.
        activity.sessionManager.bounceViewStrong(textView);
        Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE,
                false, R.layout.design_select_accessibility_limit);
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new CancelDetailsDialogListener(dialog));
        TextView okTextButton = dialog.findViewById(R.id.okTextButton);
        NumberPicker mNumberPicker = dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox mMaterialCheckBox = dialog.findViewById(R.id.mMaterialCheckBox);
        // There is no show() call in this method; the dialog is passed to configurePickerAndShow
        // together with the picker, 1, 20 and true.
        TextHelpers.configurePickerAndShow(mNumberPicker, 1, 20, true, dialog);
        TextView titleText = dialog.findViewById(R.id.titleText);
        // Each helper receives the previous view and the dialog and returns the view with the
        // given id, cast to TextView. That result feeds the next call, so this order has to be
        // kept.
        TextView titleDesc = (TextView) TextHelpers.setValueLabelAndFindView(activity.sessionManager, titleText, dialog, R.id.titleDesc);
        TextView cancelTextButton = (TextView) TextHelpers.setAltTextAndFindView(activity.sessionManager, titleDesc, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(activity.sessionManager, cancelTextButton);
        TextHelpers.setCheckBoxTextFromRes(activity.sessionManager, mMaterialCheckBox);
        okTextButton.setText(ApiClient.getStrings(activity.sessionManager).getOk());
        mMaterialCheckBox.setOnCheckedChangeListener(new FileDetailsPickerToggleListener(mNumberPicker));
        okTextButton.setOnClickListener(new FileExpiryPickerListener(activity, dialog, mNumberPicker, textView, options));
    }

    public AccessLimitClickListener(ContractFileDetailsActivity activity, TextView textView, String[] options) {
        this.activity = activity;
        this.textView = textView;
        this.options = options;
    }
}
