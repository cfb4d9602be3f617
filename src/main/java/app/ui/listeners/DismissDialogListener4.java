package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * Holds no state, so one shared INSTANCE serves every dialog. A click only dismisses the dialog.
 */
public final class DismissDialogListener4 implements DialogInterface.OnClickListener {

    public static final DismissDialogListener4 INSTANCE = new DismissDialogListener4();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = ProfileActivity.REQUEST_CODE;
        dialog.dismiss();
    }
}
