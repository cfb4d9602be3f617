/*
 * Closes the change-password activity on click, behaving exactly like the cancel listener.
 */
package app.portal.handlers;

import android.view.View;

import com.welnolia.portal.activity.ChangePasswordActivity;

public final class ChangePasswordCloseListener implements View.OnClickListener {
    private final ChangePasswordActivity activity;

    public ChangePasswordCloseListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
