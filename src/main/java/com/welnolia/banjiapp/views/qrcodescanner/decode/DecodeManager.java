/*
 * Shows the scanner's one-button AlertDialogs on the given activity: the camera can't open, the
 * decoded text, and the picture can't be read. Only the result dialog passes a listener to its OK
 * button; the others just close. The file also declares a one-method listener interface.
 */
package com.welnolia.banjiapp.views.qrcodescanner.decode;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.welnolia.banjiapp.R;

/**
 * The scanner's dialogs.
 */
public class DecodeManager {

    public void showPermissionDeniedDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.qr_code_camera_not_open)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The listener is called when OK is clicked; passing null makes the button only close the
     * dialog.
     */
    public void showResultDialog(Activity activity, String resultString, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(resultString)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public void showCouldNotReadQrCodeFromPicture(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.qr_code_could_not_read_qr_code_from_picture)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public interface OnRefreshCameraListener {
        void refresh();
    }
}
