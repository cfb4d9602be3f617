/*
 * Opens the fullscreen details screen for the current contract file. It first refreshes the shared
 * AppState.fullscreenPositions from the file info. It then passes type, preview URL, name and
 * local file as intent extras and starts the screen with a slide transition.
 */
package app.contract.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.helpers.TextHelpers;
import app.ui.text.AppState;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public final class OpenFullscreenRunnable implements Runnable {
    public final ContractFileDetailsActivity activity;

    public OpenFullscreenRunnable(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Cleared first so that a list from an earlier file never carries over when the new file
        // info yields none.
        AppState.fullscreenPositions = null;
        if (TextHelpers.getListFromCollection(activity.fileInfoResponse) != null) {
            AppState.fullscreenPositions = TextHelpers.getListFromCollection(activity.fileInfoResponse);
        }
        Intent intent = new Intent(activity, FullscreenDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_TYPE", activity.fileType);
        bundle.putString("FILE_URL", activity.previewUrl);
        bundle.putString("FROM_ARCHIVED", "FALSE");
        bundle.putString("FILE_NAME", activity.fileName);
        // String.valueOf turns a null localFile into the text null rather than leaving the extra
        // out.
        bundle.putString("localFile_fileUri", String.valueOf(activity.localFile));
        // fileType must be non-null here; only pdf files, in any letter case, also get the fileUri
        // extra.
        if (activity.fileType.equalsIgnoreCase("pdf")) {
            bundle.putString("fileUri", String.valueOf(activity.localFile));
        }

        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
