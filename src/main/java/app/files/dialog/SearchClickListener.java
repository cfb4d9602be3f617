package app.files.dialog;

import android.view.View;

import java.util.Objects;

import app.network.ApiClient;

public final class SearchClickListener implements View.OnClickListener {

    public final ShareQrDialog owner;

    public SearchClickListener(ShareQrDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        ShareQrDialog dialog = this.owner;
        Objects.requireNonNull(dialog);
        // Any exception is printed and not rethrown.
        try {
            // Nothing happens unless the storage permission check returns true.
            if (ShareQrDialog.appUtils.requestStoragePermission()) {
                if (dialog.passcodeSwitch.isChecked()) {
                    // With the passcode switch on, an empty passcode shows an error with feedback
                    // and returns before submitting.
                    if (dialog.passcodeText.getText().toString().equalsIgnoreCase("")) {
                        dialog.passcodeLayout.setError(ApiClient.getStrings(ShareQrDialog.appUtils).getEnterPasscode());
                        ShareQrDialog.appUtils.triggerFeedback(dialog.passcodeLayout);
                        return;
                    }
                    dialog.shareRequest.passCode = dialog.passcodeText.getText().toString();
                }
                // Clears any earlier error before submitting.
                dialog.passcodeLayout.setError(null);
                dialog.submitShare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
