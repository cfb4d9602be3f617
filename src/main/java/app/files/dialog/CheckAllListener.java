/*
 * Reacts to the share dialog's check-all switch by setting the request's permission flags to the
 * strings "1" or "0" and by updating the other switches.
 */
package app.files.dialog;

import android.widget.CompoundButton;

import app.share.request.ShareRequest;

public final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareQrDialog dialog;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean on) {
        // Runs on every change, whether the switch turns on or off.
        dialog.enableGenerate();
        ShareRequest shareRequest = dialog.shareRequest;
        if (on) {
            shareRequest.editable = "1";
            shareRequest.downloadable = "1";
            shareRequest.shareable = "1";
            dialog.downloadSwitch.setChecked(true);
            dialog.shareSwitch.setChecked(true);
            return;
        }
        // Turning off clears only editable; downloadable, shareable and both switches keep their
        // current state.
        shareRequest.editable = "0";
    }

    public CheckAllListener(ShareQrDialog dialog) {
        this.dialog = dialog;
    }
}
