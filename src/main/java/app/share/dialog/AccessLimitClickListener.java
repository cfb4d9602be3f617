/*
 * Opens an access-limit dialog when its view is clicked: the label is animated, a secure dialog is
 * built from a layout, the number picker and checkbox are wired up, and the OK button goes to
 * LimitPickerClickListener. The label and result array are passed on to that listener, so the
 * chosen limit is applied there, not here.
 */
package app.share.dialog;

import android.view.WindowManager;
import app.helpers.TextHelpers;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import app.network.ApiClient;

public final class AccessLimitClickListener implements View.OnClickListener {
    public AccessLimitClickListener(final SharedByMeFragment fragment, final TextView label, final String[] result) {

        this.fragment = fragment;
        this.label = label;
        this.result = result;
    }

    @Override
    public final void onClick(final View it) {

        this.fragment.userSession.bounceViewStrong(label);

        Dialog dialog = new Dialog(this.fragment.getActivity(), R.style.CustomAlertDialog);
        // The window carries FLAG_SECURE, which keeps the dialog's content out of screenshots and
        // non-secure displays.
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new SharedByMeLimitCancelListener(dialog));
        TextView okButton = dialog.findViewById(R.id.okTextButton);
        NumberPicker numberPicker = dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox materialCheckbox = dialog.findViewById(R.id.mMaterialCheckBox);
        // number picker range 1..20
        TextHelpers.configurePickerAndShow(numberPicker, 1, 20, true, dialog);

        TextView textView = dialog.findViewById(R.id.titleText);
        // Each text helper sets one view's text and returns the next view found in the dialog, so
        // the title, description and cancel button must be handled in this order.
        TextView titleDesc = (TextView) TextHelpers.setValueLabelAndFindView(this.fragment.userSession, textView, dialog, R.id.titleDesc);
        TextView cancelTextButton = (TextView) TextHelpers.setAltTextAndFindView(this.fragment.userSession, titleDesc, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(this.fragment.userSession, cancelTextButton);
        TextHelpers.setCheckBoxTextFromRes(this.fragment.userSession, materialCheckbox);

        String okText = ApiClient.getStrings(fragment.userSession).getOk();
        okButton.setText(okText);
        // The checkbox listener gets the picker so that toggling the box can act on it.
        materialCheckbox.setOnCheckedChangeListener(new PickerToggleListener(numberPicker));
        okButton.setOnClickListener(new LimitPickerClickListener(fragment, dialog, numberPicker, label, result));
    }

    public final SharedByMeFragment fragment;
    public final TextView label;
    /**
     * The same array object goes to LimitPickerClickListener, so anything stored in it there is
     * visible to the code that built this listener.
     */
    public final String[] result;
}
