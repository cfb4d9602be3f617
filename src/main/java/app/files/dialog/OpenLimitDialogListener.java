/*
 * Builds a non-cancelable dialog for choosing the share's access limit, using ShareQrDialog's
 * static context and AppUtils. Cancel is wired to AccessLimitCancelListener and the checkbox to
 * PickerToggleListener on the number picker. OK is wired to PickerConfirmListener, which reads the
 * picker's enabled state and value.
 */
package app.files.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import com.welnolia.banjiapp.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class OpenLimitDialogListener implements View.OnClickListener {

    public final ShareQrDialog host;

    public OpenLimitDialogListener(ShareQrDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View traceSheetSwitch) {

        final ShareQrDialog thisParent = host;

        final Dialog dialog = new Dialog(ShareQrDialog.context, R.style.CustomAlertDialog);
        // With cancelling disabled, back presses and outside taps leave the dialog open, so it
        // closes only through the listeners set below.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.design_select_accessibility_limit);

        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new AccessLimitCancelListener(dialog));

        final TextView okButton = dialog.findViewById(R.id.okTextButton);
        final NumberPicker picker = dialog.findViewById(R.id.mNumberPicker);
        final MaterialCheckBox checkBox = dialog.findViewById(R.id.mMaterialCheckBox);

        // The picker's range is passed as 1 to 20, the bounds of any numeric limit
        // PickerConfirmListener can store.
        TextHelpers.configurePickerAndShow(picker, 1, 20, true, dialog);

        // The helper receives the dialog's title view and the id of its description. The view it
        // returns has its text set to the access-limit string.
        TextView titleText = (TextView) TextHelpers.setValueLabelAndFindView(
                ShareQrDialog.appUtils,
                dialog.findViewById(R.id.titleText),
                dialog,
                R.id.titleDesc
        );
        titleText.setText(ApiClient.getStrings(ShareQrDialog.appUtils).getAccessibilityLimit());
        TextHelpers.setSecondTextFromRes(
                ShareQrDialog.appUtils,
                dialog.findViewById(R.id.cancelTextButton)
        );
        TextHelpers.setCheckBoxTextFromRes(ShareQrDialog.appUtils, checkBox);
        okButton.setText(ApiClient.getStrings(ShareQrDialog.appUtils).getOk());

        // The checkbox drives the picker's enabled state, and that state is what the OK listener
        // checks to choose between a number and no limit.
        checkBox.setOnCheckedChangeListener(new PickerToggleListener(picker));

        okButton.setOnClickListener(new PickerConfirmListener(thisParent, dialog, picker));
    }
}
