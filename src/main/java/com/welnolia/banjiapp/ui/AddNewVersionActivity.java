/*
 * Screen for adding a new version: the user names the version, picks or captures one file, and
 * submits with the upload button's listener. Results from pickers, recorders and the camera arrive
 * in onActivityResult, which routes each URI into handleSelectedFile. That method enforces two
 * size limits and, only if both pass, stores selectedFileUri and shows the file's name and type
 * icon. State shared with the listeners lives in public fields such as appPrefs, userToken,
 * maxFileSizeBytes, cameraImageUri, fileSelected and currentLocation. onCreate must run first,
 * since it builds appPrefs and fileUploadHelper and reads the token used by both shown API calls.
 */
package com.welnolia.banjiapp.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.welnolia.banjiapp.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import app.files.dialog.PdfViewerDialog;
import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.helpers2.MediaPicker;
import app.permission.PermissionRequester;
import app.ui.listeners.AddNewVersionCameraListener;
import app.ui.listeners.AddNewVersionCameraPermissionListener;
import app.ui.listeners.PickDocumentClickListener;
import app.ui.listeners.PickVideoClickListener;
import app.ui.listeners.AddNewVersionRecordAudioListener;
import app.ui.listeners.AddVersionResponseCallback;
import app.ui.listeners.BackPressClickListener;
import app.ui.listeners2.NewVersionAlertDismissListener;
import app.ui.listeners2.DialogDismissOnClickListener;
import app.ui.listeners.LocationPermissionTask;
import app.ui.listeners.NewVersionClickListener;
import app.ui.listeners.AddVersionAlertNoOpListener;
import app.ui.listeners.VersionIndexListener;
import app.ui.listeners.BounceAndDismissClickListener;
import app.ui.listeners.StoragePermissionClickListener;
import app.ui.listeners.PickImageClickListener;
import app.ui.listeners.PickAudioClickListener;
import app.ui.listeners.VersionInfoCallback;

import org.json.JSONException;
import app.network.ApiClient;
import androidx.core.content.ContextCompat;

