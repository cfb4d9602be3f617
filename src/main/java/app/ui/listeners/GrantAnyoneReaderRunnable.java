/*
 * Runnable that makes one Drive file readable by anyone through the activity's Drive service. It
 * queues a single permission-create request in a batch and sends it; the DrivePermissionCallback
 * built for the same file gets the batch result, and it also receives an IOException turned into a
 * GoogleJsonError, so success and both kinds of failure reach one handler.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.drive.model.Permission;

import java.io.IOException;

public final class GrantAnyoneReaderRunnable implements Runnable {
    public final DriveAuthenticationActivity activity;
    public final String fileId;

    public GrantAnyoneReaderRunnable(DriveAuthenticationActivity activity, String fileId) {
        this.activity = activity;
        this.fileId = fileId;
    }

    @Override public final void run() {
        final DrivePermissionCallback callback = new DrivePermissionCallback(activity, fileId);
        try {
            BatchRequest batchRequest = activity.driveService.batch();
            // Requesting only the "id" field keeps the response to the new permission's id, which
            // is what the callback receives.
            activity.driveService.permissions().create(fileId, new Permission().setType("anyone").setRole("reader")).setFields("id").queue(batchRequest, callback);
            // The batch is sent synchronously on the calling thread, so run has to be executed on
            // a worker thread rather than the main thread.
            batchRequest.execute();
        } catch (IOException e) {
            // An IOException is logged and reported to the callback as a failure.
            e.getLocalizedMessage();
            e.printStackTrace();
            // The exception text is wrapped in a GoogleJsonError, and empty headers are passed
            // because no HTTP response exists on this path.
            GoogleJsonError error = new GoogleJsonError();
            error.setMessage(e.getLocalizedMessage());
            callback.onFailure(error, new HttpHeaders());
        }
    }
}
