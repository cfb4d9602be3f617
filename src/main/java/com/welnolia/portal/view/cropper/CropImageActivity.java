/*
 * Runs one crop and returns the result. onCreate reads the bundle, styles the toolbar from the
 * CropOptions and copies the crop settings onto the CropImageView. It then starts the asynchronous
 * image load. The crop button starts an asynchronous save to the cache. When the crop finishes,
 * onCropResult wraps the Uri, any error and the sample size in a CropActivityResult and finishes.
 */
package com.welnolia.portal.view.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welnolia.banjiapp.R;

import java.io.File;

import app.portal.core.ui.crop.CropActivityResult;
import app.ui.common.AppConstants;
import app.ui.crop.CropOptions;

/**
 * Crops the image of "CROP_IMAGE_EXTRA_SOURCE" (or AppConstants.baseUri when that is null) with
 * the options of "CROP_IMAGE_EXTRA_OPTIONS", both in the bundle "CROP_IMAGE_EXTRA_BUNDLE". The
 * cropped JPEG goes to the cache; the result carries its Uri under "CROP_IMAGE_EXTRA_RESULT",
 * with RESULT_OK, or 204 on an error.
 */
public class CropImageActivity extends AppCompatActivity implements CropImageView.ImageLoadListener,
        CropImageView.CropCompleteListener, View.OnClickListener {

    public CropImageView cropImageView;
    public CropOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        // The bundle extra is read without a null check, so callers have to supply
        // "CROP_IMAGE_EXTRA_BUNDLE".
        Uri sourceUri = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        if (sourceUri == null) {
            sourceUri = AppConstants.baseUri;
        }
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");

        Toolbar toolbar = findViewById(R.id.cropToolbar);
        toolbar.setTitle(options.title);
        toolbar.setBackgroundColor(options.toolbarColor);
        toolbar.setTitleTextColor(options.toolbarTextColor);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        // mutate gives this toolbar its own copy of the drawable, so the tint doesn't change other
        // users of the same icon.
        toolbar.getNavigationIcon().mutate().setTint(options.toolbarIconColor);
        toolbar.setNavigationOnClickListener(this);
        findViewById(R.id.cropButton).setOnClickListener(this);

        cropImageView = findViewById(R.id.cropImageView);
        // These settings are copied before the load starts, because the initial window is placed
        // from fixAspectRatio and the ratio once the bitmap arrives.
        cropImageView.guidelines = options.guidelines;
        cropImageView.fixAspectRatio = options.fixAspectRatio;
        cropImageView.aspectRatioX = options.aspectRatioX;
        cropImageView.aspectRatioY = options.aspectRatioY;
        cropImageView.cropListener = this;
        cropImageView.cropCompleteListener = this;
        cropImageView.setImageUriAsync(sourceUri);
    }

    /**
     * The crop button crops; the toolbar's close icon leaves with RESULT_CANCELED.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cropButton) {
            // The file name is fixed, so each crop overwrites the previous cropped.jpg in the
            // cache.
            Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
            // The image is saved as JPEG at quality 90, scaled to fit within the options' maximum
            // width and height.
            cropImageView.saveCroppedImageAsync(outputUri, Bitmap.CompressFormat.JPEG, 90, options.maxWidth, options.maxHeight);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public void onCropResult(Uri uri, Exception error, int sampleSize) {
        Intent data = new Intent();
        data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropActivityResult(uri, error, sampleSize));
        // An error gives result code 204; the error also travels inside the CropActivityResult
        // extra.
        setResult(error == null ? RESULT_OK : 204, data);
        finish();
    }
}
