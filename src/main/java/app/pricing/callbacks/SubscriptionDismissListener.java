/*
 * Shared, stateless button listener for MySubscriptionActivity dialogs that only dismisses the
 * clicked dialog. The single INSTANCE can be passed to any such dialog.
 */
package app.pricing.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

public final class SubscriptionDismissListener implements DialogInterface.OnClickListener {

    public static final SubscriptionDismissListener INSTANCE = new SubscriptionDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = MySubscriptionActivity.DEFAULT_VALUE;
        dialogInterface.dismiss();
    }
}
