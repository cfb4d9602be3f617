/*
 * Runs a full-screen front camera preview and returns one captured photo to the calling activity
 * as a Bitmap extra. onCreate and onResume open the front camera through openFrontCamera and
 * attach a CameraPreview to the camera_preview frame. onPause releases the camera and nulls the
 * field, which is the signal for onResume to rebuild the layout and preview. Tapping the capture
 * image calls takePicture with pictureCallback, which hands the JPEG bytes to ImageDecodeTask. Its
 * background step downsamples, rotates and mirrors the image, and onPostExecute sets RESULT_OK
 * with the bitmap and finishes.
 */
package com.welnolia.portal.activity.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnolia.banjiapp.R;

import app.portal.camera.CameraPreview;

import java.lang.ref.WeakReference;

public class CameraCustom extends AppCompatActivity {
    public Camera camera;
    public Bitmap capturedBitmap;
    public CameraPreview cameraPreview;
    public ImageView captureImage;

    /**
     * Hands the picture bytes to a new ImageDecodeTask so decoding, scaling and rotating run in
     * doInBackground rather than inside this callback.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            System.gc();
            new ImageDecodeTask(data).execute(0);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here frees the camera while the activity is paused, and the null tells
        // onResume that it must reopen it.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreate the field is normally already set, so nothing is
        // redone. After onPause, or when the first open failed, the layout is set again and a
        // fresh preview is added, because the old preview was built around the released camera.
        if (camera == null) {
            setContentView(R.layout.activity_camera);
            captureImage = findViewById(R.id.img_capture);
            captureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (camera != null) camera.takePicture(null, null, pictureCallback);
                }
            });
            FrameLayout frameLayout = findViewById(R.id.camera_preview);
            getApplicationContext();
            try {
                camera = openFrontCamera();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            cameraPreview = new CameraPreview(this, this.camera);
            frameLayout.addView(cameraPreview);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        getWindow().getAttributes().screenBrightness = 1.0f;
        this.captureImage = findViewById(R.id.img_capture);
        FrameLayout frameLayout = findViewById(R.id.camera_preview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getApplicationContext();
        try {
            camera = openFrontCamera();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.cameraPreview = new CameraPreview(this, this.camera);
        frameLayout.addView(cameraPreview);
        captureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null) camera.takePicture(null, null, pictureCallback);
            }
        });

    }

    /**
     * Returns null when no camera faces the front or opening it throws; the preview is still built
     * with that null, and a tap on capture then does nothing. When several cameras face the front, the last one opened is the one
     * kept.
     */
    public final Camera openFrontCamera() {
        Camera cam = null;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();

        int camCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < camCount; camIdx++) {
            Camera.getCameraInfo(camIdx, camInfo);

            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    // The new camera is opened before any earlier one is released, and only a
                    // successful open replaces cam; a failed open is logged and the loop goes on
                    // to the next index.
                    Camera opened = Camera.open(camIdx);
                    if (cam != null) {
                        cam.release();
                    }
                    cam = opened;
                    // Rotates the on-screen preview by 90 degrees for a portrait screen; it does
                    // not turn the captured JPEG, whose orientation doInBackground corrects
                    // itself.
                    cam.setDisplayOrientation(90);
                } catch (RuntimeException e) {
                    Log.e("TAG", "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }

        return cam;
    }

    public class ImageDecodeTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * doInBackground reads dataRef, while dataHeld keeps a strong reference to the same array
         * for the task's lifetime, so get() cannot return null before decoding.
         */
        public final WeakReference<byte[]> dataRef;
        private final byte[] dataHeld;

        @Override
        public Bitmap doInBackground(Integer[] inImageSize) {
            int inSampleSize = 1;
            int inSize = 200;
            inImageSize[0].intValue();
            byte[] data = this.dataRef.get();
            capturedBitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();

            // The first decode with inJustDecodeBounds only fills outWidth and outHeight without
            // allocating pixels, so the sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int imgHeight = options.outHeight;
            int imgWidth = options.outWidth;

            // downsample by the shorter side relative to the target size
            if (imgHeight > inSize || imgWidth > inSize) {
                float shortSide;
                if (imgWidth > imgHeight) {
                    shortSide = imgHeight;
                } else {
                    shortSide = imgWidth;
                }
                // Example: a 1920x1080 picture has a short side of 1080, and 1080/200 = 5.4 rounds
                // to 5; a 300x250 one gives 1.25, rounding to 1; a 250x50 one gives 0, which the
                // decoder treats like 1.
                inSampleSize = Math.round(shortSide / inSize);
            }

            options.inSampleSize = inSampleSize;

            options.inJustDecodeBounds = false;

            capturedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // rotate the front camera picture upright
            Matrix mat = new Matrix();
            // A 270 degree turn swaps width and height, so a landscape sensor frame comes out
            // portrait; the true filter flag smooths the resampled pixels.
            mat.postRotate(270);
            capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), mat, true);
            // mirror horizontally
            Matrix matrix = new Matrix();
            // Scaling x by -1 flips the rotated image left to right.
            matrix.preScale(-1.0f, 1.0f);

            Bitmap mirroredBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), matrix, false);
            mirroredBitmap.setDensity(160);
            capturedBitmap = mirroredBitmap;

            return capturedBitmap;
        }

        @Override
        public void onPostExecute(Bitmap saveBmp) {
            // Uses the field rather than the saveBmp parameter; both hold the same bitmap, which
            // goes back to the caller under the BitmapImage key before this activity finishes.
            if (capturedBitmap != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("BitmapImage", capturedBitmap);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }

        public ImageDecodeTask(byte[] data) {
            this.dataRef = new WeakReference(data);
            this.dataHeld = data;
        }
    }
}
