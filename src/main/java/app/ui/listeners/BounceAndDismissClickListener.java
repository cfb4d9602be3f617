/*
 * Click handler for a bottom-sheet button that throttles the tapped view, plays a strong bounce on
 * it and then closes the sheet it was given.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BounceAndDismissClickListener  implements View.OnClickListener {
    public final AddNewVersionActivity activity;
    public final BottomSheetDialog dialog;

    public BounceAndDismissClickListener(AddNewVersionActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        // Clicks are throttled before the bounce is started; the sheet is dismissed only after
        // both calls on the tapped view have run.
        activity.appPrefs.disableClickTemporarily(view);
        activity.appPrefs.bounceViewStrong(view);
        dialog.dismiss();
    }
}
