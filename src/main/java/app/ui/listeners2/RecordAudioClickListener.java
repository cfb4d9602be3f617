/*
 * Click handler that requests the RECORD_AUDIO permission through PermissionRequester, passing a
 * StartRecordAudioAction for the fragment, and then clicks the stored button from code.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

public final class RecordAudioClickListener implements View.OnClickListener {
   public final HomeDashboardFragment fragment;
   public final ImageView button;

   public RecordAudioClickListener(HomeDashboardFragment fragment, ImageView button) {
      this.fragment = fragment;
      this.button = button;
   }

   @Override
   public final void onClick(View view) {
      fragment.sessionManager.disableClickTemporarily(view);
      fragment.sessionManager.disableClickTemporarily(view);
      String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
      PermissionRequester.requestPermissions(fragment.getActivity(), permissions, null, null, new StartRecordAudioAction(fragment));
      // performClick runs as soon as requestPermissions returns, within the same click.
      button.performClick();
   }
}
