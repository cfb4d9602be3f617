/*
 * Shared, stateless dialog button listener for ConfirmPaymentActivity that only closes the dialog
 * it was clicked in. The single INSTANCE can be passed to any such dialog.
 */
package app.pricing.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.ConfirmPaymentActivity;

public final class ConfirmPaymentDismissListener implements DialogInterface.OnClickListener {

    public static final ConfirmPaymentDismissListener INSTANCE = new ConfirmPaymentDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int noResult = ConfirmPaymentActivity.NO_RESULT;
        dialogInterface.dismiss();
    }
}
