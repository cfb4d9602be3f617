/*
 * Click listener on the registration screen that shows the privacy content through the activity's
 * session and showPrivacy.
 */
package app.auth.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

public final class RegisterPrivacyClickListener implements View.OnClickListener {

    public final AppRegisterActivity activity;

    public RegisterPrivacyClickListener(AppRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Double clicks are guarded before the privacy policy is shown.
        activity.session.disableClickTemporarily(v);
        // The true flag is interpreted inside showPrivacy.
        activity.showPrivacy(true);
    }
}
