/*
 * Opens LogActivity from HomeDashboardFragment with slide-in animations and request code 1003. It
 * then performs a click on host.menuImageView, so that view's own click handling runs right after
 * the launch.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.LogActivity;

import java.util.Objects;

import app.helpers.TextHelpers;

public final class OpenLogClickListener implements View.OnClickListener {

    public final HomeDashboardFragment host;

    public OpenLogClickListener(HomeDashboardFragment host) {
        this.host = host;
    }
    @Override
    public final void onClick(View v) {
        // A null host fails here, before any intent is built.
        Objects.requireNonNull(host);
        Intent intent = new Intent(host.getActivity(), LogActivity.class);
        TextHelpers.putStringExtraBundle("", "", intent);
        TextHelpers.startActivityWithTransition(host, intent, 1003, R.anim.slide_from_right, R.anim.slide_to_left);
        host.menuImageView.performClick();
    }
}
