package app.ui.listeners2;

import android.content.DialogInterface;

public final class ConfirmDismissListener4 implements DialogInterface.OnClickListener {
    /**
     * Stateless shared instance; it only dismisses the dialog it belongs to.
     */
    public static final ConfirmDismissListener4 INSTANCE = new ConfirmDismissListener4();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
