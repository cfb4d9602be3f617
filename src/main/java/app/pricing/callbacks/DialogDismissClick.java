/*
 * Click listener that closes the plain Dialog passed to its constructor; it holds no other state
 * and does nothing besides dismissing that dialog.
 */
package app.pricing.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

public final class DialogDismissClick implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final Dialog dialog = this.dialog;
        int i = ChoosePricingPlanActivity.NO_FLAGS;
        dialog.dismiss();
    }
}
