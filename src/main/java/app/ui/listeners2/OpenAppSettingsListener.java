/*
 * Dialog button handler that closes the dialog and opens the system app-details settings screen
 * for this app from the home dashboard.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
	public final HomeDashboardFragment fragment;
	
	public OpenAppSettingsListener(HomeDashboardFragment fragment) { this.fragment = fragment; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Fragment fragment = this.fragment;
		dialog.dismiss();
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		// Builds the URI as "package:" plus the host package name, so the fragment must still be
		// attached to its activity.
		intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), (String)null));
		fragment.startActivity(intent);
	}
}
