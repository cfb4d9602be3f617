/*
 * Click handler on the home dashboard that launches RecentActivity through
 * startActivityWithTransition, with request code 215 and slide animations. It then clicks the menu
 * image view.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import app.helpers.TextHelpers;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.RecentActivity;

public final class OpenRecentClickListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;

    public OpenRecentClickListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), RecentActivity.class);
        TextHelpers.putStringExtraBundle("", "", intent);
        TextHelpers.startActivityWithTransition(fragment, intent, 215, R.anim.slide_from_right, R.anim.slide_to_left);
        // The menu view is clicked after the launch call on every tap, so that view's own handler
        // runs as well.
        fragment.menuImageView.performClick();
    }
}
