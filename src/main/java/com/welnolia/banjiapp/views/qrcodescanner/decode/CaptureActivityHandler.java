package com.welnolia.banjiapp.views.qrcodescanner.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.welnolia.banjiapp.ui.QRCodeActivity;
import com.welnolia.banjiapp.views.qrcodescanner.camera.CameraManager;

/**
 * Runs the scanner's preview: takes one camera frame at a time, decodes it on the activity's
 * executor, asks for the next frame while none holds a QR code, and hands the first code read to
 * the activity's decodeCallback. Results come back on the main thread.
 */
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback, DecodeImageCallback {

    public static final int DECODE_SUCCEEDED = 1;
    public static final int DECODE_FAILED = 2;

    public final QRCodeActivity activity;
    /**
     * Cleared by a result or by quitSynchronously; frames decoded after that are dropped.
     */
    public boolean running;

    public CaptureActivityHandler(QRCodeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    public void restartPreviewAndDecode() {
        running = true;
        CameraManager.get().requestPreviewFrame(this);
    }

    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        activity.executor.execute(new DecodeImageThread(data, size.width, size.height, this));
    }

    @Override
    public void decodeSucceed(Result result) {
        obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
    }

    @Override
    public void decodeFail(int type, String reason) {
        sendEmptyMessage(DECODE_FAILED);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            activity.decodeCallback.decodeSucceed((Result) message.obj);
        } else {
            CameraManager.get().requestPreviewFrame(this);
        }
    }
}
