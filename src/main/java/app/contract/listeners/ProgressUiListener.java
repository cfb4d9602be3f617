/*
 * Relays upload progress callbacks from a request body to the file details screen.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import m.e.a.i.c0.transfer.ProgressRequestBody;

public final class ProgressUiListener implements ProgressRequestBody.ProgressCallback {
   public final ContractFileDetailsActivity activity;
   public final String fileName;

   public ProgressUiListener(ContractFileDetailsActivity activity, String fileName) {
      this.activity = activity;
      this.fileName = fileName;
   }

   @Override
   public final void onProgress(long loaded, long total) {
      // Each update is posted to the UI thread as a ProgressUpdater carrying the byte counts and
      // file name, since views may only be touched there.
      activity.runOnUiThread(new ProgressUpdater(activity, loaded, total, fileName));
   }
}
