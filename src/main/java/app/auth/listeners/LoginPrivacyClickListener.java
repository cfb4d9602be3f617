/*
 * Click handler for the login screen's privacy link that holds only the activity and forwards each
 * click to it.
 */
package app.auth.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

/**
 * Shows the privacy policy when clicked, through showTermsAndConditions(true).
 */
public final class LoginPrivacyClickListener implements View.OnClickListener {
    public final AppLoginActivity activity;

    public LoginPrivacyClickListener(AppLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // LoginTermsClickListener passes false to the same method.
        activity.showTermsAndConditions(true);
    }
}
