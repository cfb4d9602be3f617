/*
 * Validates the share form and, if it passes, submits the share. It runs only when the storage
 * permission request returns true.
 */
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
        Objects.requireNonNull(owner);
        try {
            if (ShareQrDialog.appUtils.requestStoragePermission()) {
                // With the passcode switch on, an empty passcode puts an error on the field,
                // triggers feedback and stops. Otherwise the text is copied into the share
                // request.
                if (owner.passcodeSwitch.isChecked()) {
                    if (owner.passcodeText.getText().toString().equalsIgnoreCase("")) {
                        owner.passcodeLayout.setError(ApiClient.getStrings(ShareQrDialog.appUtils).getEnterPasscode());
                        ShareQrDialog.appUtils.triggerFeedback(owner.passcodeLayout);
                        return;
                    }
                    owner.shareRequest.passCode = owner.passcodeText.getText().toString();
                }
                // Clears any error left by an earlier failed attempt before submitting.
                owner.passcodeLayout.setError(null);
                owner.submitShare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
