/*
 * Sheet item listener that swaps a bottom sheet for the share-link dialog. It briefly disables the
 * clicked view against double taps, bounces the label, dismisses the sheet, then calls
 * showShareLinkDialog with both flags false.
 */
package app.details.listeners;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OpenShareLinkDialogListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final TextView textView;
    public final BottomSheetDialog sheet;

    public OpenShareLinkDialogListener(ViewFilesDetailsActivity activity, TextView textView, BottomSheetDialog sheet) {
        this.activity = activity;
        this.textView = textView;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        activity.fileActionHelper.disableClickTemporarily(v);
        activity.fileActionHelper.bounceViewStrong(textView);
        // The sheet is closed before the new dialog opens, so only one is on screen.
        sheet.dismiss();
        activity.showShareLinkDialog(false, false);
    }
}
