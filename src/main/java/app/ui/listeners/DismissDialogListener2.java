package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.QRCodeActivity;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public DismissDialogListener2(QRCodeActivity.DecodeResultHandler decodeResultHandler) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any button closes the dialog, because the button index is not checked.
        dialogInterface.dismiss();
    }
}
