/*
 * Handles a click in the rename sheet: it briefly disables the clicked view, bounces the title,
 * closes the sheet, then opens the activity's share-link sheet for the current file id and name.
 */
package app.details.listeners;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ViewFilesRenameClickListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final TextView titleView;
    public final BottomSheetDialog dialog;

    public ViewFilesRenameClickListener(
            ViewFilesDetailsActivity activity, TextView titleView, BottomSheetDialog dialog) {

        this.activity = activity;
        this.titleView = titleView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.fileActionHelper.disableClickTemporarily(v);
        activity.fileActionHelper.bounceViewStrong(titleView);
        // The sheet is dismissed before the next one opens, so the two are not shown at once.
        dialog.dismiss();
        activity.openShareLinkSheet(
                activity.fileId,
                true,
                activity.fileName,
                "",
                false);
    }
}
