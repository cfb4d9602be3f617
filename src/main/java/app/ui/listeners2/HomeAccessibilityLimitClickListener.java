/*
 * Opens a secure custom dialog for choosing a limit on the home dashboard. The dialog has cancel
 * and OK buttons, a NumberPicker and a checkbox. The labels come from the session manager's
 * localized strings. The checkbox toggles the picker through NumberPickerToggleListener. The
 * chosen value is applied only when OK is tapped, and cancel goes to
 * HomeAccessibilityLimitCancelListener.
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

/**
 * Opens a limit picker with a range of 1 to 20 and a checkbox. OK passes the picker, textView and
 * options to HomeLimitPickerConfirmListener.
 */
public final class HomeAccessibilityLimitClickListener implements View.OnClickListener {

    public final HomeDashboardFragment presenter;
    public final TextView textView;
    public final String[] options;

    public HomeAccessibilityLimitClickListener(HomeDashboardFragment presenter, TextView textView, String[] options) {
        this.presenter = presenter;
        this.textView = textView;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        // The debounce targets the stored textView, not the view passed to onClick.
        presenter.sessionManager.disableClickTemporarily(textView);

        Dialog d = new Dialog(presenter.getActivity(), R.style.CustomAlertDialog);

        // The layout passed here supplies every id looked up below, so this call must come before
        // those lookups.
        TextHelpers.configureDialog(d, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);
        d.findViewById(R.id.cancelTextButton).setOnClickListener(new HomeAccessibilityLimitCancelListener(d));

        View okBtn = d.findViewById(R.id.okTextButton);
        NumberPicker picker = d.findViewById(R.id.mNumberPicker);
        MaterialCheckBox checkbox = d.findViewById(R.id.mMaterialCheckBox);

        // Setup components
        TextHelpers.configurePickerAndShow(picker, 1, 20, true, d);
        
        // Helpers return the next view to label. Title text is set and titleDesc is returned,
        // titleDesc gets its text and the cancel button is returned, and the cancel button gets
        // the second text.
        TextView titleDesc = (TextView) TextHelpers.setValueLabelAndFindView(presenter.sessionManager, d.findViewById(R.id.titleText), d, R.id.titleDesc);
        TextHelpers.setSecondTextFromRes(presenter.sessionManager, 
            (TextView) TextHelpers.setAltTextAndFindView(presenter.sessionManager, titleDesc, d, R.id.cancelTextButton));
        
        TextHelpers.setCheckBoxTextFromRes(presenter.sessionManager, checkbox);
        ((TextView) okBtn).setText(ApiClient.getStrings(presenter.sessionManager).getOk());
        
        // The checkbox listener is attached only after the picker range is configured.
        checkbox.setOnCheckedChangeListener(new NumberPickerToggleListener(picker));
        okBtn.setOnClickListener(new HomeLimitPickerConfirmListener(presenter, d, picker, textView, options));
    }
}
