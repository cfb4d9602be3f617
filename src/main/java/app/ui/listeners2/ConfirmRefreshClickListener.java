/*
 * Dialog button handler on the home dashboard that dismisses the dialog, shows the progress helper
 * and then calls logoutSession on the session manager.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class ConfirmRefreshClickListener implements DialogInterface.OnClickListener {
	public final HomeDashboardFragment fragment;
	
	public ConfirmRefreshClickListener(HomeDashboardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Progress is shown before logoutSession, so it is visible while that call runs.
		fragment.progressHelper.show();
		fragment.sessionManager.logoutSession();
	}
}
