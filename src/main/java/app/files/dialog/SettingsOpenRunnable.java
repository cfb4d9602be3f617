/*
 * Opens the system settings screen from the no-connection dialog's context.
 */
package app.files.dialog;

import android.content.Intent;

public final class SettingsOpenRunnable implements Runnable {

    public final NoConnectionDialog host;

    public SettingsOpenRunnable(NoConnectionDialog bottomSheetDialog) {
        this.host = bottomSheetDialog;
    }

    @Override
    public final void run() {
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, otherwise
        // startActivity throws.
        this.host.context.startActivity(new Intent("android.settings.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
