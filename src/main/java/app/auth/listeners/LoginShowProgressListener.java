package app.auth.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;

/**
 * Shows the terms and conditions when clicked.
 */
public final class LoginShowProgressListener implements View.OnClickListener {
    public final AppLoginActivity activity;

    public LoginShowProgressListener(AppLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showTermsAndConditions(true);
    }
}
