/*
 * Scans a QR code either from the live camera preview or from an image picked on the device, and
 * returns the decoded text or an error reason to the caller in the result Intent. onCreate binds
 * the views, calls CameraManager.init and creates a single-thread executor. onResume checks the
 * camera feature and permission, then opens the camera at once if the surface already exists, or
 * waits for surfaceCreated to do it. onPause stops the capture handler and closes the camera
 * driver. A picked image goes through onActivityResult and parsePhoto, which resolves a file path
 * and runs a DecodeImageThread on the executor; decodeCallback then sets the result and finishes.
 */
package com.welnolia.banjiapp.ui;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.views.qrcodescanner.camera.CameraManager;
import com.welnolia.banjiapp.views.qrcodescanner.decode.CaptureActivityHandler;
import com.welnolia.banjiapp.views.qrcodescanner.decode.DecodeImageCallback;
import com.welnolia.banjiapp.views.qrcodescanner.decode.DecodeImageThread;
import com.welnolia.banjiapp.views.qrcodescanner.decode.DecodeManager;
import com.welnolia.banjiapp.views.qrcodescanner.decode.InactivityTimer;
import com.welnolia.banjiapp.views.qrcodescanner.view.QrCodeFinderView;
import com.google.zxing.Result;

import app.network.ApiClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.helpers2.AppUtils;
import app.ui.listeners.QrResultDismissListener;
import app.ui.listeners.QRCodeTipRunnable;

/**
 * QR code scanner screen; returns the scanned text to the caller.
 */
