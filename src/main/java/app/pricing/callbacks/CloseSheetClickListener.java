/*
 * Close control of a bottom sheet shown over GenerateTokenActivity. It dismisses the sheet first
 * and then runs the activity's back handling, so one tap both closes the sheet and leaves the
 * screen.
 */
package app.pricing.callbacks;

import android.view.View;

import com.welnolia.banjiapp.ui.pricing.GenerateTokenActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloseSheetClickListener implements View.OnClickListener {

    public final GenerateTokenActivity activity;
    public final BottomSheetDialog dialog;

    public CloseSheetClickListener(GenerateTokenActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        GenerateTokenActivity activity = this.activity;
        BottomSheetDialog dialog = this.dialog;
        dialog.dismiss();
        activity.onBackPressed();
    }
}
