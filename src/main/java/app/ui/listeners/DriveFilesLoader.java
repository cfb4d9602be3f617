package app.ui.listeners;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the Drive service for the signed-in account and lists the files of a folder
 * (the root folder or, in shared mode, the files shared with the user when no folder is given).
 */
public final class DriveFilesLoader implements Runnable {

    public final DriveAuthenticationActivity activity;
    public final String folderId;

    public DriveFilesLoader(DriveAuthenticationActivity activity, String folderId) {

        this.activity = activity;
        this.folderId = folderId;
    }

    @Override
    public final void run() {

        // The list reaches showFileList through runOnUiThread, since views may only be touched on
        // the UI thread.
        List<File> driveFiles = null;

        try {
            activity.credential = GoogleAccountCredential.usingOAuth2(
                activity, Collections.singleton("https://www.googleapis.com/auth/drive")
            );
            // getLastSignedInAccount returns null when nobody is signed in; the
            // NullPointerException then lands in the catch, which reports the error.
            activity.credential.setSelectedAccount(
                GoogleSignIn.getLastSignedInAccount(activity).getAccount()
            );
            if (activity.tokenOnlyMode)
                activity.credential.newChooseAccountIntent();

            // The Drive API address is the drive_api_url setting, as for loadFileInfo.
            activity.driveService = new Drive.Builder(
                new NetHttpTransport(),
                JacksonFactory.getDefaultInstance(),
                activity.credential
            ).setRootUrl(activity.getString(R.string.drive_api_url)).setApplicationName(activity.getString(R.string.app_name)).build();

            // An empty folderId means the root folder, and trashed files are always excluded.
            // Example: id abc gives "'abc' in parents and trashed = false".
            String query = folderId.equalsIgnoreCase("") ?
                "'root' in parents and trashed = false" :
                "'" + folderId + "' in parents and trashed = false";

            // hasPendingLoad switches only the empty-id case to files shared with the user; a
            // given folder id is queried the same way.
            if (activity.hasPendingLoad)
                query = folderId.equalsIgnoreCase("") ?
                    "trashed = false and sharedWithMe"
                    : "'" + folderId + "' in parents and trashed = false";

            // Only the first page, at most 100 files, is read.
            final FileList result = activity.driveService.files().list()
                .setQ(query)
                .setPageSize(100)
                .setFields("nextPageToken, files(id,name,mimeType,parents,size,starred,thumbnailLink,ownedByMe,fileExtension,webContentLink,exportLinks,iconLink)")
                .execute();

            driveFiles = result.getFiles();

            final List<File> finalFiles = driveFiles;
            activity.runOnUiThread(() -> activity.showFileList(finalFiles));
            activity.workerThread.interrupt();

        } catch (Exception e) {

            e.getLocalizedMessage();
            e.printStackTrace();
            // driveFiles is set only after execute returns, so a failure before that shows
            // the error and an empty list.
            if (driveFiles != null) {

                final List<File> finalFiles = driveFiles;
                activity.runOnUiThread(() -> activity.showFileList(finalFiles));
            } else {
                final String message = activity.getString(R.string.went_wrong_text);
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    activity.showFileList(new ArrayList<File>());
                });
            }
        }
    }
}