public class QRCodeActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Set true in surfaceCreated and false in surfaceDestroyed. onResume reads it to choose
     * between opening the camera immediately and registering this activity as the surface
     * callback.
     */
    public boolean hasSurface;
    public View flashLightLayout;
    public CaptureActivityHandler captureHandler;
    public InactivityTimer inactivityTimer;
    public QrCodeFinderView finderView;
    public SurfaceView previewView;
    public ImageView flashLightIcon;
    public TextView flashLightText;
    /**
     * Recomputed on every full onResume: false when the ringer is silent or vibrate, true
     * otherwise.
     */
    public boolean ringerNormal;
    /**
     * Single-thread executor from onCreate. Picked images are decoded off the main thread, one at
     * a time in submission order. It is shut down in onDestroy.
     */
    public Executor executor;
    /**
     * While true, openCamera leaves the flashlight layout's visibility as it is.
     */
    public boolean flashLightLayoutHidden = true;
    public boolean cameraPermission = false;
    public boolean resume = false;
    public final DecodeManager decodeManager = new DecodeManager();
    /**
     * True means the light is off and the next tap on the flashlight icon turns it on;
     * setFlashLightOff restores it to true.
     */
    public boolean flashLightHint = true;
    public AppUtils helper;


    /**
     * Message what 1 carries a zxing Result in obj: a non-null result opens the result dialog, and
     * a null one shows the could-not-read message. Message what 2 always shows that message, and
     * any other value only reaches super. The WeakReference keeps this handler from holding the
     * activity in memory.
     */
    public static class DecodeResultHandler extends Handler {
        public WeakReference<QRCodeActivity> activityRef;
        public DecodeManager decodeManager = new DecodeManager();

        public DecodeResultHandler(QRCodeActivity qrCodeActivity) {
            this.activityRef = new WeakReference<>(qrCodeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            QRCodeActivity activity = activityRef.get();
            switch (msg.what) {
                case 1: {
                    Result result = (Result) msg.obj;
                    if (result != null) {
                        String input = result.getText();
                        QRCodeActivity resultActivity = activityRef.get();
                        decodeManager.showResultDialog(resultActivity, input, new QrResultDismissListener(this));
                    } else {
                        decodeManager.showCouldNotReadQrCodeFromPicture(activity);
                    }
                    break;
                }
                case 2: {
                    decodeManager.showCouldNotReadQrCodeFromPicture(activity);
                    break;
                }
            }
            super.handleMessage(msg);

        }
    }

    /**
     * Passed to each DecodeImageThread from parsePhoto. Success puts the text in the result Intent
     * with RESULT_OK. Failure puts the reason there with RESULT_CANCELED. Both paths then finish
     * with the slide-out animation.
     */
    public DecodeImageCallback decodeCallback = new DecodeImageCallback() {
        @Override
        public void decodeSucceed(Result result) {
            String data = result.getText();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("got_qr_scan_relult", result.getText());
            setResult(RESULT_OK, resultIntent);
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }

        @Override
        public void decodeFail(int type, String reason) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("error_decoding_image", reason);
            setResult(RESULT_CANCELED, resultIntent);
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    };

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled picker leaves the scanner open.
     * Request 0 is the image picker started from onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                parsePhoto(data);
                break;
            case 1:
                finish();
                this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
        }
    }

    /**
     * Turns the picker's Uri into a file path. For the external-storage provider, a document id
     * "primary:Pictures/a.png" splits into "primary" and "Pictures/a.png", which gives the
     * external storage directory plus "/Pictures/a.png"; other volumes leave the path null. A
     * downloads document id must parse as a number, otherwise the path stays null. A media id
     * "image:42" queries the images table with _id=? and the argument "42". Plain content Uris are
     * queried directly, and file Uris use their path as-is.
     */
    private void parsePhoto(Intent data) {
        Uri uri = data.getData();
        Context context = getApplicationContext();
        Uri contentUri = null;
        String imgPath = null;
        // Resolve the picked image to a file path
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    imgPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                try {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(documentId));
                    imgPath = AppUtils.getDataColumn(context, uri, null, null);
                } catch (NumberFormatException ex) {
                    imgPath = null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unrecognised media type leaves contentUri null at this query.
                imgPath = AppUtils.getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imgPath = AppUtils.getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imgPath = uri.getPath();
        }
        // With no resolved path the method returns without setting a result, so the scanner stays
        // open.
        if (imgPath == null || TextUtils.isEmpty(imgPath)) {
            return;
        }
        if (executor != null) {
            executor.execute(new DecodeImageThread(imgPath, decodeCallback));
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qr_code_iv_flash_light) {
            if (flashLightHint) {
                flashLightHint = false;
                flashLightText.setText(getString(R.string.qr_code_close_flash_light));
                flashLightIcon.setBackgroundResource(R.drawable.flashlight_turn_off);

                CameraManager.get().setFlashLight(true);
            } else {
                setFlashLightOff();
            }
        } else if (v.getId() == R.id.qr_code_header_black_pic) {
            boolean permission = hasCameraPermission();
            if (!permission) {
                decodeManager.showPermissionDeniedDialog(QRCodeActivity.this);
                return;
            }


            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 0);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // setContentView. FLAG_SECURE keeps the screen out of screenshots and non-secure displays.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.hide();

        helper = new AppUtils(getApplicationContext());

        ImageView pickFromGalleryButton = findViewById(R.id.qr_code_header_black_pic);
        flashLightIcon = findViewById(R.id.qr_code_iv_flash_light);
        flashLightText = findViewById(R.id.qr_code_tv_flash_light);
        finderView = findViewById(R.id.qr_code_view_finder);
        previewView = findViewById(R.id.qr_code_preview_view);
        flashLightLayout = findViewById(R.id.qr_code_ll_flash_light);
        hasSurface = false;


        flashLightIcon.setOnClickListener(this);
        TextView scanFromDeviceText = findViewById(R.id.scanFromDeviceText);
        scanFromDeviceText.setText(ApiClient.getStrings(helper).getScanQrFromDevice());
        pickFromGalleryButton.setOnClickListener(this);

        // Must run before any CameraManager.get() call, which happens in onResume, onClick,
        // openCamera and onPause.
        CameraManager.init(this);
        inactivityTimer = new InactivityTimer(this);

        executor = Executors.newSingleThreadExecutor();

        Handler deprecated = new DecodeResultHandler(this);
        Context appCxt = getApplicationContext();


    }

    /**
     * Ends in one of three states. With no camera hardware it finishes; without permission it
     * shows the background and hides the finder; otherwise it proceeds. The first two both show
     * the permission dialog and return before the surface or camera is touched.
     */
    @Override
    public void onResume() {
        super.onResume();
        PackageManager packageManager = getPackageManager();
        boolean isCameraAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (!isCameraAvailable) {
            finish();
            cameraPermission = false;
            this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else if (!hasCameraPermission()) {
            findViewById(R.id.qr_code_view_background).setVisibility(View.VISIBLE);
            finderView.setVisibility(View.GONE);
            cameraPermission = false;
        } else {
            cameraPermission = true;
        }

        if (!cameraPermission) {
            decodeManager.showPermissionDeniedDialog(this);
            return;
        }
        SurfaceHolder surfaceHolder = previewView.getHolder();
        // Every resume starts with the light off and the button showing the turn-on state.
        setFlashLightOff();
        // If the surface survived the pause it will not be created again, so the camera must be
        // opened here. Otherwise surfaceCreated opens it once the surface exists.
        if (hasSurface) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        ringerNormal = true;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                break;
            case AudioManager.RINGER_MODE_SILENT:
            case AudioManager.RINGER_MODE_VIBRATE:
                ringerNormal = false;
                break;
        }
        resume = true;
        // Posts the tip 5000 ms later on a Handler tied to the current thread's looper; it is
        // skipped when finish() has already been called.
        if (!isFinishing()) {
            new Handler().postDelayed(new QRCodeTipRunnable(this), 5000);
        }
    }

    /**
     * Asks PackageManager whether this package holds the CAMERA permission, so it reflects the
     * current grant state on every call.
     */
    public final boolean hasCameraPermission() {
        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        int flag = packageManager.checkPermission(Manifest.permission.CAMERA, packageName);
        return flag == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An IOException from opening the driver shows a toast and closes the screen. A
     * RuntimeException shows the permission dialog and keeps the screen. Only when the open
     * succeeds are the finder and preview shown and the background hidden. The capture handler is
     * created only when none exists; onPause clears it, so each resume gets a new one.
     */
    public final void openCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ex) {
            Toast.makeText(this, getString(R.string.qr_code_camera_not_found), Toast.LENGTH_SHORT).show();
            finish();
            this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            return;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            decodeManager.showPermissionDeniedDialog(this);
            return;
        }

        finderView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        if (!flashLightLayoutHidden) {
            flashLightLayout.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.qr_code_view_background).setVisibility(View.GONE);
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }

    }

    /**
     * Resets the flag, the label and the icon together with the light itself, so the UI and the
     * hardware state agree.
     */
    public final void setFlashLightOff() {
        flashLightHint = true;
        flashLightText.setText(getString(R.string.qr_code_open_flash_light));
        flashLightIcon.setBackgroundResource(R.drawable.flashlight_turn_on);
        CameraManager.get().setFlashLight(false);
    }

    @Override
    public void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        // shutdown lets a decode already queued finish but accepts no new tasks.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The capture handler is stopped and cleared before the driver closes, and clearing it
        // lets openCamera build a fresh one on the next resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume register the surface callback instead of opening the camera
        // directly.
        hasSurface = false;
    }


}
