/*
 * Closes the support dialog on tap and then restarts the support screen's entrance animations, in
 * that order.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.SupportActivity;

    public final class SupportDialogDismissListener implements View.OnClickListener {
        public final Dialog dialog;
        public final SupportActivity activity;

        public SupportDialogDismissListener(SupportActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            dialog.dismiss();
            // Runs after the dismiss call, so the animations start once the dialog is closing.
            activity.startEntranceAnimations();
        }
    }
