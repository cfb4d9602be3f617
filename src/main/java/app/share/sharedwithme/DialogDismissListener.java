/*
 * Click listener that closes the dialog passed to its constructor whenever the view it is attached
 * to is clicked.
 */
package app.share.sharedwithme;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    // fields
    public final Dialog dialog;

    // constructor
    public DialogDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    // listeners callbacks
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
