package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Any click on the view closes the held dialog, with no other effect.
 */
public final class HomeCreateFolderCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public HomeCreateFolderCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
