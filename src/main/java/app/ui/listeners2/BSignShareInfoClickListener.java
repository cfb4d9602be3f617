/*
 * Click handler that first calls the session helper's disableClickTemporarily on the tapped view,
 * then shows the fragment's message dialog with the info title and info message from the localized
 * strings.
 */
package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import app.network.ApiClient;

public final class BSignShareInfoClickListener implements View.OnClickListener {
   public final BSignDashboardFragment fragment;

   public BSignShareInfoClickListener(BSignDashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      fragment.sessionHelper.disableClickTemporarily(view);
      fragment.showMessageDialog(ApiClient.getStrings(fragment.sessionHelper).getInfo(), ApiClient.getStrings(fragment.sessionHelper).getInfoMessage());
   }
}
