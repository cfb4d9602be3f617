/*
 * Dialog button listener that calls finishAffinity on the launcher activity, ending it along with
 * the activities beneath it in the same task.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.LauncherActivity;

/**
 * Closes the app from a dialog button.
 */
public final class ExitAppListener implements android.content.DialogInterface.OnClickListener {

    public final LauncherActivity activity;

    public ExitAppListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any dialog button wired to this listener exits.
        activity.finishAffinity();
    }
}
