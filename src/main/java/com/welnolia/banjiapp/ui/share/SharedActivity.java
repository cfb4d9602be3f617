/*
 * Shows either the "shared by me" or the "shared with me" list, chosen by the SENT extra, as the
 * only page of a ViewPager, and handles the toolbar around it: back, list/grid switch, sorting and
 * QR scanning. A scan result comes back through onActivityResult and goes to handleScannedCode.
 * That method either opens a profile or share link directly, or asks the server for the QR share
 * and opens the screen that fits the returned items. A photo upload runs launchCamera, then
 * onActivityResult with code 207, then uploadCapturedImage, and imageUri carries the capture
 * through those steps and across activity recreation.
 */
package com.welnolia.banjiapp.ui.share;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import app.share.file.SharedFileResponse;
import app.share.sharedwithme.adapter.SharedPagerAdapter;
import app.share.callbacks.CameraPermissionClickListener;
import app.share.callbacks.DialogDismissClickListener;
import app.share.callbacks.NoOpDialogClickListener;
import app.permission.OpenSettingsListener;
import app.share.callbacks.SharedDismissAltListener;
import app.share.callbacks.SharedDismissListener;
import app.share.callbacks.SharedInfoCallback;
import app.share.callbacks.SharedProfileListener;
import app.share.callbacks.SharedQrCodeAction;
import app.share.callbacks.SharedStringListener;
import app.share.callbacks.TextProgressUpdater;
import app.share.sharedwithme.SharedWithMeFragment;
import app.share.dialog.SharedByMeFragment;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.permission.PermissionRequester;
import app.files.dialog.ChooseCategoryDialog;
import app.files.dialog.PasscodeDialog;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.SortFilterDialog;
import app.helpers.TextHelpers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;

/**
 * The activity is its own click listener, and onClick tells the four toolbar views apart by view
 * id.
 */
