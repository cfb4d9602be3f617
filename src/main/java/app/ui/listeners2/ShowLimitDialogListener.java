/*
 * Builds and wires the view-limit dialog when its trigger is tapped. A secure-window Dialog is
 * inflated from a layout, a number picker is set to 1 to 20, and labels are filled from localized
 * strings. The checkbox and OK button get listeners that share the picker, and OK also shares the
 * target text view and the one-slot result array with ApplyLimitListener.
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

public final class ShowLimitDialogListener implements android.view.View.OnClickListener {
    public final HomeDashboardFragment presenter;
    public final TextView textView;
    public final String[] limitResult;

    public ShowLimitDialogListener(HomeDashboardFragment presenter, TextView textView, String[] limitResult) {
        this.presenter = presenter;
        this.textView = textView;
        this.limitResult = limitResult;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        presenter.sessionManager.bounceViewStrong(textView);
        Dialog dialog = new Dialog(presenter.getActivity(), R.style.CustomAlertDialog);
        // FLAG_SECURE keeps the dialog window out of screenshots and off non-secure displays.
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new LimitDialogCancelListener(dialog));
        TextView okBtn = dialog.findViewById(R.id.okTextButton);
        NumberPicker picker = dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox checkBox = dialog.findViewById(R.id.mMaterialCheckBox);
        TextHelpers.configurePickerAndShow(picker, 1, 20, true, dialog);
        TextView titleTextView = dialog.findViewById(R.id.titleText);
        // Each helper labels the view it receives and returns the next view found in the dialog by
        // id, so the order of these lines fixes which view gets which text.
        TextView titleDescTextView = (TextView) TextHelpers.setValueLabelAndFindView(presenter.sessionManager, titleTextView, dialog, R.id.titleDesc);
        TextView cancelTextButton = (TextView) TextHelpers.setAltTextAndFindView(presenter.sessionManager, titleDescTextView, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(presenter.sessionManager, cancelTextButton);
        TextHelpers.setCheckBoxTextFromRes(presenter.sessionManager, checkBox);

        okBtn.setText(ApiClient.getStrings(presenter.sessionManager).getOk());
        checkBox.setOnCheckedChangeListener(new UnlimitedCheckListener(picker));
        // ApplyLimitListener branches on this same picker's enabled state when OK is tapped.
        okBtn.setOnClickListener(new ApplyLimitListener(presenter, dialog, picker, textView, limitResult));
    }
}
