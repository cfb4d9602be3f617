/*
 * Click listener that dismisses the given dialog and then calls finishAffinity, which finishes the
 * launcher activity and the activities beneath it in the same task.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.LauncherActivity;

/**
 * Closes the dialog and the app.
 */
public final class LauncherExitListener implements View.OnClickListener {

    public final LauncherActivity activity;
    public final Dialog dialog;

    public LauncherExitListener(LauncherActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
