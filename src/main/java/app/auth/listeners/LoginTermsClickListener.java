/*
 * Click listener for the login screen's terms link, with no state beyond the activity.
 */
package app.auth.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

/**
 * Calls showTermsAndConditions(false) when clicked.
 */
public final class LoginTermsClickListener implements View.OnClickListener {
    public final AppLoginActivity activity;

    public LoginTermsClickListener(AppLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // false is the counterpart of the true that the privacy listener passes.
        activity.showTermsAndConditions(false);
    }
}
