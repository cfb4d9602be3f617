/*
 * Closes a pricing bottom sheet and, when the sheet was marked as not cancelable, also calls the
 * activity's onBackPressed, so closing a mandatory sheet goes through the activity's back handling
 * instead of only hiding the sheet.
 */
package app.pricing.callbacks;

import android.view.View;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissOrBackClick implements View.OnClickListener {

    public final ChoosePricingPlanActivity activity;
    public final BottomSheetDialog dialog;
    public final boolean cancelable;

    public DismissOrBackClick(ChoosePricingPlanActivity choosePricing, BottomSheetDialog bottomSheetDialog, boolean cancelable) {
        this.activity = choosePricing;
        this.dialog = bottomSheetDialog;
        this.cancelable = cancelable;
    }

    @Override
    public final void onClick(View view) {
        final ChoosePricingPlanActivity activity = this.activity;
        final BottomSheetDialog bottomSheetDialog = this.dialog;
        final boolean z = this.cancelable;

        bottomSheetDialog.dismiss();

        // A cancelable sheet only closes, and the activity is left as it was.
        if (!z) {
            activity.onBackPressed();
        }
    }
}
