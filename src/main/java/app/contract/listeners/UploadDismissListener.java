/*
 * A shared, stateless dialog button handler that only dismisses its dialog, whichever button fired
 * it.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class UploadDismissListener implements DialogInterface.OnClickListener{
    public static final UploadDismissListener instance = new UploadDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
