/*
 * Receives the action chosen in FileVersionsSheet and routes it on the activity. Before dispatch
 * it stores the file count, keeps versionId only when useVersionId is true, and resets
 * isMultiShare. The action string is then matched case-insensitively to share by username, show
 * the link dialog, reopen the file, or open the QR share sheet.
 */
package app.details.listeners;

import android.content.Intent;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.AddNewVersionActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.files.dialog.FileVersionsSheet;
import app.helpers.TextHelpers;

public final class ShareOptionListener implements FileVersionsSheet.FileActionListener {
    public final ViewFilesDetailsActivity activity;

    public ShareOptionListener(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    public final void onShareOption(String action, String versionId, boolean useVersionId, String initialText, int fileCount) {
        activity.fileCount = fileCount;
        activity.versionId = useVersionId ? versionId : "";
        // Reset on every call so an earlier multi_share choice does not carry over; only the
        // multi_share branch sets it back to true.
        activity.isMultiShare = false;

        if (action.equalsIgnoreCase("multi_share")) {
            activity.isMultiShare = true;
        } else if (action.equalsIgnoreCase("username")) {
            activity.shareFile(false);
        } else if (action.equalsIgnoreCase("link")) {
            activity.showShareLinkDialog(false, false);
        } else if (action.equalsIgnoreCase("open")) {
            activity.reopenFile(useVersionId);
        } else if (action.equalsIgnoreCase("qrcode")) {
            activity.openShareLinkSheet(activity.fileId, true, initialText, activity.versionId, false);
        } else if (action.equalsIgnoreCase("multi_share_QR")) {
            activity.openShareLinkSheet(activity.fileId, true, initialText, activity.versionId, true);
        } else {
            // Any other action opens the screen for adding a new version
            Intent intent = new Intent(activity, AddNewVersionActivity.class);
            TextHelpers.putStringExtraBundle("", "", intent);
            // The result of this launch returns with request code 219.
            activity.startActivityForResult(intent, 219);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
