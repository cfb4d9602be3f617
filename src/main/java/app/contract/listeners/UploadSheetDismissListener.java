/*
 * One shared, stateless instance that dismisses the dialog passed to onClick, whatever button
 * index it receives.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class UploadSheetDismissListener implements DialogInterface.OnClickListener {
    public static final UploadSheetDismissListener INSTANCE = new UploadSheetDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
