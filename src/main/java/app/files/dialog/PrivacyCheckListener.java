package app.files.dialog;

import android.widget.CompoundButton;

public final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareQrDialog fragment;

    public PrivacyCheckListener(ShareQrDialog shareQrDialog) {
        this.fragment = shareQrDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShareQrDialog shareQrDialog = this.fragment;
        shareQrDialog.enableGenerate();
        String shareable = "1";
        if (!isChecked) {
            shareable = "0";
        }
        // The share flag is 1 when checked and 0 when not.
        shareQrDialog.shareRequest.shareable = shareable;
        // Turning privacy off also turns the editor switch off. Turning it on while download is on
        // turns the editor switch on.
        if (!isChecked && shareQrDialog.editorSwitch.isChecked()) {
            shareQrDialog.editorSwitch.setChecked(false);
        }
        if (isChecked && shareQrDialog.downloadSwitch.isChecked()) {
            shareQrDialog.editorSwitch.setChecked(true);
        }
    }
}
