/*
 * Loads the image file named by the "imagePath" extra into a CropImageView. A tap on the crop
 * button posts an ImageCropperSaveTask built with this activity. The progress dialog and
 * getCroppedBitmap are public so that code outside the activity can show progress and take the cut
 * image, whose rectangle comes from the shared ImageCropperBoundsProvider rather than from the
 * view.
 */
package com.welnolia.banjiapp.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.view.cropper.CropImageView;

import java.io.File;

import app.helpers2.AppUtils;
import app.ui.listeners.ImageCropperBoundsProvider;
import app.ui.listeners.ImageCropperSaveTask;

/**
 * Crops the image file given under "imagePath". Saving writes the crop to cropped.png and keeps
 * its Uri in the "image-path" preference (see ImageCropperSaveTask).
 */
public class ImageCropperActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int CROP_REQUEST = 203;

    public AppUtils sessionManager;
    public String imagePath;
    public ProgressDialog progressLoader;
    public CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cropper);
        sessionManager = new AppUtils(this);
        progressLoader = new ProgressDialog(this);
        // Not cancellable, so once it is shown, back and outside taps leave it up until code
        // dismisses it.
        progressLoader.setCancelable(false);
        // The extra is required: with no "imagePath", new File below is given a null path and
        // throws.
        imagePath = getIntent().getStringExtra("imagePath");
        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setImageUriAsync(Uri.fromFile(new File(imagePath)));
        findViewById(R.id.cropButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Posting queues the save on the main thread after the current click returns, instead of
        // running it inside the click.
        view.post(new ImageCropperSaveTask(this));
    }

    public void showProgress() {
        progressLoader.show();
    }

    /**
     * The part of the image inside the crop window.
     */
    public Bitmap getCroppedBitmap() {
        // The rectangle must lie inside cropImageView.bitmap, or createBitmap throws. For example,
        // bounds from (10,20) to (110,220) give a 100×200 bitmap whose top-left pixel is the
        // source's pixel (10,20).
        Rect bounds = ImageCropperBoundsProvider.INSTANCE.getImageBounds();
        return Bitmap.createBitmap(cropImageView.bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
    }
}
