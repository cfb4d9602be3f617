/*
 * Validates the add-version form and hands its values back to the calling screen. A click requires
 * a chosen file and a non-empty version name, then stores the file URI in AppState.avatarUri. It
 * puts the file, name, description, page flag and move flag into a result Intent and saves the
 * coordinates as preferences. Finally it finishes the activity with RESULT_OK and a slide
 * transition.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import app.helpers.TextHelpers;
import app.ui.text.AppState;

import app.network.ApiClient;

import org.json.JSONException;

/**
 * Click listener that validates the new version input and returns it to the calling screen
 */
public final class NewVersionClickListener implements View.OnClickListener {

    // Context
    public final AddNewVersionActivity activity;

    public NewVersionClickListener(AddNewVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Validate Input
        if (activity.selectedFileUri == null) {
            // A missing file shows a 4000 ms snackbar above the mButton view and stops before any
            // state is changed.
            activity.appPrefs.showSnackbarAboveView(activity.appPrefs.getRootView(activity),
                    ApiClient.getStrings(activity.appPrefs).getSelectFileFirst(),
                    4000, activity.findViewById(R.id.mButton));
            return;
        }

        // An empty version name sets an error on its layout and triggers feedback on it.
        if (TextHelpers.inputMatchesIgnoreCase(activity.versionNameBox, "")) {
            activity.versionNameLayout.setError(ApiClient.getStrings(activity.appPrefs).getEnterVersionName());
            activity.appPrefs.triggerFeedback(activity.versionNameLayout);
            return;
        }

        AppState.avatarUri = activity.selectedFileUri;

        Intent intent = new Intent();
        // The URI is passed as its string form, and MOVE_FILE is passed as the text "true" or
        // "false" rather than as a boolean.
        intent.putExtra("selectedFileUri", "" + activity.selectedFileUri);
        intent.putExtra("versionName", activity.versionNameBox.getText().toString());
        intent.putExtra("descText", activity.descriptionBox.getText().toString());
        intent.putExtra("pdfFilePagesCounts", activity.pdfFlag);
        intent.putExtra("MOVE_FILE", activity.fileSelected ? "true" : "false");

        // Location is only attached when the user's "savefileloc" setting is "1"
        String saveFileLoc;
        try {
            if (activity.appPrefs.getUserProfile() != null) {
                saveFileLoc = activity.appPrefs.getUserProfile().getString("savefileloc");
            } else {
                saveFileLoc = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            saveFileLoc = "";
        }

        double lat = 0, lng = 0;

        if (saveFileLoc.equalsIgnoreCase("1")) {
            if (activity.currentLocation != null) {
                lat = activity.currentLocation.getLatitude();
                lng = activity.currentLocation.getLongitude();
            }
        }

        // The coordinates travel through preferences rather than the Intent. With location off or
        // unknown, both are saved as "0.0".
        activity.appPrefs.savePreference("newVersionLat", "" + lat);
        activity.appPrefs.savePreference("newVersionLong", "" + lng);


        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
