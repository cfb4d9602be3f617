/*
 * Shows a signature screen where the user either draws on a SignaturePad or picks a local PNG,
 * then sends the result as a multipart upload with the stored portal token. A drawing goes from
 * onClick to saveSignature, which writes the pad bitmap to external storage and then calls
 * uploadSignature. A picked image goes through openImagePicker and onActivityResult. Both paths
 * pass the storage permission check first, and the actionPendingPermissions flag records which one
 * onRequestPermissionsResult should resume. A successful upload sets refresh, so finishWithResult
 * reports RESULT_OK with "reload" to the caller.
 */
package com.welnolia.banjiapp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import m.e.a.h.i.i0.json.JsonResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.helpers2.MediaPicker;
import app.ui.common.LoadingDialog;
import app.permission.OpenSettingsListener;
import app.ui.listeners.SignatureDialogDismissListener;
import app.ui.listeners.DismissListener;
import app.ui.listeners.SignatureListener;
import app.ui.listeners.SignatureResponseCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignatureActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes compared in onActivityResult and onRequestPermissionsResult; of the three,
     * this class itself starts only the picker, with 204.
     */
    private static final int ACTION_REQUEST_AUTHENTICATION = 1024;
    private static final int ACTION_REQUEST_IMAGE_PICKER = 204;
    private static final int ACTION_REQUEST_STORAGE_PERMISSION = 202;

    @BindView(R.id.backImgView)
    public ImageView backImgView;
    @BindView(R.id.mSignaturePad)
    public SignaturePad mSignaturePad;
    @BindView(R.id.btnSelectImage1)
    public ImageView btnSelectImage;
    @BindView(R.id.uploadButton)
    public CircularProgressButton saveButton;
    @BindView(R.id.clearBottom)
    public CircularProgressButton clearBottom;
    @BindView(R.id.blackpen)
    public ImageView blackpen;
    @BindView(R.id.bluepen)
    public ImageView bluepen;
    @BindView(R.id.yellowpen)
    public ImageView yellowpen;
    @BindView(R.id.redpen)
    public ImageView redpen;
    @BindView(R.id.greypen)
    public ImageView greypen;
    /**
     * Last picked PNG as a filesystem path; the select-image button re-uploads it once
     * selectedImageUri is non-empty.
     */
    public File file;
    public AppUtils uiHelper;
    public LoadingDialog progressDialogHelper;
    public MediaPicker pickerHelper;
    /**
     * Stays empty until a PNG is picked; onClick uses that emptiness to choose between opening the
     * picker and re-uploading file.
     */
    public String selectedImageUri = "";
    public String accessToken = "";
    /**
     * True when saveSignature was the last action to ask for storage, false when openImagePicker
     * was; read after a grant to resume the same action.
     */
    public boolean actionPendingPermissions = false;
    /**
     * The upload button checks this before saving a drawing; this class only ever sets it to
     * false, when an image is picked.
     */
    public boolean hasSignature = false;
    /**
     * Decides both the result code and the "result" extra in finishWithResult; it becomes true
     * only after a successful upload.
     */
    public boolean refresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_new);
        // FLAG_SECURE keeps the signature screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the theme provides no action bar, rather than skipping the
        // hide.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Binding has to run after setContentView, so the @BindView fields are filled before the
        // listeners below use them.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        uiHelper = new AppUtils(this);
        pickerHelper = new MediaPicker(this, this, uiHelper);
        accessToken = uiHelper.getPortalToken();
        progressDialogHelper = new LoadingDialog(this);
        TextView titleText = findViewById(R.id.titleText);
        titleText.setText(ApiClient.getStrings(uiHelper).getMySignature());
        TextView titleText2 = findViewById(R.id.titleText2);
        titleText2.setText(ApiClient.getStrings(uiHelper).getInsertNameAndSignature());
        TextView bodyText = findViewById(R.id.storageHint);
        bodyText.setText(ApiClient.getStrings(uiHelper).getUploadSignatureHint());
        CircularProgressButton button = findViewById(R.id.uploadButton);
        button.setText(ApiClient.getStrings(uiHelper).getUpload());
        CircularProgressButton clearButton = findViewById(R.id.clearBottom);
        clearButton.setText(ApiClient.getStrings(uiHelper).getClear());

        // The delays step by 50 ms, so the six views are handled one after another, from 100 ms up
        // to 350 ms.
        uiHelper.hideViewDelayed(findViewById(R.id.backImgView), 100);
        uiHelper.hideViewDelayed(findViewById(R.id.titleText), 150);
        uiHelper.hideViewDelayed(findViewById(R.id.titleText2), 200);
        uiHelper.hideViewDelayed(findViewById(R.id.signatureCardview), 250);
        uiHelper.hideViewDelayed(saveButton, 300);
        uiHelper.hideViewDelayed(clearBottom, 350);

        // setup event listeners
        backImgView.setOnClickListener(this);
        btnSelectImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clearBottom.setOnClickListener(this);
        blackpen.setOnClickListener(this);
        bluepen.setOnClickListener(this);
        yellowpen.setOnClickListener(this);
        redpen.setOnClickListener(this);
        greypen.setOnClickListener(this);

        // The default pen colour matches the black pen button.
        mSignaturePad.setPenColorRes(R.color.DarkerBlack);
        mSignaturePad.setOnSignedListener(new SignatureListener(this));
    }

    /**
     * Handles permission request results
     *
     * @param requestCode  The request code passed in
     *                     {@link Activity#requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled, and it re-reads the current WRITE_EXTERNAL_STORAGE
        // state rather than grantResults.
        if (requestCode == ACTION_REQUEST_STORAGE_PERMISSION) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String permissionWarning = ApiClient.getStrings(uiHelper).getPermissionDesc();
                String permissionWarningTitle = ApiClient.getStrings(uiHelper).getPermission();
                // This dialog cannot be cancelled by tapping outside it; the positive button hands
                // control to OpenSettingsListener and the negative one only dismisses.
                new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                        .setTitle(permissionWarningTitle)
                        .setMessage(permissionWarning)
                        .setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(uiHelper).getOk(), new OpenSettingsListener(this)).setNegativeButton(ApiClient.getStrings(uiHelper).getCancel(), null)
                        .show();

            } else {
                // continue with the last action performed
                if (actionPendingPermissions) {
                    // The grant resumes the action that asked for permission, so the user does not
                    // have to tap again.
                    saveSignature();
                } else {
                    openImagePicker();
                }
            }
        }

    }

    /**
     * Clears the pad before switching colour, so a signature never mixes pen colours; performClick
     * goes through onClick, which calls mSignaturePad.clear().
     */
    public final void changePenColor(int color) {
        clearBottom.performClick();
        mSignaturePad.setPenColorRes(color);
        mSignaturePad.invalidate();
    }

    /**
     * Returns RESULT_OK with "reload" only when refresh is true, otherwise RESULT_CANCELED with
     * "do_not_reload"; for example, the back arrow sets refresh to false first, so it always
     * reports do_not_reload.
     */
    public final void finishWithResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", refresh ? "reload" : "do_not_reload");
        setResult(refresh ? Activity.RESULT_OK : Activity.RESULT_CANCELED, returnIntent);
        finish(); //close this
        // Called right after finish() so the screen closes with a slide towards the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void showErrorDialog(String title, String message) {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // caller keeps running.
        try {
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(title).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(uiHelper).getOk(), SignatureDialogDismissListener.INSTANCE)
                    .setNegativeButton("", DismissListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets actionPendingPermissions before the permission check, so a later grant resumes saving.
     * With permission, it writes the pad bitmap to Documents/BanjiFiles/signature.jpg under
     * external storage, replacing any earlier file, and passes that file to uploadSignature.
     */
    public final void saveSignature() {
        actionPendingPermissions = true;
        if (!uiHelper.requestStoragePermission())
            return; // check permissions

        // save
        Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
        File mStorage = new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/");
        // The mkdirs result is not checked; if the folder cannot be created, the failure shows up
        // as an IOException when the stream is opened.
        if (!mStorage.exists()) mStorage.mkdirs();
        File signatureFile = new File(mStorage, "signature.jpg");
        try {
            FileOutputStream out = new FileOutputStream(signatureFile);
            // compress returns false rather than throwing when it cannot write, so that result is
            // turned into an IOException to share the catch path; the quality value of 90 has no
            // effect for PNG, which is lossless.
            boolean written = signatureBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            if (!written) throw new IOException("Signature not written");
            uploadSignature(signatureFile);
        } catch (IOException e) {
            // On any write failure the root view goes to TextHelpers.setViewTextFromRes, and
            // nothing is uploaded.
            View rv = uiHelper.getRootView(this);
            TextHelpers.setViewTextFromRes(uiHelper, uiHelper, rv);
        }
    }

    /**
     * Sends file as the "signature" form part with a wildcard media type, together with
     * accessToken, and shows the progress dialog until the callback arrives; a null file returns
     * before the dialog is shown.
     */
    public final void uploadSignature(File file) {
        if (file == null) return;
        progressDialogHelper.showProgress();
        RequestBody signatureBody = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("signature", file.getName(), signatureBody);
        ApiClient.getMultipartService().updateView(imgPart, accessToken).enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(@NonNull Call<JsonResponse> call, @NonNull Response<JsonResponse> response) {
                // Dismissed first, so every branch of the response leaves no dialog on screen.
                progressDialogHelper.dismissIfShowing();
                if (!response.isSuccessful()) {
                    uiHelper.showGenericError();
                    return;
                }
                JsonResponse result = response.body();
                // Success needs both an HTTP 2xx status and a body code equal to "200", ignoring
                // case; a null body falls through to the generic error.
                if (result != null && result.getCode().equalsIgnoreCase("200")) {
                    uiHelper.triggerFeedback(null);
                    refresh = true;
                    // The profile is fetched again asynchronously through
                    // SignatureResponseCallback while the activity finishes; refresh is already
                    // true, so the caller receives RESULT_OK with "reload".
                    ApiClient.getService().getProfileView(accessToken).enqueue(new SignatureResponseCallback(SignatureActivity.this));
                    uiHelper.saveUserProfile(result);
                    finishWithResult();
                    Toast.makeText(SignatureActivity.this, ApiClient.getStrings(uiHelper).getSignatureSaved(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    uiHelper.showGenericError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonResponse> call, Throwable t) {
                // On a network failure only triggerFeedback runs and the dialog is dismissed;
                // refresh stays unchanged and the screen stays open.
                uiHelper.triggerFeedback(null);
                progressDialogHelper.dismissIfShowing();
            }
        });
    }

    /**
     * Clears actionPendingPermissions so a later grant resumes picking instead of saving, then
     * asks for a local, openable PNG.
     */
    public final void openImagePicker() {
        actionPendingPermissions = false;
        if (!uiHelper.requestStoragePermission())
            return; // check permissions

        // pick a local PNG image
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/png");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        // The request code 204 is what onActivityResult matches to handle the chosen file.
        pickerHelper.activity.startActivityForResult(intent, ACTION_REQUEST_IMAGE_PICKER);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result that carries no Intent skips both branches and is ignored.
        if (requestCode == ACTION_REQUEST_IMAGE_PICKER && null != data) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri selectedFileUri = data.getData();
                    String fileExtension = uiHelper.getFileExtension(String.valueOf(selectedFileUri));
                    String type = getContentResolver().getType(selectedFileUri);
                    // Accepts the file when the resolver reports image/png or the URI text gives
                    // an extension containing .png in either case; for example, a URI whose type
                    // is image/png passes without the extension being checked.
                    if ((type != null && type.equalsIgnoreCase("image/png")) || fileExtension.equalsIgnoreCase(".png") ||
                            fileExtension.contains(".png") || fileExtension.contains(".PNG")) {
                        FileUtils filePathResolver = new FileUtils(this);
                        // FileUtils turns the content URI into a filesystem path; any failure
                        // here, including a null path, lands in the catch and shows the generic
                        // error.
                        file = new File(filePathResolver.getPath(selectedFileUri));
                        selectedImageUri = selectedFileUri.toString();
                        // A picked image replaces any drawing: hasSignature is reset and the pad
                        // is cleared through onClick before the upload starts.
                        hasSignature = false;
                        clearBottom.performClick();
                        uploadSignature(file);
                    } else {
                        showErrorDialog(ApiClient.getStrings(uiHelper).getInvalidFile(), ApiClient.getStrings(uiHelper).getFileFormatNotAllowed());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    uiHelper.showGenericError();
                }
            }
        } else if (requestCode == ACTION_REQUEST_AUTHENTICATION) {
            // On success the activity clears AppState.isBusy; on cancel it shows a toast and calls
            // finishAffinity, which closes this activity and those below it with the same
            // affinity.
            if (resultCode == RESULT_OK) {
                AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the view id; the back arrow forces refresh to false before finishing.
        if (view.getId() == backImgView.getId()) {
            refresh = false;
            finishWithResult();

        } else if (view.getId() == saveButton.getId()) {
            // A drawing is saved only when hasSignature is set; otherwise a 3000 ms snackbar asks
            // the user to draw.
            if (hasSignature) {
                saveSignature();
            } else {
                uiHelper.showSnackbar(uiHelper.getRootView(this), ApiClient.getStrings(uiHelper).getDrawSignature(), 3000);
            }
        } else if (view.getId() == clearBottom.getId()) {
            mSignaturePad.clear();
        } else if (view.getId() == btnSelectImage.getId()) {
            // With no picked image yet the picker opens; after a pick, the tap uploads the same
            // file again without a new pick.
            if (selectedImageUri.equalsIgnoreCase("")) {
                openImagePicker();
            } else {
                uploadSignature(file);
            }
        } else if (view.getId() == blackpen.getId()) {
            // Each pen button maps to a colour resource, and changePenColor clears the pad first.
            changePenColor(R.color.DarkerBlack);
        } else if (view.getId() == bluepen.getId()) {
            changePenColor(R.color.appThemeColor);
        } else if (view.getId() == yellowpen.getId()) {
            changePenColor(R.color.yellowpen);
        } else if (view.getId() == redpen.getId()) {
            changePenColor(R.color.redpen);
        } else if (view.getId() == greypen.getId()) {
            changePenColor(R.color.greypen);
        }
    }

}
