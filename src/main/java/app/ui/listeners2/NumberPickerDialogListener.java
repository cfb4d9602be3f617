/*
 * Click handler on the folder screen that builds a secure dialog with a number picker, a checkbox
 * and a confirm button. It bounces the target text view, then builds the dialog from the
 * accessibility limit layout through a helper. Next it sets up the picker and the labels. Finally
 * it hands the dialog, picker, target and options to LimitPickerConfirmListener, which acts when
 * confirm is pressed.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class NumberPickerDialogListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView target;
    public final String[] options;

    @Override
    public final void onClick(View view) {
        fragment.preferences.bounceViewStrong(target);
        final Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomAlertDialog);
        // FLAG_SECURE is passed as both flag and mask, so the dialog window's content is kept out
        // of screenshots and non-secure displays.
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new CancelDialogClickListener(dialog));
        final TextView confirmButton = dialog.findViewById(R.id.okTextButton);
        final NumberPicker numberPicker = dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox myCheckBox = dialog.findViewById(R.id.mMaterialCheckBox);

        // The picker is configured with the bounds 1 and 20.
        TextHelpers.configurePickerAndShow(numberPicker, 1, 20, true, dialog);

        TextView titleView = dialog.findViewById(R.id.titleText);
        // Each label helper returns the next view to label, so the title, description and cancel
        // texts must be set in this chained order.
        TextView descView = (TextView) TextHelpers.setValueLabelAndFindView(fragment.preferences, titleView, dialog, R.id.titleDesc);
        TextView cancelView = (TextView) TextHelpers.setAltTextAndFindView(fragment.preferences, descView, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(fragment.preferences, cancelView);
        TextHelpers.setCheckBoxTextFromRes(fragment.preferences, myCheckBox);

        confirmButton.setText(ApiClient.getStrings(fragment.preferences).getConfirm());
        // Checking or unchecking the box is routed to EnableToggleCheckedListener together with
        // the picker.
        myCheckBox.setOnCheckedChangeListener(new EnableToggleCheckedListener(numberPicker));
        confirmButton.setOnClickListener(new LimitPickerConfirmListener(fragment, dialog, numberPicker, target, options));
    }

    public NumberPickerDialogListener(MyFolderFragment fragment, TextView target, String[] options) {
        this.fragment = fragment;
        this.target = target;
        this.options = options;
    }
}
