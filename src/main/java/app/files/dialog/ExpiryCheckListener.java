/*
 * Handles the expiry switch in ShareQrDialog. When the switch turns on, it hides the second hint,
 * shows the loader and enqueues a share request whose result goes to ShareLinkCallback. When it
 * turns off, it restores the hint, re-runs the dialog's initViews and shows the generate button.
 */
package app.files.dialog;

import android.view.View;
import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.ApiClient;

public final class ExpiryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareQrDialog fragment;

    public ExpiryCheckListener(ShareQrDialog shareQrDialog) {
        this.fragment = shareQrDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The first hint follows the switch: the localized QR limit hint when on, a fixed English
        // sentence when off.
        fragment.additionalHint1.setText(isChecked ? ApiClient.getStrings(ShareQrDialog.appUtils).getQrLimitHint() : "Within 1 hr QR code gets expired, Manage Additional");
        if (isChecked) {
            fragment.additionalHint2.setVisibility(View.GONE);
            fragment.loader.show();
            new AtomicInteger();
            HashMap<String, String> params = new HashMap<>();
            // The request carries expiretime "0", downloadable "0" and timesview "unlimited" for
            // the file id taken from shareParams.
            params.put("fileId", fragment.shareParams.get("id"));
            params.put("expiretime", "0");
            params.put("downloadable", "0");
            params.put("timesview", "unlimited");
            // Version fields are added only when versionId is non-null and non-empty, so a plain
            // file sends no isVersion key.
            if (fragment.shareParams.get("versionId") != null && !fragment.shareParams.get("versionId").equalsIgnoreCase("")) {
                params.put("isVersion", "1");
                params.put("versionId", fragment.shareParams.get("versionId"));
            }

            ApiClient.getApiService().shareFileWithUser(
                    params,
                    ShareQrDialog.appUtils.getPortalToken()
            ).enqueue(new ShareLinkCallback(fragment));
            // Returning here keeps the switched-off steps below from running once the request is
            // queued.
            return;
        }
        fragment.additionalHint2.setVisibility(View.VISIBLE);
        fragment.initViews();
        fragment.generateButton.setVisibility(View.VISIBLE);
    }
}
