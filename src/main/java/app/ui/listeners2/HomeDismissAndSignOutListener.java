package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Positive-button handler that closes the dialog and signs out: logoutSession ends the portal
 * session and logs out.
 */
public final class HomeDismissAndSignOutListener implements DialogInterface.OnClickListener {
	public final HomeDashboardFragment fragment;
	
	public HomeDismissAndSignOutListener(HomeDashboardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The progress indicator starts before logoutSession() is called, so it is already showing
		// while the sign-out runs.
		fragment.progressHelper.show();
		fragment.sessionManager.logoutSession();
	}
}
