/*
 * Stateless click listener that dismisses its dialog; its shared INSTANCE backs the download
 * dialog's empty-labelled negative button.
 */
package m.e.a.i.c0.download;

import android.content.DialogInterface;

public final class NeutralDismissListener implements DialogInterface.OnClickListener {
    public static final NeutralDismissListener INSTANCE = new NeutralDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
