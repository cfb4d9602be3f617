/*
 * Saves the fragment's pending file into a folder on external storage and reports the result in a
 * snackbar. Success shows the saved path for ten seconds; any exception shows a failure message
 * for four seconds.
 */
package app.ui.listeners2;

import android.os.Environment;

import java.io.File;

import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class MyFolderSaveFileRunnable implements Runnable {
    public final MyFolderFragment host;

    public MyFolderSaveFileRunnable(MyFolderFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Skipped entirely when the fragment has no activity, so nothing is saved or shown after
        // it is detached.
        if (host.getActivity() != null) {
            try {
                File extDir = Environment.getExternalStorageDirectory();
                File appDir = new File(extDir.toString() + "/Documents/BanjiFiles/");
                // mkdirs also returns false when the folder already exists, not only on error.
                if (!appDir.mkdirs()) {
                    appDir.mkdirs();
                }
                // Saves the pending file into the app folder and reports the saved path
                String savedPath = host.preferences.saveUriToFile(host.pendingUri, "BanjiFiles");
                AppUtils preferences = host.preferences;
                preferences.showSnackbar(host.myFolderContainer, ApiClient.getStrings(preferences).getFileDownloadedMsg() + " " + savedPath, 10000);
            } catch (Exception e) {
                AppUtils preferences = host.preferences;
                preferences.showSnackbar(host.myFolderContainer, ApiClient.getStrings(preferences).getFileSaveFailed(), 4000);
                e.printStackTrace();
            }
        }
    }
}
