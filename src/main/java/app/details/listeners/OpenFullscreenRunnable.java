/*
 * Opens FullscreenDetailsActivity for the current file. Type, URL, archived state, name and local
 * file URI go as string extras, and the response's list is published through the static
 * AppState.fullscreenPositions for the new screen.
 */
package app.details.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.helpers.TextHelpers;
import app.ui.text.AppState;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class OpenFullscreenRunnable implements Runnable {
    public final ViewFilesDetailsActivity activity;

    public OpenFullscreenRunnable(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reset first, so a list left over from a previously opened file is not reused when this
        // response has none.
        AppState.fullscreenPositions = null;
        if (TextHelpers.getListFromCollection(activity.fileResponse) != null) {
            AppState.fullscreenPositions = TextHelpers.getListFromCollection(activity.fileResponse);
        }
        Intent intent = new Intent(activity, FullscreenDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_TYPE", activity.fileType);
        bundle.putString("FILE_URL", activity.downloadUrl);
        // Archived state travels as the strings "TRUE" or "FALSE", not as a boolean.
        bundle.putString("FROM_ARCHIVED", activity.isArchived ? "TRUE" : "FALSE");
        bundle.putString("FILE_NAME", activity.fileName);
        // With no local file the URI is null, and String.valueOf turns it into the text "null", so
        // the extra is always present.
        Uri localFileUri = activity.localFile == null ? null : Uri.fromFile(activity.localFile);
        bundle.putString("localFile_fileUri", String.valueOf(localFileUri));
        // fileType must already be set, because equalsIgnoreCase is called on it; only PDFs also
        // get the "fileUri" extra.
        if (activity.fileType.equalsIgnoreCase("pdf")) {
            bundle.putString("fileUri", String.valueOf(localFileUri));
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
