/*
 * Click handler that passes a tap on the view it is attached to on to the activity's username
 * text, running that view's own click handling.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.ProfileActivity;

public final class UsernameClickRedirect implements View.OnClickListener {
    public final ProfileActivity activity;

    public UsernameClickRedirect(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.userNameText.performClick();
    }
}
