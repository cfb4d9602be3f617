package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * A shared, stateless instance that closes the dialog on any button press.
 */
public final class CloseDialogListener3 implements DialogInterface.OnClickListener {
    public static final CloseDialogListener3 INSTANCE = new CloseDialogListener3();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noOffset = MyFolderFragment.NO_OFFSET;
        dialogInterface.dismiss();
    }
}
