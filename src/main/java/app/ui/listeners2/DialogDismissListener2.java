package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Stateless shared instance that closes the dialog on any button.
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public static final DialogDismissListener2 INSTANCE = new DialogDismissListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
