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
        ShareQrDialog shareQrDialog = this.fragment;
        // Shows the expiry hint when checked and the one-hour notice when not.
        shareQrDialog.additionalHint1.setText(isChecked ? ApiClient.getStrings(ShareQrDialog.appUtils).getQrLimitHint() : "Within 1 hr QR code gets expired, Manage Additional");
        // Checking shares at once with no expiry, no download and unlimited views.
        // ShareLinkCallback handles the reply.
        if (isChecked) {
            shareQrDialog.additionalHint2.setVisibility(View.GONE);
            shareQrDialog.loader.show();
            new AtomicInteger();
            HashMap<String, String> onCheckedListener = new HashMap<>();
            onCheckedListener.put("fileId", shareQrDialog.shareParams.get("id"));
            onCheckedListener.put("expiretime", "0");
            onCheckedListener.put("downloadable", "0");
            onCheckedListener.put("timesview", "unlimited");
            // Version fields are sent only for a non-empty versionId.
            if (shareQrDialog.shareParams.get("versionId") != null && !shareQrDialog.shareParams.get("versionId").equalsIgnoreCase("")) {
                onCheckedListener.put("isVersion", "1");
                onCheckedListener.put("versionId", shareQrDialog.shareParams.get("versionId"));
            }

            ApiClient.getApiService().shareFileWithUser(
                    onCheckedListener,
                    ShareQrDialog.appUtils.getPortalToken()
            ).enqueue(new ShareLinkCallback(shareQrDialog));
            return;
        }
        // Unchecking restores manual setup: the hint is shown, the views are reset and the
        // generate button is visible.
        shareQrDialog.additionalHint2.setVisibility(View.VISIBLE);
        shareQrDialog.initViews();
        shareQrDialog.generateButton.setVisibility(View.VISIBLE);
    }
}
