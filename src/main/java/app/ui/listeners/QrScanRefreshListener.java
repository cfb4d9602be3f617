/*
 * Refresh listener for the QR scanner's decode manager that asks the activity's capture handler to
 * restart the preview and decoding.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.QRCodeActivity;
import com.welnolia.banjiapp.views.qrcodescanner.decode.CaptureActivityHandler;
import com.welnolia.banjiapp.views.qrcodescanner.decode.DecodeManager;

public class QrScanRefreshListener implements DecodeManager.OnRefreshCameraListener {
    public final QRCodeActivity activity;

    public QrScanRefreshListener(QRCodeActivity qrCodeActivity) {
        this.activity = qrCodeActivity;
    }

    @Override
    public void refresh() {
        CaptureActivityHandler captureActivityHandler = this.activity.captureHandler;
        // The null check makes a refresh that arrives before the capture handler exists a no-op
        // instead of a crash.
        if (captureActivityHandler != null) {
            captureActivityHandler.restartPreviewAndDecode();
        }
    }
}
