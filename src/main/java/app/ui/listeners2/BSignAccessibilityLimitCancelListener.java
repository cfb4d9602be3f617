/*
 * Click handler that only dismisses the Dialog it was given; the clicked view is ignored, so any
 * cancel button can use it.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class BSignAccessibilityLimitCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public BSignAccessibilityLimitCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View __) {
        dialog.dismiss();
    }
}