public class AddNewVersionActivity extends AppCompatActivity {
    /**
     * Lower bound for maxFileSizeBytes in handleSelectedFile: a negative limit is shown as "0.00
     * Bytes" instead of being formatted.
     */
    public static final int DEFAULT_VALUE = 0;
    public AppUtils appPrefs;
    public FusedLocationProviderClient fusedLocationClient;
    public TextInputLayout versionNameLayout;
    /**
     * Portal token read in onCreate; empty until then, and passed to the storage and view-update
     * API calls.
     */
    public String userToken = "";
    public TextInputEditText versionNameBox, descriptionBox;
    public MediaPicker fileUploadHelper;
    /**
     * Per-upload byte limit checked after the settings limit; while it keeps its initial 0, any
     * file longer than 0 bytes fails that check.
     */
    public long maxFileSizeBytes = 0;
    /**
     * Set to "1" when a picked document reports the PDF MIME type, just before the PDF viewer
     * dialog opens.
     */
    public String pdfFlag = "";
    /**
     * cameraImageUri survives recreation through the saved-instance bundle; selectedFileUri is set
     * only by handleSelectedFile once a file passes both size checks.
     */
    public Uri cameraImageUri = null, selectedFileUri = null;
    /**
     * Set true after accepted 203, 205 and 207 results and false after a supported 204 result.
     */
    public boolean fileSelected = false;
    /**
     * Holds the latest fix delivered to locationCallback; stays null until requestLocation has run
     * with permission and a fix arrives.
     */
    public Location currentLocation;
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // getLastLocation gives the newest location in the result, and it overwrites any
            // earlier value.
            Location locationList = locationResult.getLastLocation();
            currentLocation = locationList;
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            // Availability changes only reach the base implementation; currentLocation is not
            // cleared when location becomes unavailable.
            super.onLocationAvailability(locationAvailability);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Success clears the shared busy flag in AppState; any other result shows a toast and
        // finishAffinity closes this activity and those below it in the task.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                AppState.isBusy = false;
            }else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }else if (requestCode != 200) {
            try {
                // Ignored when data is null or the result is not OK.
                if (requestCode == 204 && data != null) {
                    if (resultCode != RESULT_OK) return;
                    // mkdir creates only the last folder and its boolean result is not checked, so
                    // nothing reports it when the folder already exists or a parent is missing.
                    File extFolder = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/");
                    extFolder.mkdir();
                    Uri fileUri = data.getData();
                    appPrefs.getFileExtension(String.valueOf(fileUri));
                    // getType can return null for some URIs; equalsIgnoreCase then throws and the
                    // outer catch ends handling.
                    String mimeType = getContentResolver().getType(fileUri);
                    // A PDF opens the viewer dialog and then still reaches the supported-type
                    // check, so it can also become the selected file.
                    if (mimeType.equalsIgnoreCase("application/pdf")) {
                        try {
                            pdfFlag = "1";
                            new PdfViewerDialog(this, appPrefs, fileUri, new VersionIndexListener(this)).show();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                    // Supported types go through the size checks in handleSelectedFile; any other
                    // type ends with the invalid-file alert.
                    if (appPrefs.isSupportedMimeType(mimeType)) {
                        handleSelectedFile(fileUri);
                        fileSelected = false;
                        return;
                    }
                    showAlert(ApiClient.getStrings(appPrefs).getInvalidFile(), ApiClient.getStrings(appPrefs).getFileFormatNotAllowed());
                } else if (requestCode == 203 && data != null) {
                    if (resultCode == RESULT_OK) {
                        File extFolder = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/");
                        extFolder.mkdir();
                        handleSelectedFile(data.getData());
                        fileSelected = true;
                    }
                } else if (requestCode == 205) {
                    // The recording is found through the path stored under AUDIO_FILE_PATH, not
                    // through data, so this branch runs even when data is null.
                    if (resultCode != RESULT_OK) return;
                    File extFolder = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/");
                    extFolder.mkdir();
                    Uri audioFileUri;
                    String audioFilePath = appPrefs.getPreference("AUDIO_FILE_PATH");
                    File audioFile = new File(audioFilePath);
                    // Uri.fromFile yields a file-scheme URI, which handleSelectedFile turns back
                    // into a path through FileUtils.
                    audioFileUri = Uri.fromFile(audioFile);
                    FileUtils resolver = new FileUtils(this);
                    String resolvedPath = resolver.getPath(audioFileUri);
                    File resolvedFile = new File(resolvedPath);
                    Uri ur = audioFileUri;
                    handleSelectedFile(ur);
                    fileSelected = true;

                } else if (requestCode == 207) {

                    // On cancel or failure the entry at cameraImageUri is deleted and the field
                    // cleared, so the next capture does not reuse the old URI.
                    if (resultCode != RESULT_OK) {
                        if (cameraImageUri != null) {
                            getContentResolver().delete(cameraImageUri, null, null);
                            cameraImageUri = null;
                        }
                        return;
                    }
                    File extFolder = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/");
                    extFolder.mkdir();
                    // data is not read; the image comes from cameraImageUri, which onCreate
                    // restores if the activity was recreated meanwhile.
                    Uri imgFileUri = cameraImageUri;
                    handleSelectedFile(imgFileUri);
                    fileSelected = true;

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }else{
            // Without fine location permission, the profile's country code and mobile number are
            // sent with savefileloc set to "0"; with it, storage permissions are requested and
            // LocationPermissionTask is handed to PermissionRequester.
            if (ContextCompat.checkSelfPermission(AddNewVersionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String mobile = "";
                HashMap<String, String> stringStringMap = TextHelpers.singletonStringMap("savefileloc", "0");
                String countryCode;
                try {
                    // The profile is read again for each key; a null profile or a missing key,
                    // which makes getString throw JSONException, yields an empty country code.
                    if (appPrefs.getUserProfile() != null) {
                        countryCode = appPrefs.getUserProfile().getString("country_code");
                    } else {
                        countryCode = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    countryCode = "";
                }
                stringStringMap.put("country_code", countryCode);
                try {
                    if (appPrefs.getUserProfile() != null) {
                        // A missing key throws JSONException and leaves mobile as the empty
                        // string, which the next step then checks.
                        mobile = appPrefs.getUserProfile().getString("mobile_number");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Fall back to the "mobile" key when "mobile_number" gave no value
                try {
                    if ((mobile == null || mobile.isEmpty()) && appPrefs.getUserProfile() != null) {
                        mobile = appPrefs.getUserProfile().getString("mobile");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If neither key gives a value, mobile is sent as an empty string.
                stringStringMap.put("mobile", mobile);

                // The call runs asynchronously; its outcome is handled by
                // AddVersionResponseCallback, not in this method.
                ApiClient.getApiService().updateView(stringStringMap, userToken).enqueue(new AddVersionResponseCallback(this));

            } else {
                PermissionRequester.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        null, null, new LocationPermissionTask(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before any result is delivered, so the 207 branch can still find the
            // captured image after the activity was recreated.
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_add_new_version);

        // Hide the Appbar on the screen
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at start-up if the theme gives no action bar, instead of a later
        // null dereference.
        Objects.requireNonNull(actionBar).hide();

        // appPrefs must exist before any ApiClient.getStrings call below and before
        // handleSelectedFile or showAlert can run.
        appPrefs = new AppUtils(AddNewVersionActivity.this);
        fileUploadHelper = new MediaPicker(this, this, appPrefs);

        userToken = appPrefs.getPortalToken();

        versionNameLayout = findViewById(R.id.mTextInputLayoutOne);
        versionNameBox = findViewById(R.id.versionNameBox);
        descriptionBox = findViewById(R.id.descText);

        ((TextView) findViewById(R.id.titleText)).setText(ApiClient.getStrings(appPrefs).getAddVersion());
        ((TextView) findViewById(R.id.text)).setText(ApiClient.getStrings(appPrefs).getTapToUploadFile());

        // Set hints on the version name box and the submit button
        ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setHint(ApiClient.getStrings(appPrefs).getVersionName());
        ((Button) findViewById(R.id.mButton)).setHint(ApiClient.getStrings(appPrefs).getUpload());

        // Single-slot array passed to VersionInfoCallback as a mutable holder; nothing in this
        // method reads it afterwards.
        int[] accountType = new int[1];
        ApiClient.getApiService().getStorage(userToken).enqueue(new VersionInfoCallback(this, accountType));

        // Initialize Ui Interactions
        findViewById(R.id.closeImg).setOnClickListener(new BackPressClickListener(this));
        // Tapping the file card goes through a storage-permission listener rather than opening the
        // picker directly.
        findViewById(R.id.selectFileCard).setOnClickListener(new StoragePermissionClickListener(this));
        findViewById(R.id.mButton).setOnClickListener(new NewVersionClickListener(AddNewVersionActivity.this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it a capture result after recreation would
        // find cameraImageUri null.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }


    @SuppressWarnings("deprecation")
    public void showAlert(String strTitle, String strMessage) {
        try {
            // Not cancelable, so the user must press OK; the negative button has an empty label.
            // Any exception while building or showing is printed, not rethrown.
            new MaterialAlertDialogBuilder(AddNewVersionActivity.this, R.style.RoundedShapeDialog)
                    .setTitle(strTitle)
                    .setMessage(strMessage)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(appPrefs).getOk(), NewVersionAlertDismissListener.INSTANCE)
                    .setNegativeButton("", AddVersionAlertNoOpListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showFileSizeDialog(String desc, String title) {
        // Used by both size checks in handleSelectedFile: desc goes into the small text and title
        // into the heading.
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The transparent window background leaves the layout's own shape visible; with
        // setCancelable(false), only the close image dismisses the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.design_file_size_dialog);
        dialog.setCancelable(false);

        ImageView closeBtn = dialog.findViewById(R.id.closeImg);
        TextView smallText = dialog.findViewById(R.id.mTextSmall);
        ((TextView) dialog.findViewById(R.id.mTextTitle)).setText(title);
        smallText.setText(desc);

        closeBtn.setOnClickListener(new DialogDismissOnClickListener(dialog));

        dialog.show();
    }

    public final void showFilePickerDialog() {
        // Built on the shared AppUtils.appContext rather than on this activity.
        final BottomSheetDialog dialog = new BottomSheetDialog(AppUtils.appContext);
        // FLAG_SECURE is set here as on the activity window, so the sheet is also kept out of
        // screenshots and recordings.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (dialog.isShowing()) return;

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.design_file_picker);

        ImageView closeBtn = dialog.findViewById(R.id.closeImg);
        TextView titleText = dialog.findViewById(R.id.titleText);

        LinearLayout sourceImage = dialog.findViewById(R.id.sourceImage);
        LinearLayout sourceVideo = dialog.findViewById(R.id.sourceVideo);
        LinearLayout sourceAudio = dialog.findViewById(R.id.sourceAudio);
        LinearLayout sourceFile = dialog.findViewById(R.id.sourceFile);

        LinearLayout sourceRecordVideo = dialog.findViewById(R.id.sourceRecordVideo);
        LinearLayout sourceRecordAudio = dialog.findViewById(R.id.sourceRecordAudio);
        LinearLayout sourceCaptureImage = dialog.findViewById(R.id.sourceCaptureImage);

        ((TextView) dialog.findViewById(R.id.createFolderTitle)).setText(ApiClient.getStrings(appPrefs).getCreateFolderTitle());
        ((TextView) dialog.findViewById(R.id.createFolderDesc)).setText(ApiClient.getStrings(appPrefs).getCreateFolderDescription());

        ((TextView) dialog.findViewById(R.id.selectPhotoTitle)).setText(ApiClient.getStrings(appPrefs).getPhotoTitle());
        ((TextView) dialog.findViewById(R.id.selectPhotoDesc)).setText(ApiClient.getStrings(appPrefs).getPhotoDescription());
        ((TextView) dialog.findViewById(R.id.selectVideoTitle)).setText(ApiClient.getStrings(appPrefs).getVideoTitle());
        ((TextView) dialog.findViewById(R.id.selectVideoDesc)).setText(ApiClient.getStrings(appPrefs).getVideoDesc());
        ((TextView) dialog.findViewById(R.id.selectAudioTitle)).setText(ApiClient.getStrings(appPrefs).getAudioTitle());
        ((TextView) dialog.findViewById(R.id.selectAudioDesc)).setText(ApiClient.getStrings(appPrefs).getAudioDesc());

        ((TextView) dialog.findViewById(R.id.selectCameraTitle)).setText(ApiClient.getStrings(appPrefs).getCameraTitle());
        ((TextView) dialog.findViewById(R.id.selectCameraDesc)).setText(ApiClient.getStrings(appPrefs).getCameraDesc());

        ((TextView) dialog.findViewById(R.id.selectFileTitle)).setText(ApiClient.getStrings(appPrefs).getFileTitle());
        ((TextView) dialog.findViewById(R.id.selectFileDesc)).setText(ApiClient.getStrings(appPrefs).getFileDesc());

        ((TextView) dialog.findViewById(R.id.recordVideoTitle)).setText(ApiClient.getStrings(appPrefs).getRecordTitle());
        ((TextView) dialog.findViewById(R.id.recordVideoDesc)).setText(ApiClient.getStrings(appPrefs).getRecordVideoDesc());
        ((TextView) dialog.findViewById(R.id.recordAudioTitle)).setText(ApiClient.getStrings(appPrefs).getRecordTitle());
        ((TextView) dialog.findViewById(R.id.recordAudioDesc)).setText(ApiClient.getStrings(appPrefs).getRecordAudioDesc());

        // Each source row gets its own delay, rising by 20 from 100 to 200 over the first six
        // rows; the capture row shares 200 with the audio recorder row.
        appPrefs.hideViewDelayed(sourceImage, 100);
        appPrefs.hideViewDelayed(sourceVideo, 120);
        appPrefs.hideViewDelayed(sourceAudio, 140);
        appPrefs.hideViewDelayed(sourceFile, 160);
        appPrefs.hideViewDelayed(sourceRecordVideo, 180);
        appPrefs.hideViewDelayed(sourceRecordAudio, 200);
        appPrefs.hideViewDelayed(sourceCaptureImage, 200);

        // The close listener receives the dialog itself, while each source listener receives
        // closeBtn instead of the dialog.
        closeBtn.setOnClickListener(new BounceAndDismissClickListener(AddNewVersionActivity.this, dialog));
        sourceImage.setOnClickListener(new PickImageClickListener(AddNewVersionActivity.this, closeBtn));
        sourceVideo.setOnClickListener(new PickVideoClickListener(AddNewVersionActivity.this, closeBtn));
        sourceFile.setOnClickListener(new PickDocumentClickListener(AddNewVersionActivity.this, closeBtn));
        sourceAudio.setOnClickListener(new PickAudioClickListener(AddNewVersionActivity.this, closeBtn));
        sourceRecordVideo.setOnClickListener(new AddNewVersionCameraListener(AddNewVersionActivity.this, closeBtn));
        sourceRecordAudio.setOnClickListener(new AddNewVersionRecordAudioListener(AddNewVersionActivity.this, closeBtn));
        sourceCaptureImage.setOnClickListener(new AddNewVersionCameraPermissionListener(AddNewVersionActivity.this, closeBtn));
        dialog.show();
    }



    @SuppressWarnings("MissingPermission")
    public final void requestLocation() {
        // High accuracy with both intervals 0 and setNumUpdates(1) asks for one fix as soon as it
        // is available.
        LocationRequest locRequest = TextHelpers.createLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY, 0L, 0L);
        locRequest.setNumUpdates(1);

        // Either fine or coarse permission is enough; with neither, nothing is requested and
        // currentLocation keeps its value.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // Mock mode is turned off before the request, so this client does not return injected
            // test locations.
            fusedLocationClient.setMockMode(false);
            // Looper.myLooper() delivers locationCallback on the calling thread's looper; the
            // client is kept in the field so onDestroy can remove the updates.
            fusedLocationClient.requestLocationUpdates(locRequest, locationCallback, Looper.myLooper());
        } else {
            return;
        }
    }

    public final void handleSelectedFile(Uri fileUri) {
        File fileToUpload = null;
        try {
            // FileUtils turns the URI into a filesystem path; a null path or any other failure
            // lands in the catch, which returns with no dialog and no selection.
            fileToUpload = new File(new FileUtils(this).getPath(fileUri));
            // The settings limit is counted in megabytes of 1,000,000 bytes: with "30", a
            // 31,000,000-byte file is rejected here. A missing or non-numeric setting makes
            // parseLong throw and ends in the catch.
            if (fileToUpload.length() > Long.parseLong(appPrefs.getSecurePreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * 1000000L) {
                showFileSizeDialog(ApiClient.getStrings(appPrefs).getFileNotMoreThen30mb(), ApiClient.getStrings(appPrefs).getLargeFile());
                return;

                // Check for max file size
            } else if (fileToUpload.length() > maxFileSizeBytes) {
                String fileSize = "0.00 Bytes";
                // A negative limit is shown as "0.00 Bytes"; a limit of zero or more, including
                // the initial 0, goes through formatFileSize.
                if (!(maxFileSizeBytes < DEFAULT_VALUE)) {
                    fileSize = appPrefs.formatFileSize(maxFileSizeBytes);
                }
                showFileSizeDialog(ApiClient.getStrings(appPrefs).getMaxFileSizeLimit() + " " + fileSize + " " + ApiClient.getStrings(appPrefs).getFileSizeLimitSuffix(), ApiClient.getStrings(appPrefs).getSizeLimit());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Only reached when both checks pass.
        selectedFileUri = fileUri;
        // The prompt view is passed to hideViewThenRun with 100 and the fadein animation before
        // its text becomes "Change" and the chosen name is shown.
        appPrefs.hideViewThenRun(findViewById(R.id.text), 100, R.anim.fadein);
        ((TextView) findViewById(R.id.text)).setText("Change");
        ((TextView) findViewById(R.id.fileNameText)).setText(fileToUpload.getName());

        // Set appropriate Icons for the file
        ImageView fileImage = findViewById(R.id.fileTypeImage);
        // Dots are stripped from whatever getFileExtension returns, so the checks below compare
        // the bare extension.
        String extension = appPrefs.getFileExtension(fileToUpload.getName()).replace(".", "");

        // Checks run in this order and the first match sets the icon; an extension matching none
        // gets the generic file icon.
        if (appPrefs.isImageFileExtension(extension))
            fileImage.setImageResource(R.drawable.ic_image_file);
        else if (appPrefs.isPdfExtension(extension))
            fileImage.setImageResource(R.drawable.ic_pdf_new);
        else if (appPrefs.isVideoExtension(extension))
            fileImage.setImageResource(R.drawable.ic_video_file);
        else if (appPrefs.isAudioExtension(extension))
            fileImage.setImageResource(R.drawable.ic_audio_file);
        else if (appPrefs.isSpreadsheetExtension(extension))
            fileImage.setImageResource(R.drawable.ic_xls_new);
        else if (appPrefs.isWordExtension(extension))
            fileImage.setImageResource(R.drawable.ic_docx);
        else if (appPrefs.isPresentationExtension(extension))
            fileImage.setImageResource(R.drawable.ic_ppt_new);
        else if (appPrefs.isTextExtension(extension))
            fileImage.setImageResource(R.drawable.ic_txt_file);
        else
            fileImage.setImageResource(R.drawable.ic_file);
    }

    @Override
    protected void onDestroy() {
        // fusedLocationClient is only assigned in requestLocation when a location permission is
        // granted, so it is null if no fix was ever requested.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Updates are removed before super.onDestroy so locationCallback no longer receives fixes
        // for this activity.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling.
        super.onBackPressed();
    }

}
