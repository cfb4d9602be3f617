/*
 * Closes the fragment's picker dialog and opens the contract upload flow. Before that, the tapped
 * view is briefly disabled and bounced, which guards against repeated taps.
 */
package app.ui.listeners2;

import android.view.View;

public final class DismissAndOpenContractUploadListener implements View.OnClickListener {
    public final HomeDashboardFragment owner;
    public DismissAndOpenContractUploadListener(HomeDashboardFragment target) {
        owner = target;
    }
    @Override
    public final void onClick(View view) {
        owner.sessionManager.disableClickTemporarily(view);
        owner.sessionManager.bounceViewStrong(view);
        owner.pickerDialog.dismiss();
        owner.openContractUpload();
    }
}
