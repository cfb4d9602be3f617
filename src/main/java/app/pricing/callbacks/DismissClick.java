/*
 * Click listener that closes the BottomSheetDialog given at construction and does nothing else; it
 * is the bottom-sheet counterpart of DialogDismissClick, which does the same for a plain Dialog.
 */
package app.pricing.callbacks;

import android.view.View;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClick implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissClick(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        int i = ChoosePricingPlanActivity.NO_FLAGS;
        bottomSheetDialog.dismiss();
    }
}
