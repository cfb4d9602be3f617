/*
 * Click listener that dismisses the given dialog and then starts the support screen's entrance
 * animations, so they begin only after the dismiss call.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.SupportActivity;

/**
 * Closes the dialog and lets the support screen continue.
 */
public final class SupportDialogListener implements View.OnClickListener {

    public final SupportActivity activity;
    public final Dialog dialog;

    public SupportDialogListener(SupportActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.startEntranceAnimations();
    }
}
