/*
 * Reloads the security info screen after a profile field update dialog reports completion, so
 * changed details show up.
 */
package app.portal.handlers;

import com.welnolia.portal.activity.SecurityInfoActivity;

import app.security.account.ProfileFieldUpdateDialog;

public class SecurityInfoCompletionListener implements ProfileFieldUpdateDialog.UpdateCompleteListener {
	private final SecurityInfoActivity activity;

	public SecurityInfoCompletionListener(SecurityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.loadSecurityInfo();
	}
}
