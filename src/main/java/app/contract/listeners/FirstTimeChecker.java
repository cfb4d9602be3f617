/*
 * Shows the first-run guide on the activity's delete-user text unless either of two boolean
 * preferences is already true. Both flags default to false when missing. The editor applied here
 * carries no changes, so neither flag is written by this run.
 */
package app.contract.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

public final class FirstTimeChecker implements Runnable {

    public final ContractAddUserActivity activity;

    public FirstTimeChecker(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!(prefs.getBoolean(activity.getString(R.string.PREF_FIRST_TIME_bSign), false)) &&
                !prefs.getBoolean("isSkpBsign", false)) {
            prefs.edit().apply();
            activity.showGuide(activity.deleteUserText,
                    "deleteUserText", false);

        }
    }
}
