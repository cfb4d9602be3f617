/*
 * Dismisses the plain Dialog supplied at construction whenever the attached view is clicked,
 * without looking at the view.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class HomeAccessibilityLimitCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public HomeAccessibilityLimitCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
