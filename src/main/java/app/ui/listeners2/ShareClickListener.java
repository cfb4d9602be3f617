/*
 * Opens the shared-items screen from the home dashboard. It starts SharedActivity with request
 * code 216, a slide transition and the boolean extra SENT set to false, then clicks the fragment's
 * menu image view.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;
    public ShareClickListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeDashboardFragment dashboardFragment = fragment;
        Objects.requireNonNull(dashboardFragment);
        Intent dashboard = new Intent(dashboardFragment.getActivity(), SharedActivity.class);
        TextHelpers.putBooleanExtraBundle("SENT", false, dashboard);
        TextHelpers.startActivityWithTransition(dashboardFragment, dashboard, 216, R.anim.slide_from_right, R.anim.slide_to_left);
        // performClick runs the menu view's own click handler right after the launch is requested,
        // not after SharedActivity returns.
        fragment.menuImageView.performClick();
    }
}
