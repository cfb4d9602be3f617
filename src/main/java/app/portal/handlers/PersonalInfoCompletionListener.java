/*
 * Reloads the personal info activity's profile when a profile field update dialog reports that it
 * has finished, so the screen shows the new value.
 */
package app.portal.handlers;

import com.welnolia.portal.activity.PersonalInfoActivity;

import app.security.account.ProfileFieldUpdateDialog;

public class PersonalInfoCompletionListener implements ProfileFieldUpdateDialog.UpdateCompleteListener {
	private final PersonalInfoActivity activity;

	public PersonalInfoCompletionListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.loadProfile();
	}
}
