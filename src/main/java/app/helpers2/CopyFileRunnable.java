/*
 * Copies the content behind a Uri through AppUtils and reports the result in a five-second
 * snackbar on the activity's root view.
 */
package app.helpers2;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public final class CopyFileRunnable implements Runnable {
    public final AppUtils session;
    public final Uri uri;
    public final Activity activity;

    @Override
    public final void run() {
        try {
            File postsFolder = new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/");
            // Creates the target folder first; saveUriToFile is then given only the folder name.
            postsFolder.mkdir();
            String finalPath = session.saveUriToFile(uri, "BanjiFiles");
            session.showSnackbar(session.getRootView(activity), "Made copy to: " + finalPath, 5000);
        } catch (Exception e) {
            e.printStackTrace();
            session.showSnackbar(session.getRootView(activity), "Copy failed: " + e.getMessage(), 5000);
        }

    }


    public CopyFileRunnable(AppUtils session, Uri uri, Activity activity) {
        this.session = session;
        this.uri = uri;
        this.activity = activity;

    }

}
