/*
 * Dialog button listener for the launcher that dismisses the dialog first and then calls
 * fetchServerSettings on the activity, whichever button was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.LauncherActivity;

/**
 * Closes the dialog and retries the launcher's fetch.
 */
public final class LauncherDialogListener implements DialogInterface.OnClickListener {

    public final LauncherActivity activity;

    public LauncherDialogListener(LauncherActivity  activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.fetchServerSettings();
    }
}
