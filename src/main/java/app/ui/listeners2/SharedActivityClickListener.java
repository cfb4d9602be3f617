/*
 * Click handler that starts SharedActivity for a result, with the SENT extra set to true and a
 * slide-from-right transition, then clicks the fragment's menu image view.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;

public final class SharedActivityClickListener implements View.OnClickListener {
   public final HomeDashboardFragment fragment;

   public SharedActivityClickListener(HomeDashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(fragment.getActivity(), SharedActivity.class);
      TextHelpers.putBooleanExtraBundle("SENT", true, intent);
      TextHelpers.startActivityWithTransition(fragment, intent, 216, R.anim.slide_from_right, R.anim.slide_to_left);
      // This click on menuImageView happens after the activity start is requested, within the same
      // handler.
      fragment.menuImageView.performClick();
   }
}
