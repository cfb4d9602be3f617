/*
 * Dialog button handler that closes the dialog and opens the system app-details settings screen
 * for this app, launched from the FavoritesFragment.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
	public final FavoritesFragment fragment;
	
	
	public AppSettingsDialogListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Fragment fragment = this.fragment;
		dialog.dismiss();
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		// The URI is built as "package:" plus the host activity's package name, so the fragment
		// must still be attached when the button is pressed.
		intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), (String) null));
		fragment.startActivity(intent);
	}
}
