package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * A shared, stateless instance that closes the dialog whichever button was pressed.
 */
public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener2 INSTANCE = new CancelDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noOffset = MyFolderFragment.NO_OFFSET;
        dialogInterface.dismiss();
    }
}
