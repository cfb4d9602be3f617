/*
 * Handles the privacy switch in ShareQrDialog. It re-enables generation, stores "1" or "0" as the
 * request's shareable flag and keeps the editor switch in line with that flag.
 */
package app.files.dialog;

import android.widget.CompoundButton;

public final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareQrDialog fragment;

    public PrivacyCheckListener(ShareQrDialog shareQrDialog) {
        this.fragment = shareQrDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.enableGenerate();
        String shareable = "1";
        if (!isChecked) {
            shareable = "0";
        }
        fragment.shareRequest.shareable = shareable;
        // Switching shareable off forces the editor off, and switching it on while download is on
        // forces the editor on. When setChecked changes the editor switch's state, that switch's
        // own listener is notified.
        if (!isChecked && fragment.editorSwitch.isChecked()) {
            fragment.editorSwitch.setChecked(false);
        }
        if (isChecked && fragment.downloadSwitch.isChecked()) {
            fragment.editorSwitch.setChecked(true);
        }
    }
}
