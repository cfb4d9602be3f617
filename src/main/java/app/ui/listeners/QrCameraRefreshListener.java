/*
 * Refresh listener for the QR scanner's decode manager that restarts the camera preview and
 * decoding through the activity's capture handler.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.QRCodeActivity;
import com.welnolia.banjiapp.views.qrcodescanner.decode.CaptureActivityHandler;
import com.welnolia.banjiapp.views.qrcodescanner.decode.DecodeManager;

public class QrCameraRefreshListener implements DecodeManager.OnRefreshCameraListener {
    public final QRCodeActivity activity;

    public QrCameraRefreshListener(QRCodeActivity qrCodeActivity) {
        this.activity = qrCodeActivity;
    }

    @Override
    public void refresh() {
        CaptureActivityHandler captureActivityHandler = this.activity.captureHandler;
        // If the activity has no capture handler at the time of the refresh, nothing happens and
        // no preview restart is tried.
        if (captureActivityHandler != null) {
            captureActivityHandler.restartPreviewAndDecode();
        }
    }
}
