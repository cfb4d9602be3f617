/*
 * Keeps one Dialog reference and closes it on click, so any view, inside or outside that dialog,
 * can act as its cancel control.
 */
package app.share.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog
 */
public final class SubFolderLimitCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    
    public SubFolderLimitCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
