package app.share.sharedwithme;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.helpers.TextHelpers;
import core.network.ApiClient;

/**
 * Opens a fresh limit dialog on every click. The items array is handed to the confirm listener as
 * the same instance, so a write to its element is seen by every other holder of that array.
 */
public final class AccessibilityLimitClickListener implements View.OnClickListener {
    public final SharedWithMeFragment fragment;
    public final TextView titleView;
    public final String[] items;

    public AccessibilityLimitClickListener(SharedWithMeFragment fragment, TextView titleView, String[] items) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        fragment.utils.animateClick(titleView);
        Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomAlertDialog);
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        TextHelpers.prepareDialog(dialog, 8192, 8192, false, R.layout.design_select_accessibility_limit);
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new CancelDialogClickListener(dialog));
        TextView okButton = (TextView) dialog.findViewById(R.id.okTextButton);
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox checkBox = (MaterialCheckBox) dialog.findViewById(R.id.mMaterialCheckBox);
        // The picker is given the bounds 1 and 20.
        TextHelpers.setupNumberPicker(picker, 1, 20, true, dialog);
        TextView titleText = (TextView) dialog.findViewById(R.id.titleText);
        // Each bind helper also returns the next view it finds in the dialog, so these calls must
        // stay in this order.
        TextView descText = (TextView) TextHelpers.bindTitleAndFind(fragment.utils, titleText, dialog, R.id.titleDesc);
        TextView cancelText = (TextView) TextHelpers.bindDescriptionAndFind(fragment.utils, descText, dialog, R.id.cancelTextButton);
        TextHelpers.bindCancelText(fragment.utils, cancelText);
        TextHelpers.bindCheckBoxText(fragment.utils, checkBox);
        okButton.setText(ApiClient.getStrings(fragment.utils).getOkText());
        // Ticking the checkbox disables the picker, and unticking enables it again.
        checkBox.setOnCheckedChangeListener(new PickerToggleListener(picker));
        okButton.setOnClickListener(new LimitConfirmClickListener(fragment, dialog, picker, titleView, items));
    }
}
