/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked; holding no
 * state, one shared instance is kept in the static field for reuse.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
