/*
 * Dialog button handler for the payment confirmation flow. Whatever button index was pressed, it
 * ends ConfirmPaymentActivity through finishWithResult(false).
 */
package app.pricing.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.ConfirmPaymentActivity;

public final class PaymentCancelListener implements DialogInterface.OnClickListener {

    public final ConfirmPaymentActivity activity;

    public PaymentCancelListener(ConfirmPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finishWithResult(false);
    }
}
