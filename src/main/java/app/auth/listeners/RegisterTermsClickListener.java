/*
 * Click handler on the register screen that briefly blocks repeat taps, fires a long click on the
 * activity's terms text, then calls showPrivacy with false.
 */
package app.auth.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

/**
 * onClick: Opens the terms & conditions dialog.
 */
public final class RegisterTermsClickListener implements View.OnClickListener {
    public final AppRegisterActivity activity;

    public RegisterTermsClickListener(AppRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.session.disableClickTemporarily(view);
        activity.termsText.performLongClick();
        activity.showPrivacy(false);
    }
}
