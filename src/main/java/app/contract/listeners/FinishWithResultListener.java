/*
 * Dialog button handler that dismisses the dialog, then closes ContractAddUserActivity with result
 * code 1 and a slide-out animation.
 */
package app.contract.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import java.util.Objects;

public final class FinishWithResultListener implements DialogInterface.OnClickListener {
    public final ContractAddUserActivity activity;

    public FinishWithResultListener(ContractAddUserActivity contractAddUserActivity) {
        this.activity = contractAddUserActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // Code 1 equals Activity.RESULT_FIRST_USER, which is distinct from RESULT_OK (-1) and
        // RESULT_CANCELED (0), so the caller must check for 1.
        activity.setResult(1);
        activity.finish();
        // Called right after finish so the slide animations replace the default exit transition.
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
