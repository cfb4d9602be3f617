/*
 * Opens a dialog with a number picker and a checkbox when the accessibility row of the share sheet
 * is tapped. The dialog is built first, then each control is labelled through ApiClient's strings
 * and the TextHelpers calls. Last come its listeners: cancel only dismisses, the checkbox switches
 * the picker on and off, and OK gets a LimitPickerConfirmListener. That listener receives the same
 * fragment, dialog, picker, title view and items array.
 */
package app.share.sharedwithme;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class AccessibilityLimitClickListener implements View.OnClickListener {
    public final SharedWithMeFragment fragment;
    public final TextView titleView;
    /**
     * Passed unchanged to the confirm listener; ShareDialogRunnable hands in a one-element array
     * that its submit listener also holds.
     */
    public final String[] items;

    public AccessibilityLimitClickListener(SharedWithMeFragment fragment, TextView titleView, String[] items) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Bounces titleView, the row the listener was built for, not the clicked view v.
        fragment.prefs.bounceViewStrong(titleView);
        Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomAlertDialog);
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new DialogDismissListener(dialog));
        TextView okButton = dialog.findViewById(R.id.okTextButton);
        NumberPicker picker = dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox checkBox = dialog.findViewById(R.id.mMaterialCheckBox);
        // The picker range is 1 to 20, so the lowest value that can be chosen is 1.
        TextHelpers.configurePickerAndShow(picker, 1, 20, true, dialog);
        TextView titleText = dialog.findViewById(R.id.titleText);
        // The two helpers return views, and each result is the input of the next call, so these
        // lines must stay in this order.
        TextView descText = (TextView) TextHelpers.setValueLabelAndFindView(fragment.prefs, titleText, dialog, R.id.titleDesc);
        TextView cancelText = (TextView) TextHelpers.setAltTextAndFindView(fragment.prefs, descText, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(fragment.prefs, cancelText);
        TextHelpers.setCheckBoxTextFromRes(fragment.prefs, checkBox);
        okButton.setText(ApiClient.getStrings(fragment.prefs).getOk());
        // A checked box disables the picker and an unchecked box enables it again.
        checkBox.setOnCheckedChangeListener(new PickerToggleListener(picker));
        okButton.setOnClickListener(new LimitPickerConfirmListener(fragment, dialog, picker, titleView, items));
    }
}
