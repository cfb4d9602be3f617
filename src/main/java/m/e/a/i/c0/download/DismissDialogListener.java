/*
 * Stateless click listener that dismisses the dialog it is attached to; its shared INSTANCE is the
 * download dialog's positive button.
 */
package m.e.a.i.c0.download;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
