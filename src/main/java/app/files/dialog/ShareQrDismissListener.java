/*
 * Closes the share dialog on click; no request field changes and no callback runs.
 */
package app.files.dialog;

import android.view.View;

public final class ShareQrDismissListener implements View.OnClickListener {
    public final ShareQrDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public ShareQrDismissListener(ShareQrDialog dialog) {
        this.dialog = dialog;
    }
}
