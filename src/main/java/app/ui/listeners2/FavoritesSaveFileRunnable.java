/*
 * Saves the favorites fragment's pendingUri to a file and reports the outcome in a snackbar.
 * Nothing happens once the fragment has no activity. Otherwise a folder under external storage's
 * Documents directory is created if needed, the file is written through prefs.saveUriToFile and
 * its returned name is shown for 10 seconds.
 */
package app.ui.listeners2;

import android.os.Environment;

import app.network.ApiClient;

import java.io.File;

public final class FavoritesSaveFileRunnable implements Runnable {
    public final FavoritesFragment fragment;
    public FavoritesSaveFileRunnable(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FavoritesFragment fav = fragment;
        if (fav.getActivity() != null) {
            try {
                File newFilePath = new File(Environment.getExternalStorageDirectory()
                        .toString() + "/Documents/BanjiFiles/");
                // mkdirs returns false both on failure and when the folder already exists, so a
                // false result here is not treated as an error.
                if (!newFilePath.mkdirs()) {
                    newFilePath.mkdirs();
                }

                String imgName = fav.prefs.saveUriToFile(fav.pendingUri, "BanjiFiles");

                fav.prefs.showSnackbar(fav.getView(), ApiClient.getStrings(fav.prefs).getChangesSaved() + " " + imgName, 10000);
            } catch (Exception e) {
                // Any exception from creating the folder or writing the file ends here with a
                // 4-second failure snackbar.
                fav.prefs.showSnackbar(fav.getView(), ApiClient.getStrings(fav.prefs).getFileSaveFailed(), 4000);
                e.printStackTrace();
            }
        }
    }
}
