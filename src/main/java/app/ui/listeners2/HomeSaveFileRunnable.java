/*
 * Runnable that saves the fragment's lastFileUri through saveUriToFile into a Documents subfolder
 * of external storage, then reports either the saved path or a save failure in a snackbar on
 * containerLayout.
 */
package app.ui.listeners2;

import android.os.Environment;

import app.helpers2.AppUtils;

import java.io.File;
import app.network.ApiClient;

public final class HomeSaveFileRunnable implements Runnable {
   public final HomeDashboardFragment fragment;

   public HomeSaveFileRunnable(HomeDashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      try {
         File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/");
         if (!folder.mkdirs()) {
            folder.mkdirs();
         }

         String savedPath = fragment.sessionManager.saveUriToFile(fragment.lastFileUri, "BanjiFiles");
         fragment.sessionManager.showSnackbar(fragment.containerLayout, ApiClient.getStrings(fragment.sessionManager).getFileDownloadedMsg() + " " + savedPath, 10000);
      } catch (Exception e) {
         AppUtils sessionManager = fragment.sessionManager;
         sessionManager.showSnackbar(fragment.containerLayout, ApiClient.getStrings(sessionManager).getFileSaveFailed(), 4000);
         e.printStackTrace();
      }
   }
}
