/*
 * Entry screen for the KYC flow, reached with a PORTAL_TOKEN extra. onCreate finishes at once if
 * the token is missing or empty. Otherwise it clears the shared AppConstants.session, shows the
 * loading dialog and asks the server for the user's info, passing the response to a
 * KycInfoCallback built around this activity. showFragment schedules a FragmentAddTask.
 * checkStoragePermissions reports whether storage and camera access are granted and requests them
 * when they are not.
 */
package com.welnolia.portal.activity.kyc;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;

import app.ui.common.AppConstants;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import app.net.model.kyc.response.KycStatusResponse;
import app.remote.dto.user.ProfileResponse;
import app.portal.kyc.FragmentAddTask;
import app.portal.kyc.KycInfoCallback;
import app.network.ApiClient;

public class KYCActivity extends AppCompatActivity implements View.OnClickListener {
    public ProfileResponse profileResponse;
    public KycStatusResponse documentUploader;
    public ProgressBar progressBar;
    public LoadingDialog loadingHelper;
    public TextView backImageView;
    public String portalToken = "";
    public UiHelper dialogHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        setContentView(R.layout.activity_kycactivity);
        // The token is checked before any helper or view is set up, and the return stops onCreate
        // so nothing below runs for an activity that is already finishing.
        if (getIntent().getStringExtra("PORTAL_TOKEN") == null || getIntent().getStringExtra("PORTAL_TOKEN").equalsIgnoreCase("")) {
            Toast.makeText(this, "TOKEN EXPIRED", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadingHelper = new LoadingDialog(this);
        dialogHelper = new UiHelper(this);
        this.portalToken = getIntent().getStringExtra("PORTAL_TOKEN");
        // Clears the static session held in AppConstants before the user info is fetched again.
        AppConstants.session = null;
        backImageView = findViewById(R.id.backImgView);
        progressBar = findViewById(R.id.mProgressBar);
        backImageView.setOnClickListener(this);
        // load the user's KYC state and show the matching step
        loadingHelper.showProgress();
        ApiClient.getAuthApi().getUserInfo(portalToken).enqueue(new KycInfoCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has started closing the activity, replacing the exit animation with a
        // fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImgView) {
            finish();
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so FragmentAddTask runs on that thread
     * after the current message has been handled, not immediately.
     */
    public static void showFragment(KYCActivity ktx, Fragment fragment) {
        new Handler().post(new FragmentAddTask(ktx, fragment));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean checkStoragePermissions() {
        // Check if storage and camera permissions are given for the app or not.
        //Getting the permission status
        int writeStorageStatus = ContextCompat.checkSelfPermission(KYCActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readStorageStatus = ContextCompat.checkSelfPermission(KYCActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
        int cameraStatus = ContextCompat.checkSelfPermission(KYCActivity.this, "android.permission.CAMERA");

        //If permission is granted returning true
        if (writeStorageStatus == PackageManager.PERMISSION_GRANTED && readStorageStatus == PackageManager.PERMISSION_GRANTED && cameraStatus == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        //Request for the permission
        ActivityCompat.requestPermissions(KYCActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 100);
        return false;
    }

}
