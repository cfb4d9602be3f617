/*
 * Click listener that first dismisses the dialog and then calls startEntranceAnimations on the
 * support activity, making the same two calls in the same order as SupportDialogListener.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.SupportActivity;

/**
 * Closes the dialog and lets the support screen continue.
 */
public final class SupportDismissListener implements View.OnClickListener {

    public final SupportActivity activity;
    public final Dialog dialog;

    public SupportDismissListener(SupportActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.startEntranceAnimations();
    }
}
