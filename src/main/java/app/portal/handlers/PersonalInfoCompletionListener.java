package app.portal.handlers;

import com.welnolia.portal.activity.PersonalInfoActivity;

import app.security.account.ProfileUpdateDialog2;

/**
 * Reloads the profile once the update dialog reports completion.
 */
public class PersonalInfoCompletionListener implements ProfileUpdateDialog2.UpdateCompleteListener {
	private final PersonalInfoActivity activity;

	public PersonalInfoCompletionListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.loadProfile();
	}
}
