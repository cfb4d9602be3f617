package app.portal.handlers;

import android.view.View;

import com.welnolia.portal.activity.ChangePasswordActivity;

/**
 * A tap on the change-password button only switches the screen to the change-password layout.
 */
public final class ShowChangePasswordListener implements View.OnClickListener {
    private final ChangePasswordActivity activity;

    public ShowChangePasswordListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.showChangePasswordLayout();
    }
}
