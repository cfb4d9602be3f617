/*
 * Cancel-button handler that holds one dialog and dismisses it on click; the clicked view is not
 * used.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

public final class PageNumberCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public PageNumberCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
