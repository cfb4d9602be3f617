/*
 * Dismisses its dialog when the back view is tapped; it holds no reference to the expiry counter,
 * so a choice already made is not reset.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class ExpiryBackClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ExpiryBackClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int zero = ArchiveFolderDetailActivity.zero;
        dialog.dismiss();
    }
}
