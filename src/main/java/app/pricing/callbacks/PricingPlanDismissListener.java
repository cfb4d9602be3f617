/*
 * Shared, stateless button listener for ChoosePricingPlanActivity dialogs that only dismisses the
 * dialog it was clicked in. The one INSTANCE can be reused for each such dialog.
 */
package app.pricing.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

public final class PricingPlanDismissListener implements DialogInterface.OnClickListener {

    public static final PricingPlanDismissListener INSTANCE = new PricingPlanDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int noFlags = ChoosePricingPlanActivity.NO_FLAGS;
        dialogInterface.dismiss();
    }
}
