/*
 * Handles the Drive upload option on the home dashboard. It closes the picker, reads the
 * "googleDriveUpload" flag from the stored user profile, and branches on it. When the flag is off,
 * it shows a non-cancelable dialog whose positive button leads to preferences through
 * ProfileNavigateListener. When the flag is on, it starts DriveAuthenticationActivity for a
 * result.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class DriveAuthClickListener implements View.OnClickListener {
	public final HomeDashboardFragment presenter;

	public DriveAuthClickListener(HomeDashboardFragment presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View view) {
		// The picker closes before either branch, so it is gone whether a warning or the auth
		// screen follows.
		presenter.pickerDialog.dismiss();

		boolean enabled;
		try {
			// Only a case-insensitive "true" enables upload. A null profile gives false, and a
			// missing key makes getString throw JSONException, which also gives false.
			if (presenter.sessionManager.getUserProfile() != null && presenter.sessionManager.getUserProfile().getString("googleDriveUpload") != null) {
				enabled = presenter.sessionManager.getUserProfile().getString("googleDriveUpload").equalsIgnoreCase("true");
			} else {
				enabled = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			enabled = false;
		}

		// Any exception while building or showing the warning dialog is printed and the click ends
		// there.
		if (!enabled) {
			try {
				( new MaterialAlertDialogBuilder(presenter.getActivity(), R.style.RoundedShapeDialog) )
						    .setTitle(ApiClient.getStrings(presenter.sessionManager).getUploadFromGoogleDrive())
						    .setMessage(ApiClient.getStrings(presenter.sessionManager).getEnablePreferenceWarning() + " " + ApiClient.getStrings(presenter.sessionManager).getDriveUpload().toLowerCase())
						    .setCancelable(false)
						    .setPositiveButton(ApiClient.getStrings(presenter.sessionManager).getGoToPreferences(), new ProfileNavigateListener(presenter))
						    .setNegativeButton(ApiClient.getStrings(presenter.sessionManager).getCancel(), ConfirmDismissClickListener.INSTANCE)
						    .show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Start DriveAuthenticationActivity
			Intent intent = new Intent(presenter.getActivity(), DriveAuthenticationActivity.class);

			TextHelpers.putStringExtraBundle("DRIVE_AUTH_TYPE", "false", intent);
			// Request code 1009 identifies this launch's result to the dashboard, and the extra
			// carries the string "false" rather than a boolean.
			TextHelpers.startActivityWithTransition(presenter, intent, 1009, R.anim.slide_from_right, R.anim.slide_to_left);
		}
	}
}
