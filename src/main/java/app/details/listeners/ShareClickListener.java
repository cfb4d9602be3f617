/*
 * Share option in a bottom sheet: a tap briefly disables the tapped view, bounces the text view,
 * closes the sheet and then calls shareFile(true).
 */
package app.details.listeners;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareClickListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final TextView textView;
    public final BottomSheetDialog sheet;

    public ShareClickListener(ViewFilesDetailsActivity activity, TextView textView, BottomSheetDialog sheet) {
        this.activity = activity;
        this.textView = textView;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // Disabling v for a short time stops a quick second tap from starting another share.
        activity.fileActionHelper.disableClickTemporarily(v);
        activity.fileActionHelper.bounceViewStrong(this.textView);
        sheet.dismiss();
        activity.shareFile(true);
    }
}
