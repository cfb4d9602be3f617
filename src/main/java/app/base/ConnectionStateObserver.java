/*
 * Reacts to connectivity flags. A false flag locks the app, shows a lost-connection toast and
 * opens the loading dialog. A true flag clears the lock with a back-online toast and, for index 0
 * or 1, dismisses the dialog.
 */
package app.base;

import android.widget.Toast;

import app.helpers2.AppUtils;

import api.model.IndexedFlag;

import com.welnolia.banjiapp.BaseApp;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class ConnectionStateObserver implements Observer {

    public ConnectionStateObserver(BaseApp app) {
        this.app = app;
    }

    @Override
    public final void onChanged(Object object) {
        IndexedFlag indexedFlag = (IndexedFlag) object;
        Objects.requireNonNull(app);

        if (indexedFlag.enabled) {
            // isLocked is set only when a false flag arrives, so this toast shows once per lost
            // connection.
            if (app.isLocked) {
                app.isLocked = false;
                Toast.makeText(AppUtils.appContext, "You are back to online, please reload the data.", Toast.LENGTH_LONG).show();
            }

            // Index 1 dismisses without a guard, so an exception there reaches the caller, while
            // index 0 uses the guarded dismiss below and any other index leaves the dialog
            // showing.
            if (indexedFlag.index == 1) {
                app.loadingDialog.dismiss();
            }

            if (indexedFlag.index != 0) return;

            try {
                app.loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The lock is set before the toast and dialog, so it stays set even if either of
                // them throws.
                app.isLocked = true;
                Toast.makeText(AppUtils.appContext, "Connection lost.", Toast.LENGTH_LONG).show();
                app.loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final BaseApp app;
}
