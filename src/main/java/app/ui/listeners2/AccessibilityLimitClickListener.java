/*
 * Shows a picker dialog when the label is clicked: the label bounces, then a secure dialog built
 * from the accessibility-limit layout gets its picker, localized texts and listeners. Views are
 * looked up in the dialog after the layout is set, so the ids used here must exist in that layout.
 * Cancel closes the dialog. The checkbox and the OK button each get their own listener, which
 * holds the same picker. The fragment's preferences object is the source for every localized
 * string, and the label and options array given to the constructor are passed on unchanged to the
 * OK listener.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.network.ApiClient;
import app.helpers.TextHelpers;

public final class AccessibilityLimitClickListener implements View.OnClickListener {
    /**
     * Host fragment whose preferences supply the bounce animation and all localized strings.
     */
    public final MyFolderFragment fragment;
    public final TextView label;
    /**
     * Choices held only to pass on to the OK listener; not read in this class.
     */
    public final String[] options;

    public AccessibilityLimitClickListener(MyFolderFragment fragment, TextView label, String[] options) {
        this.fragment = fragment;
        this.label = label;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        fragment.preferences.bounceViewStrong(label);

        Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomAlertDialog);
        // FLAG_SECURE is passed as both flags and mask, so only that window flag changes.
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);

        dialog.findViewById(R.id.cancelTextButton)
                .setOnClickListener(new LimitOrSignatureDialogCloseListener(dialog));

        TextView okButton = dialog.findViewById(R.id.okTextButton);
        NumberPicker picker = dialog.findViewById(R.id.mNumberPicker);
        MaterialCheckBox checkBox = dialog.findViewById(R.id.mMaterialCheckBox);

        // The picker gets the bounds 1 and 20 in one helper call, which also receives the dialog.
        TextHelpers.configurePickerAndShow(picker, 1, 20, true, dialog);

        TextView titleText = dialog.findViewById(R.id.titleText);
        // Each helper takes one view and returns the view found by the given id in the dialog,
        // which the next line takes in turn: titleText gives titleDesc, titleDesc gives the cancel
        // button. Reordering these lines breaks that chain.
        TextView titleDesc = (TextView) TextHelpers.setValueLabelAndFindView(fragment.preferences, titleText, dialog, R.id.titleDesc);
        TextView cancelBtn = (TextView) TextHelpers.setAltTextAndFindView(fragment.preferences, titleDesc, dialog, R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(fragment.preferences, cancelBtn);

        TextHelpers.setCheckBoxTextFromRes(fragment.preferences, checkBox);

        okButton.setText(ApiClient.getStrings(fragment.preferences).getOk());

        // The checkbox listener gets only the picker, so checking the box can affect the picker
        // and nothing else.
        checkBox.setOnCheckedChangeListener(new ToggleEnablesPickerListener(picker));

        // The OK listener receives the fragment, dialog, picker, label and options together, so it
        // can read the chosen value and update the label.
        okButton.setOnClickListener(
                new NumberPickerOkListener(fragment, dialog, picker, label, options)
        );
    }
}
