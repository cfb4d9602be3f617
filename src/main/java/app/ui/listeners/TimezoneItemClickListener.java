/*
 * Handles a pick in the profile screen's timezone list. It shows the chosen label and finds the
 * matching display name to get the API timezone value at the same index. It then sends the update
 * with a loading indicator and TimezoneCallback, and closes the bottom sheet.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.network.ApiClient;

import java.util.HashMap;

/**
 * Click Listener for the Timezone picker to update the current user's timezone
 */
public final class TimezoneItemClickListener implements AdapterView.OnItemClickListener {

    // Activity Context
    public final ProfileActivity activity;
    public final ArrayAdapter adapter;
    /**
     * These are parallel arrays: timezoneValues[i] is the value sent for the display name
     * timezoneNames[i], so both need the same order and length.
     */
    public final String[] timezoneNames, timezoneValues;
    public final BottomSheetDialog dialog;

    public TimezoneItemClickListener(ProfileActivity activity, ArrayAdapter adapter, String[] timezoneNames, String[] timezoneValues, BottomSheetDialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.timezoneNames = timezoneNames;
        this.timezoneValues = timezoneValues;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Display selected option
        activity.timeZoneText.setText((CharSequence) adapter.getItem(position));

        // Names match ignoring case, and the first match wins. With no match no request is sent,
        // though the label has already changed and the sheet still closes.
        for (int i = 0; i < timezoneNames.length; i++) {
            if (timezoneNames[i].equalsIgnoreCase((String) adapter.getItem(position))) {
                // Update the current user's timezone
                String selectedTimezone = timezoneValues[i];

                activity.loadingHelper.show();

                HashMap<String, String> params = new HashMap<>();
                params.put("timezone", selectedTimezone);

                ApiClient.getApiService().updateView(params, activity.accessToken)
                        .enqueue(new TimezoneCallback(activity, selectedTimezone));

                break;
            }
        }

        dialog.dismiss();
    }
}
