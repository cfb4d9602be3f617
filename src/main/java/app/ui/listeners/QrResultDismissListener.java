/*
 * Closes the dialog whose button was pressed, for any button index; the click does nothing else.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.QRCodeActivity;

public class QrResultDismissListener implements DialogInterface.OnClickListener {
    public QrResultDismissListener(QRCodeActivity.DecodeResultHandler decodeResultHandler) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
