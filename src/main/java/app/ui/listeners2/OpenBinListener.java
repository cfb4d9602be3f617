/*
 * Click handler on the home dashboard that opens the bin screen under request code 214 with a
 * slide transition, then clicks the menu image view.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.bin.BinActivity;

import app.helpers.TextHelpers;

public final class OpenBinListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(),  BinActivity.class);
        TextHelpers.putStringExtraBundle("", "", intent);
        TextHelpers.startActivityWithTransition(fragment, intent, 214, R.anim.slide_from_right, R.anim.slide_to_left);

        // This programmatic click runs the menu button's own click handler instead of repeating
        // its logic here.
        fragment.menuImageView.performClick();
    }

    public OpenBinListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
