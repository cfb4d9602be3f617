/*
 * Resolves the chosen time-zone entry to a zone ID by position and applies it. ids and zoneIds are
 * parallel arrays. The first id that matches selectedId, ignoring case, picks the zoneIds entry at
 * the same index.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.ProfileActivity;

import app.ui.text.AppState;

import java.util.TimeZone;

public final class ProfileTimeZoneTask implements Runnable {
    public final ProfileActivity activity;
    public final String[] ids;
    public final String selectedId;
    public final String[] zoneIds;

    public ProfileTimeZoneTask(ProfileActivity activity, String[] ids, String selectedId, String[] zoneIds) {
        this.activity = activity;
        this.ids = ids;
        this.selectedId = selectedId;
        this.zoneIds = zoneIds;
    }

    @Override public final void run() {
        for (int i = 0; i < ids.length; i++) {
            // For example, ids {"India", "UTC"}, zoneIds {"Asia/Kolkata", "UTC"} and selectedId
            // "india" select Asia/Kolkata. With no match, nothing changes.
            if (selectedId.equalsIgnoreCase(ids[i])) {

                activity.selectedTimeZone = zoneIds[i];
                // TimeZone.getTimeZone falls back to GMT for an unknown ID, so a bad zoneIds entry
                // gives GMT rather than an error.
                AppState.timeZone = TimeZone.getTimeZone(activity.selectedTimeZone);

                break;
            }
        }
    }
}
