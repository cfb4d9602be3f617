/*
 * Closes the limit dialog and calls enableGenerate on the share dialog. It then writes the chosen
 * limit into accessibilityText and shareRequest.accessLimit.
 */
package app.files.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import app.network.ApiClient;
import app.helpers.TextHelpers;

// The "OK" button of the limit picker: applies whatever the picker currently
// shows and mirrors it into both the status text and the request payload.
public final class PickerConfirmListener implements View.OnClickListener {

    public final ShareQrDialog host;
    public final Dialog dialog;
    public final NumberPicker picker;

    public PickerConfirmListener(ShareQrDialog host, Dialog dialog, NumberPicker picker) {
        this.host = host;
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public final void onClick(View traceSheetSwitch) {
        ShareQrDialog sheet = host;
        this.dialog.dismiss();
        sheet.enableGenerate();

        String limitLabel;
        // An enabled picker means a numeric limit. A value of 5 gives the text "<access-limit
        // label>: 5" and sets accessLimit to "5".
        if (this.picker.isEnabled()) {
            StringBuilder label = new StringBuilder();
            label.append(ApiClient.getStrings(ShareQrDialog.appUtils).getAccessibilityLimit()).append(": ").append(this.picker.getValue());
            sheet.accessibilityText.setText(label.toString());
            limitLabel = String.valueOf(this.picker.getValue());
        } else {
            // A disabled picker means no limit. The label comes from TextHelpers with ":
            // Unlimited", and accessLimit is set to the empty string.
            StringBuilder fallback = new StringBuilder();
            TextHelpers.appendResourceToView(ShareQrDialog.appUtils, fallback, ": Unlimited", sheet.accessibilityText);
            limitLabel = "";
        }
        sheet.shareRequest.accessLimit = limitLabel;
    }
}
