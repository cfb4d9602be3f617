/*
 * Closes the change-password activity when the attached view is clicked, without any check or
 * request.
 */
package app.portal.handlers;

import android.view.View;

import com.welnolia.portal.activity.ChangePasswordActivity;

public final class ChangePasswordCancelListener implements View.OnClickListener {
    private final ChangePasswordActivity activity;

    public ChangePasswordCancelListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