public class SharedActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int NO_FLAG = 0;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    public Bundle extras;
    /**
     * Read once in onCreate and sent with the storage request and the QR share request.
     */
    public String portalToken = "";
    /**
     * When true, setupPager builds SharedByMeFragment and the title uses the shared-by-me string.
     * When false, which includes having no extras at all, it shows the shared-with-me side.
     */
    public boolean sent = false;
    public String referenceId = "";
    public String msgType = "";
    /**
     * Second byte limit checked in uploadCapturedImage. It starts at 0, so unless it is raised
     * before an upload, any non-empty capture fails that check.
     */
    public long fileSizeLimit = 0;


    @BindView(R.id.backImgView)
    public ImageView backImgView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.listGridIcon)
    public ImageView listGridIcon;

    @BindView(R.id.sortingIcon)
    public ImageView sortingIcon;
    @BindView(R.id.QRScannerIcon)
    public ImageView QRScannerIcon;

    public AppUtils appUtils;

    /**
     * Shown while the QR share request runs and dismissed in both of its callbacks.
     */
    public ProgressDialogHelper progressHelper;
    /**
     * Read only after a camera permission result. The camera opens only if this is true, and it is
     * reset afterwards.
     */
    public boolean pendingCameraLaunch = false;
    /**
     * MediaStore row created by launchCamera. It is saved in onSaveInstanceState and restored in
     * onCreate, so a result with code 207 still finds it if the activity was recreated while the
     * camera was open.
     */
    public Uri imageUri = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on a fresh start, so imageUri keeps its null default.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_shared);
        // requireNonNull throws at once if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Must run after setContentView and before the title, icons and mViewPager are used below,
        // because until then those fields are null.
        ButterKnife.bind(this, getWindow().getDecorView());
        appUtils = new AppUtils(this);
        portalToken = appUtils.getPortalToken();
        progressHelper = new ProgressDialogHelper(this, this.appUtils);
        extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean returns false when the key is absent.
            sent = extras.getBoolean("SENT");

            // Both extras must be present. If only one is there, referenceId and msgType keep
            // their empty defaults and nothing below runs.
            if (extras.getString("referenceid") != null && extras.getString("msgtype") != null) {
                referenceId = extras.getString("referenceid");
                msgType = extras.getString("msgtype");
                try {
                    // Removes the notification with id 1. Any failure is only logged, so the
                    // screen still opens.
                    final NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotifyMgr.cancel(1);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Any message type other than file_share, compared case-insensitively, is stored
                // in preferences as a folder share together with its reference id.
                if (!msgType.equalsIgnoreCase("file_share")) {
                    appUtils.savePreference("IS_FOLDER_SHARE", "TRUE");
                    appUtils.savePreference("FOLDER_SHARE_ID", "" + referenceId);
                }
            }
        }
        final String mfullName = ApiClient.getStrings(appUtils).getSharedByMe();
        final String malias = ApiClient.getStrings(appUtils).getSharedWithMe();
        title.setText(sent ? mfullName : malias);
        setupPager();
        backImgView.setOnClickListener(this);
        listGridIcon.setOnClickListener(this);
        // The icon shows the layout a tap would switch to: in grid mode it shows the list icon,
        // and the reverse.
        listGridIcon.setImageResource(appUtils.isGridLayout() ? R.drawable.ic_list_vertical : R.drawable.ic_grid_img);
        sortingIcon.setOnClickListener(this);
        QRScannerIcon.setOnClickListener(this);
        TextView storageText = findViewById(R.id.storageText);
        ProgressBar storageBar = findViewById(R.id.storageProgress);
        ProgressBar storageBarRed = findViewById(R.id.storageProgressRed);
        // Asynchronous. The response is handled by SharedInfoCallback, which is given this
        // activity.
        ApiClient.getService().getStorage(portalToken)
                .enqueue(new SharedInfoCallback(this));
    }

    /**
     * Each call builds a new adapter with exactly one page and an empty title. Calling it again,
     * as the layout toggle does, replaces the adapter and creates a fresh fragment.
     */
    public final void setupPager() {
        SharedPagerAdapter mMedcenterPagerAdapter = new SharedPagerAdapter
                (getSupportFragmentManager());

        Fragment frag = sent ? new SharedByMeFragment() : new SharedWithMeFragment();

        mMedcenterPagerAdapter.fragments.add(frag);
        mMedcenterPagerAdapter.pageTitles.add("");
        mViewPager.setAdapter(mMedcenterPagerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK this clears AppState.isBusy. Any other result shows a toast, and
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK)
                AppState.isBusy = false;
            else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }

        } else if (requestCode == 101) {
            String scanResult;
            // On a non-OK result, a string found under the error extra is still passed on. If data
            // is null or that extra is missing, the method returns and nothing is shown.
            if (resultCode != RESULT_OK) {
                if (data == null) {
                    return;
                }
                scanResult = data.getStringExtra("error_decoding_image");
                if (scanResult == null) {
                    return;
                }
            } else {
                scanResult = data.getStringExtra("got_qr_scan_relult");
            }
            // A new scan always starts with an empty password, so the first server request carries
            // no passCode.
            handleScannedCode(scanResult, "");
        } else if (requestCode == 207) {
            if (resultCode == RESULT_OK) {

                try {
                    File dir = new File(android.os.Environment
                            .getExternalStorageDirectory().toString()
                            + "/Documents/BanjiFiles/");

                    // mkdir creates only the last directory level and returns false if it already
                    // exists or cannot be made. That result is not checked, so the upload goes
                    // ahead either way.
                    dir.mkdir();
                    uploadCapturedImage();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (imageUri != null) {
                getContentResolver().delete(imageUri, null, null);
                imageUri = null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch plays the bounce animation. All except back also briefly disable the view
        // to block repeated taps.
        if (view.getId() == backImgView.getId()) {
            appUtils.bounceViewStrong(view);
            onBackPressed();
        } else if (view.getId() == listGridIcon.getId()) {
            appUtils.bounceViewStrong(view);
            appUtils.disableClickTemporarily(view);
            // The choice is saved both in preferences and in AppState.layoutType and the icon is
            // swapped. setupPager then rebuilds the page so the list is drawn again in the new
            // layout.
            if (appUtils.isGridLayout()) {
                appUtils.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                listGridIcon.setImageResource(R.drawable.ic_grid_img);
            } else {
                appUtils.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            }
            setupPager();
        } else if (view.getId() == sortingIcon.getId()) {
            appUtils.bounceViewStrong(view);
            appUtils.disableClickTemporarily(view);
            new SortFilterDialog(this, appUtils, new SharedProfileListener(this)).show();
        } else if (view.getId() == QRScannerIcon.getId()) {
            appUtils.bounceViewStrong(view);
            appUtils.disableClickTemporarily(view);
            // Asks for the camera permission with null as the third argument. SharedQrCodeAction
            // receives the outcome.
            PermissionRequester.request(
                    this,
                    Manifest.permission.CAMERA,
                    null,
                    new SharedQrCodeAction(this)
            );
        }
    }

    /**
     * Static and given the activity explicitly, so the upload listener can call it. With show
     * true, the header becomes INVISIBLE, which keeps its space, and ProgressView appears. With
     * false, the header returns and ProgressView becomes GONE.
     */
    public static void toggleProgress(SharedActivity mActivity, boolean show) {

        mActivity.findViewById(R.id.header)
                .setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mActivity.findViewById(R.id.ProgressView)
                .setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 208 is the camera permission request. Only when the check returns PERMISSION_GRANTED is a pending camera
        // launch carried out; any other value shows a dialog offering to ask again.
        if (requestCode == 208) {
            // Checks the current permission state rather than reading grantResults.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The positive button goes to OpenSettingsListener. The negative button has a null
                // listener, so it only dismisses the dialog.
                final String message = ApiClient.getStrings(appUtils).getAllowCameraAccess();
                final String title = ApiClient.getStrings(appUtils).getPermission();
                new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(appUtils).getOpenSettings(),
                                new OpenSettingsListener(this)
                        ).setNegativeButton(ApiClient.getStrings(appUtils).getCancel(),
                                null
                        ).show();
            } else {
                if (pendingCameraLaunch) {
                    // The camera is launched before the flag is cleared, so a later result for
                    // code 208 does not open it a second time.
                    launchCamera();
                    pendingCameraLaunch = false;
                }

            }
        }


    }


    public final void handleScannedCode(String result, String passwordEntered) {

        if (result.equalsIgnoreCase("")) {
            showDialog("", ApiClient.getStrings(appUtils).getSomethingWentWrongHint());
        } else {
            // A scanned QR-scan URL is not opened. A warning dialog appears instead, and its OK
            // button goes to CameraPermissionClickListener.
            if (appUtils.isQrScanUrl(result)) {
                try {
                    new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                            .setTitle(ApiClient.getStrings(appUtils).getScanQrCode())
                            .setMessage(ApiClient.getStrings(appUtils).getScanWarning())
                            .setCancelable(false)
                            .setPositiveButton(ApiClient.getStrings(appUtils).getOk(),
                                    new CameraPermissionClickListener(this)
                            )
                            .setNegativeButton(ApiClient.getStrings(appUtils).getCancel(),
                                    SharedDismissAltListener.INSTANCE
                            )
                            .show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (appUtils.isUserProfileUrl(result)) {
                String userprofilename = result.replace("https://files.example/userprofile/", "");
                appUtils.openPublicProfile(userprofilename, this);
            } else if (appUtils.isShareUrl(result)) {
                String shareLink = result.replace("https://files.example/share/", "");
                appUtils.openSharedFile(shareLink);
            } else {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                // A bare id with no prefix is sent unchanged. passCode is added only after a
                // passcode has been entered.
                stringStringHashMap.put("qrId", result.replace("https://files.example/qrCode?qr=", ""));
                if (!passwordEntered.equalsIgnoreCase("")) {
                    stringStringHashMap.put("passCode", passwordEntered);
                }
                progressHelper.show();
                ApiClient.getService().getQrShareView(stringStringHashMap, portalToken)
                        .enqueue(new Callback<SharedFileResponse>() {
                            @Override
                            public void onResponse(Call<SharedFileResponse> call, Response<SharedFileResponse> response) {
                                // The progress dialog is dismissed before any branch, so it closes
                                // on both success and error.
                                progressHelper.dismiss();
                                if (response.isSuccessful()) {
                                    SharedFileResponse smedcenterFileResponse = response.body();
                                    if (smedcenterFileResponse.getData() != null) {
                                        // If data is null, nothing more happens. With more than
                                        // one item the multi-item screen opens, with exactly one
                                        // the folder or file branch runs, and with zero the
                                        // no-data dialog appears.
                                        if (smedcenterFileResponse.getData().size() > 1) {
                                            // With more than one item, the whole response is
                                            // handed over through the static AppState.sharedFileResponse field,
                                            // not through intent extras.
                                            app.ui.text.AppState.sharedFileResponse = smedcenterFileResponse;
                                            SharedActivity.this.startActivity(new Intent(SharedActivity.this, MultiFilesFolderSharedActivity.class));
                                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        } else {
                                            if (!smedcenterFileResponse.getData().isEmpty()) {
                                                // A folder opens its sub-folder screen with the
                                                // record id, the name and the shareable flag as
                                                // text, for example "true".
                                                if (smedcenterFileResponse.getData().get(0).getFileType().equalsIgnoreCase("folder")) {
                                                    Intent intent = new Intent(SharedActivity.this, SharedWithMeSubFolderActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("categoryId", smedcenterFileResponse.getData().get(0).getRecordId());
                                                    bundle.putString("categoryName", smedcenterFileResponse.getData().get(0).getName());
                                                    bundle.putString("shareable", smedcenterFileResponse.getData().get(0).getShareable() + "");
                                                    intent.putExtras(bundle);
                                                    SharedActivity.this.startActivity(intent);
                                                    SharedActivity.this.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                                } else {
                                                    // A single file opens the details screen for result
                                                    // code 212. Most extras are fixed values such as ""
                                                    // or "0". Only the name, reference id, shareable
                                                    // flag and version come from the item.
                                                    Intent intent = new Intent(SharedActivity.this, ViewFilesDetailsActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("FILE_DESCRIPTION", "");
                                                    bundle.putString("FILE_NAME", "" + smedcenterFileResponse.getData().get(0).getName());
                                                    bundle.putString("FILE_HASH_KEY", "");
                                                    bundle.putString("FILE_ID", smedcenterFileResponse.getData().get(0).getReferenceId());
                                                    bundle.putString("FILE_TYPE", "");
                                                    bundle.putString("FormattedFileSize", "");
                                                    bundle.putString("FROM_SHARED", "TRUE");
                                                    bundle.putString("DOWNLOAD", "0");
                                                    bundle.putString("SHARE", "" + smedcenterFileResponse.getData().get(0).getShareable());
                                                    bundle.putString("mIsFavourite", "");
                                                    bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
                                                    String version = "";
                                                    // VERSION_ID holds the version id only when the item
                                                    // is a version; otherwise it stays empty.
                                                    if (!smedcenterFileResponse.getData().get(0).isVersion()) {
                                                        version = "";
                                                    } else {
                                                        version = smedcenterFileResponse.getData().get(0).getVersionId() + "";
                                                    }
                                                    bundle.putString("VERSION_ID", version);
                                                    intent.putExtras(bundle);
                                                    SharedActivity.this.startActivityForResult(intent, 212);
                                                    SharedActivity.this.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                                }
                                            } else {
                                                showDialog("", ApiClient.getStrings(appUtils).getNoData());
                                            }
                                        }
                                    }
                                } else {
                                    try {
                                        String message_body = response.errorBody().string();
                                        // Code 406 opens a passcode dialog showing the parsed
                                        // server message. SharedStringListener is given the
                                        // original scan result. Any other error code shows the
                                        // parsed message.
                                        if (response.code() == 406) {
                                            String message = appUtils.parseErrorMessage(message_body);
                                            new PasscodeDialog(SharedActivity.this, message, new SharedStringListener(SharedActivity.this, result)).show();
                                        } else {
                                            showDialog("", "" + appUtils.parseErrorMessage(message_body));
                                        }

                                    } catch (IOException e) {
                                        // If the error body cannot be read, the generic message is
                                        // shown instead.
                                        showDialog("", "" + ApiClient.getStrings(appUtils).getSomethingWentWrongHint() + "");
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SharedFileResponse> call, Throwable t) {
                                // A network failure shows the generic message and closes the
                                // progress dialog.
                                showDialog("", "" + ApiClient.getStrings(appUtils).getSomethingWentWrongHint() + "");
                                progressHelper.dismiss();

                            }
                        });

            }
        }
    }


    /**
     * The settings limit is stored in megabytes and multiplied by 1,000,000. For example, "25"
     * gives 25,000,000 bytes, so a 30,000,000-byte photo shows the storage dialog and stops. Any
     * exception, such as a missing or non-numeric preference or an unresolved path, is only
     * logged, and the code then goes on to the upload dialog with no size check.
     */
    public final void uploadCapturedImage() {
        try {
            String imagePath = new FileUtils(this).getPath(imageUri);
            long fileSize = new File(imagePath).length();
            long maxAllowedSize = Long.parseLong(appUtils.getSecurePreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * 1000000L;
            long filteredFileSize = maxAllowedSize;
            if (fileSize > filteredFileSize) {
                showFileSizeDialog(
                        ApiClient.getStrings(appUtils).getStorageSpaceError(),
                        ApiClient.getStrings(appUtils).getStorageFull()

                );
                return;
            }
            if (fileSize > fileSizeLimit) {
                String defaultFileUploadLimitInMb = appUtils.formatFileSize(fileSizeLimit);
                // A negative limit is shown as "0.00 Bytes" instead of its formatted value, but
                // the upload is still refused.
                if (fileSizeLimit < 0) {
                    defaultFileUploadLimitInMb = "0.00 Bytes";
                }
                showFileSizeDialog(ApiClient.getStrings(appUtils).getMaxFileSizeLimit() + " " + defaultFileUploadLimitInMb + " " + ApiClient.getStrings(appUtils).getFileSizeLimitSuffix(),
                        ApiClient.getStrings(appUtils).getSizeLimit());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView progressText = findViewById(R.id.progresText);
        ProgressBar uploadProgressBar = findViewById(R.id.uploadProgressBar);
        // The dialog receives imageUri and reports back through this listener. Progress shows the
        // overlay, success hides it and shows a snackbar, and an error hides it before setting the
        // root view text.
        new ChooseCategoryDialog(this, appUtils, imageUri, new ChooseCategoryDialog.UploadListener() {
            @Override
            public void onProgress(int percent, String message) {
                toggleProgress(SharedActivity.this, true);
                // The text and bar update is posted with runOnUiThread, which runs it at once when
                // the caller is already on the main thread.
                runOnUiThread(
                        new TextProgressUpdater(
                                progressText,
                                message,
                                uploadProgressBar,
                                percent
                        )
                );
            }

            @Override
            public void onSuccess() {
                toggleProgress(SharedActivity.this, false);
                appUtils.showPersistentSnackbar(
                        appUtils.getRootView(SharedActivity.this),
                        ApiClient.getStrings(appUtils).getUploadSuccess()
                );
            }

            @Override
            public void onError(String errorMessage) {
                toggleProgress(SharedActivity.this, false);
                View view = appUtils.getRootView(SharedActivity.this);
                TextHelpers.setViewTextFromRes(appUtils, appUtils, view);
            }
        }).show();
    }

    /**
     * First inserts an empty MediaStore row to get a URI. The camera writes the full image into
     * that URI through EXTRA_OUTPUT, and the result returns with code 207.
     */
    public final void launchCamera() {
        ContentValues values = new ContentValues();
        // The title carries a yyyyMMdd_HHmmss local timestamp, so each capture gets a different
        // name as long as they are at least a second apart.
        values.put(MediaStore.Images.Media.TITLE, "tempImage" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.IMG_CAPTURE));
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(cameraIntent, 207);
    }

    /**
     * Any error while building or showing the dialog is only logged. The negative button has an
     * empty label.
     */
    public void showDialog(String title, String msg) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog);
            builder.setTitle(title)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(appUtils).getOk(),
                            SharedDismissListener.INSTANCE)
                    .setNegativeButton("", NoOpDialogClickListener.INSTANCE).show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The parameters are message first, then title, and the callers in this class pass them in
     * that order.
     */
    public final void showFileSizeDialog(String msg, String title) {
        Context mContext = this;
        final Dialog dialog = new Dialog(mContext, R.style.CustomAlertDialog);
        // Secured like the activity window, so the dialog is also kept out of screenshots.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // A transparent window background lets the shape drawn by the layout show through.
        dialog.getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(
                                android.graphics.Color.TRANSPARENT
                        )
                );
        dialog.setContentView(R.layout.design_file_size_dialog);
        // Not cancelable, so only the close image dismisses the dialog.
        dialog.setCancelable(false);
        ImageView closebutton = dialog.findViewById(R.id.closeImg);
        TextView text = dialog.findViewById(R.id.mTextSmall);
        TextView mTextDialog = dialog.findViewById(R.id.mTextTitle);
        mTextDialog.setText(title);
        text.setText(msg);
        closebutton.setOnClickListener(
                new DialogDismissClickListener(
                        dialog
                )
        );
        dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so a pending capture URI survives recreation.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set after finishing, so it plays in the opposite direction to the
        // forward transitions used in this class.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


}
