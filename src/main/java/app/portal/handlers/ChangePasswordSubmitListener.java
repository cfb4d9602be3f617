package app.portal.handlers;

import android.view.View;

import com.welnolia.portal.activity.ChangePasswordActivity;

/**
 * The submit tap only switches the screen to the change-password layout.
 */
public final class ChangePasswordSubmitListener implements View.OnClickListener {
    private final ChangePasswordActivity activity;

    public ChangePasswordSubmitListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.showChangePasswordLayout();
    }
}
