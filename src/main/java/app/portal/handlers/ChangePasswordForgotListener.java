/*
 * On click, starts the activity's change-password attempt through attemptChangePassword; it opens
 * no reset flow of its own.
 */
package app.portal.handlers;

import android.view.View;

import com.welnolia.portal.activity.ChangePasswordActivity;

public final class ChangePasswordForgotListener implements View.OnClickListener {
    private final ChangePasswordActivity activity;

    public ChangePasswordForgotListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.attemptChangePassword();
    }
}
