/*
 * Collects identity-verification details (name, country code, phone, email, an optional message)
 * together with a profile image and an ID-proof document, then sends them as one multipart
 * request. onCreate fills the text fields from the profile stored in session and localises every
 * label. Tapping an upload area sets profileSelected and opens a source sheet whose rows hand off
 * to listener classes. onActivityResult then stores the returned Uri in profileImageUri or
 * idProofUri according to that flag, and refreshPreviews reveals the matching eye icon. The submit
 * tap validates the fields in a fixed order and enqueues verifyRequest with a
 * VerifyRequestCallback.
 */
package com.welnolia.banjiapp.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.files.dialog.ProgressDialogHelper;
import app.security.account.CountryPickerSheet;
import app.ui.listeners.VerificationImageClickListener;
import app.ui.listeners2.DismissSheetListener;
import app.ui.listeners.CameraPermissionClickListener;
import app.ui.listeners.VerifyRequestCallback;
import app.ui.listeners.UnsupportedViewerToastRunnable;
import app.ui.listeners.ImageButtonClickListener;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import app.network.ApiClient;

/**
 * The activity is its own click listener for submit, both upload areas, the country-code field and
 * the back image. onClick tells them apart by comparing view ids.
 */
public class VerificationActivity extends AppCompatActivity implements View.OnClickListener {

    // Header
    public ImageView backImage;
    public TextView titleText;
    // Input Fields
    public TextInputLayout nameInputLayout,mobileInputLayout,phoneInputLayout,emailInputLayout,messageInputLayout;
    public TextInputEditText nameEditText,countryCodeEditText,phoneEditText,emailEditText,messageEditText;

    // Eye Image
    public ImageView profileEyeImage,idProofEyeImage;
    // Upload Area;
    public LinearLayout profileArea,idProofArea;
    // Submit Button
    public MaterialButton submitButton;

    // Previews
    public TextView profileTextView,proofTextView;
    /**
     * Helper built in onCreate and used throughout for the stored profile, the token, the country
     * code, feedback, snackbars and delayed view changes.
     */
    public AppUtils session;

    /**
     * Read once in onCreate from session.getPortalToken() and passed as the first argument of
     * verifyRequest. It stays empty until onCreate runs.
     */
    public String authToken = "";
    /**
     * Shown just before the multipart parts are built and the request is enqueued.
     */
    public ProgressDialogHelper loader;
    /**
     * Picks the slot for the next returned Uri: true means the profile image and false means the
     * ID proof. It is set before showSourcePicker and saved with the instance state, so a result
     * that arrives after the activity is recreated still lands in the right slot.
     */
    public boolean profileSelected = false;
    /**
     * cameraUri is read when request code 207 returns, and it is restored from the saved bundle.
     * Both idProofUri and profileImageUri must be non-null before the submit branch builds a
     * request.
     */
    public Uri cameraUri = null,idProofUri = null,profileImageUri = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag and cameraUri are restored first, so a pending result delivered to the
        // recreated activity uses the values that were in effect before recreation.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            profileSelected = savedInstanceState.getBoolean("profileSelected");
        }
        // FLAG_SECURE keeps the window from being captured in screenshots or shown on non-secure
        // displays. The source sheet sets the same flag on its own window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_verification);
        // requireNonNull throws a NullPointerException if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        session = new AppUtils(this);
        loader = new ProgressDialogHelper(this, session);
        authToken = session.getPortalToken();

       // Main Toolbar
        backImage = findViewById(R.id.backImgView);
        titleText = findViewById(R.id.titleTextView);

       // Input Fields
        nameInputLayout = findViewById(R.id.nameTextInputLayout);
        mobileInputLayout = findViewById(R.id.mTextInputLayout);
        phoneInputLayout = findViewById(R.id.phoneTextInputLayout);
        emailInputLayout = findViewById(R.id.emailTextInputLayout);

        nameEditText = findViewById(R.id.nameEditText);
        countryCodeEditText = findViewById(R.id.countryCodeText1);
        phoneEditText = findViewById(R.id.phoneEditText);
        emailEditText = findViewById(R.id.emailEditText);

        // Upload Area;
        profileArea = findViewById(R.id.profileArea);
        idProofArea = findViewById(R.id.idProofArea);

        // View
        profileEyeImage = findViewById(R.id.profileEyeImage);
        idProofEyeImage = findViewById(R.id.idProofEyeImage);
        profileTextView = findViewById(R.id.profileTextView);
        proofTextView = findViewById(R.id.proofTextView);

        // Submit Button
        submitButton = findViewById(R.id.btnSubmit);

        // Additional Message
        messageInputLayout = findViewById(R.id.msgTextInputLayout);
        messageEditText = findViewById(R.id.messageEditText);

        // Listener
        submitButton.setOnClickListener(this);
        profileArea.setOnClickListener(this);
        idProofArea.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // Making the field non-focusable blocks typing. With clickable set, a tap reaches onClick,
        // which opens the country picker instead.
        countryCodeEditText.setFocusable(false);
        countryCodeEditText.setClickable(true);
        countryCodeEditText.setOnClickListener(this);

        // Name
        String profileName;
        // A profile without a "name" key makes org.json's getString throw JSONException, which is
        // caught here and turns into "". The same read is repeated twice below, and the text is
        // only written when it is non-empty.
        try {
            if (session.getUserProfile() != null
                    && session.getUserProfile().getString("name") != null) {
                profileName = session.getUserProfile().getString("name");
            } else {
                profileName = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            profileName = "";
        }
        if (profileName != null) {
            String checkedName;
            try {
                if (session.getUserProfile() != null
                        && session.getUserProfile().getString("name") != null) {
                    checkedName = session.getUserProfile().getString("name");
                } else {
                    checkedName = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkedName = "";
            }
            // An empty name leaves the field with whatever the layout provides.
            if (!checkedName.equalsIgnoreCase("")) {
                String nameText;
                try {
                    if (session.getUserProfile() != null
                            && session.getUserProfile().getString("name") != null) {
                        nameText = session.getUserProfile().getString("name");
                    } else {
                        nameText = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    nameText = "";
                }
                nameEditText.setText(nameText);
            }
        }

        // Country Code
        String profileCountryCode;
        // Same pattern as the name, except that the value returned by getString is not
        // null-checked. A missing "country_code" key throws, is caught, and results in "".
        try {
            if (session.getUserProfile() != null) {
                profileCountryCode = session.getUserProfile().getString("country_code");
            } else {
                profileCountryCode = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            profileCountryCode = "";
        }
        if (profileCountryCode != null) {
            String checkedCountryCode;
            try {
                if (session.getUserProfile() != null) {
                    checkedCountryCode = session.getUserProfile().getString("country_code");
                } else {
                    checkedCountryCode = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkedCountryCode = "";
            }
            if (!checkedCountryCode.equalsIgnoreCase("")) {
                String countryCodeText;
                try {
                    if (session.getUserProfile() != null) {
                        countryCodeText = session.getUserProfile().getString("country_code");
                    } else {
                        countryCodeText = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    countryCodeText = "";
                }
                countryCodeEditText.setText(countryCodeText);
            }
        }

        // Phone Email
        String phone;
        // If the profile is null, phone becomes "", which skips the "mobile" fallback below. Only
        // the exception path leaves null.
        try {
            if (session.getUserProfile() != null) {
                phone = session.getUserProfile().getString("mobile_number");
            } else {
                phone = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            phone = null;
        }
        // The "mobile" key is tried only when "mobile_number" gave null. A JSONException on the
        // first read also leaves null, so this fallback runs.
        try {
            if (phone == null && session.getUserProfile() != null) {
                phone = session.getUserProfile().getString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        phoneEditText.setText(phone);

        // A missing "email" key gives "". The field is disabled further down, so an empty value
        // can only be filled in after the submit check enables it.
        String email;
        try {
            if (session.getUserProfile() != null) {
                email = session.getUserProfile().getString("email");
            } else {
                email = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            email = "";
        }
        emailEditText.setText(email);

        // This runs when neither the profile nor the picker set a code. For example, if
        // session.getCountryCode() returns 91, the field shows "+91".
        if(countryCodeEditText.getText().toString().equalsIgnoreCase("")){
            countryCodeEditText.setText(new StringBuilder("+")
                    .append(session.getCountryCode())
                    .toString());
        }

        // Email Is uneditable
        emailInputLayout.setEnabled(false);
        emailEditText.setEnabled(false);

        // All visible texts come from ApiClient.getStrings(session) rather than Android string
        // resources, so they follow whatever string set the session holds.
        titleText.setText(ApiClient.getStrings(session).getIdentitiyVerification());
        nameInputLayout.setHint(ApiClient.getStrings(session).getEnterName());
        mobileInputLayout.setHint(ApiClient.getStrings(session).getCountryCode());
        phoneInputLayout.setHint(ApiClient.getStrings(session).getPhone());
        messageInputLayout.setHint(ApiClient.getStrings(session).getWriteMessage());
        emailInputLayout.setHint(ApiClient.getStrings(session).getEmailAddress());
        submitButton.setText(ApiClient.getStrings(session).getSubmit());
        profileTextView.setText(ApiClient.getStrings(session).getUploadProfilePicture());
        proofTextView.setText(ApiClient.getStrings(session).getUploadIdProof());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putBoolean("profileSelected", profileSelected);
    }

    /**
     * Every branch except back first calls session.disableClickTemporarily on the tapped view.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == submitButton.getId()){
            session.disableClickTemporarily(view);
            // The checks run in order: name, country code, phone, email, profile image, ID proof.
            // The first failure stops the sequence, and each text branch clears only the errors of
            // the fields checked before it. A missing country code reuses the country-code label
            // as its error text.
            if(nameEditText.getText().toString().equalsIgnoreCase("")){
                nameInputLayout.setError(ApiClient.getStrings(session).getNameIsRequired());
                session.triggerFeedback(nameInputLayout);
            }
            else if(countryCodeEditText.getText().toString().equalsIgnoreCase("")){
                nameInputLayout.setError(null);
                mobileInputLayout.setError(ApiClient.getStrings(session).getCountryCode());
                session.triggerFeedback(mobileInputLayout);
            }
            else if(phoneEditText.getText().toString().equalsIgnoreCase("")){
                nameInputLayout.setError(null);
                mobileInputLayout.setError(null);
                phoneInputLayout.setError(ApiClient.getStrings(session).getPhoneRequired());
                session.triggerFeedback(phoneInputLayout);
            }
            else if(emailEditText.getText().toString().equalsIgnoreCase("")){
                // An empty email re-enables the otherwise locked field so the user can type one,
                // and shows an error. No triggerFeedback call is made here.
                emailEditText.setEnabled(true);
                emailInputLayout.setEnabled(true);
                emailInputLayout.setError(ApiClient.getStrings(session).getEnterEmail());
            }
            else {
                // The files are checked only after every text field passes. Each missing file gets
                // feedback on its upload area and a persistent snackbar carrying that area's
                // label.
                if(profileImageUri == null){
                    session.triggerFeedback(profileArea);
                    session.showPersistentSnackbar(session.getRootView(VerificationActivity.this),
                            ApiClient.getStrings(session).getUploadProfilePicture());
                }
                else if(idProofUri == null){
                    session.triggerFeedback(idProofArea);
                    session.showPersistentSnackbar(session.getRootView(VerificationActivity.this),
                            ApiClient.getStrings(session).getUploadIdProof());
                }
                else {
                    // All four error states are cleared before the loader appears, because this
                    // branch means every check passed.
                    nameInputLayout.setError(null);
                    mobileInputLayout.setError(null);
                    phoneInputLayout.setError(null);
                    emailInputLayout.setError(null);
                    loader.show();

                    // Each upload reads the file from the path that FileUtils returns. The
                    // part's MIME type comes from the ContentResolver for the original Uri, not
                    // from the file name.
                    String proofRealPath = new FileUtils(this)
                            .getPath(idProofUri);
                    File idProofFile = new File(proofRealPath);
                    RequestBody reqDoc = RequestBody.create(
                            MediaType.parse(
                                    this.getContentResolver()
                                            .getType(idProofUri))
                            ,idProofFile);
                    // The form field names "docs" for the ID proof and "userImage" for the profile
                    // image are part of the request. The file name sent is the last segment of the
                    // resolved path.
                    MultipartBody.Part parts = MultipartBody.Part.
                            createFormData("docs", idProofFile.getName(),reqDoc);

                    String profileRealPath = new FileUtils(this)
                            .getPath(profileImageUri);
                    File profileImageFile = new File(profileRealPath);
                    RequestBody reqProfile = RequestBody.create(
                            MediaType.parse(
                                    this.getContentResolver()
                                            .getType(profileImageUri))
                            ,profileImageFile);
                    MultipartBody.Part profileParts =
                            MultipartBody.Part.createFormData("userImage",
                            profileImageFile.getName(),reqProfile);

                    // Required Parts
                    RequestBody name = RequestBody.create(
                            MediaType.parse("text/plain")
                            ,nameEditText.getText().toString());
                    RequestBody mobile = RequestBody.create(
                            MediaType.parse("text/plain"),
                            phoneEditText.getText().toString());
                    RequestBody countryCode = RequestBody.create(
                            MediaType.parse("text/plain"),
                            countryCodeEditText.getText().toString());
                    RequestBody message = RequestBody.create(
                            MediaType.parse("text/plain"),
                            messageEditText.getText().toString());

                    // The message part is only sent when a message was entered
                    ApiClient.getMultipartApi()
                            .verifyRequest(
                                    authToken,
                                    parts,
                                    profileParts,
                                    name,
                                    mobile,
                                    countryCode,
                                    messageEditText.getText().toString().equalsIgnoreCase("") ? null : message
                            )
                            .enqueue(new VerifyRequestCallback(this));
                }
            }
        }
        else if(view.getId() == profileArea.getId()){
            session.disableClickTemporarily(view);
            // Setting the flag before the sheet opens routes the returned Uri into
            // profileImageUri. The ID-proof branch below sets it to false.
            profileSelected = true;
            showSourcePicker();
        }
        else if(view.getId() == idProofArea.getId()){
            session.disableClickTemporarily(view);
            profileSelected = false;
            showSourcePicker();
        }
        else if(view.getId() == countryCodeEditText.getId()){
            session.disableClickTemporarily(view);
            // The method reference means the value chosen in the picker is written straight into
            // the country-code field.
            new CountryPickerSheet(VerificationActivity.this, countryCodeEditText::setText);
        }
        else if(view.getId() == backImage.getId()){
            // Going through the overridden onBackPressed applies the slide-out animation.
            onBackPressed();
        }
    }

    /**
     * The eye icons are only ever made visible here, never hidden. The listeners read the Uri
     * fields when they are tapped, so after a file is replaced the icon opens the newest
     * selection.
     */
    public final void refreshPreviews(){
        if(idProofUri != null){
            idProofEyeImage.setVisibility(View.VISIBLE);
        }
        if(profileImageUri != null){
            profileEyeImage.setVisibility(View.VISIBLE);
        }

        idProofEyeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(VerificationActivity.this,idProofUri);
            }
        });
        profileEyeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(VerificationActivity.this,profileImageUri);
            }
        });
    }

    /**
     * A static entry point that shows a persistent snackbar on this activity's root view, taking
     * the activity as an argument.
     */
    public static void showMessage(VerificationActivity verificationActivity,
                                   String message) {
        verificationActivity
                .session
                .showPersistentSnackbar(verificationActivity.
                                session.
                                getRootView(verificationActivity)
                        , message);
    }

    /**
     * Builds a new sheet on every call. setCancelable(false) stops back presses and outside taps
     * from dismissing it, which leaves its own controls as the way out.
     */
    public final void showSourcePicker() {

        final BottomSheetDialog bottomSheetDialog =
                new BottomSheetDialog(this);

        bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(R.layout.design_file_picker);

        ImageView closeImage = bottomSheetDialog
                .findViewById(R.id.closeImg);
        LinearLayout layoutImage =
                bottomSheetDialog.findViewById(R.id.sourceImage);
        LinearLayout layoutVideo =
                bottomSheetDialog.findViewById(R.id.sourceVideo);
        LinearLayout layoutFile =
                bottomSheetDialog.findViewById(R.id.sourceFile);

        ImageView camImage = bottomSheetDialog.
                findViewById(R.id.captureImage);

        TextView selectVideTitle = bottomSheetDialog
                .findViewById(R.id.selectVideoTitle);
        TextView selectionVideoDesc = bottomSheetDialog
                .findViewById(R.id.selectVideoDesc);

        TextView titleTextView = bottomSheetDialog
                .findViewById(R.id.titleText);

        camImage.setImageResource(R.drawable.ic_photo_camera);
        titleTextView.setText(ApiClient.getStrings(session).getSelectSource());
        selectVideTitle.setText(ApiClient.getStrings(session).getVideoTitle());
        selectionVideoDesc.setText(ApiClient.getStrings(session).getVideoDesc());

        TextView selectPhotoTitle = bottomSheetDialog
                .findViewById(R.id.selectPhotoTitle);

        TextView selectPhotoDesc = bottomSheetDialog.findViewById(R.id.selectPhotoDesc);

        TextView selectFileTitle = bottomSheetDialog.
                findViewById(R.id.selectFileTitle);
        TextView selectFileDesc = bottomSheetDialog.findViewById(R.id.selectFileDesc);

        selectPhotoTitle.setText(ApiClient.getStrings(session).getPhotoTitle());
        selectPhotoDesc.setText(ApiClient.getStrings(session).getPhotoDescription());

        selectFileTitle.setText(ApiClient.getStrings(session).getFileTitle());
        selectFileDesc.setText(ApiClient.getStrings(session).getFileDesc());

        // Five source rows are removed from the layout, including sourceFile, which is the same
        // view as layoutFile.
        bottomSheetDialog
                .findViewById(R.id.sourceCaptureImage)
                .setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.sourceAudio).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.sourceRecordVideo).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.sourceRecordAudio).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.sourceFile).setVisibility(View.GONE);

        // The remaining rows go to hideViewDelayed with staggered delays of 100, 150 and 200 ms.
        // For the profile slot, layoutFile is not passed on, so it keeps the GONE state set above.
        session.hideViewDelayed(layoutImage,100);
        session.hideViewDelayed(layoutVideo,150);
        if(!profileSelected){
            session.hideViewDelayed(layoutFile,200);
        }

        // Each action listener receives this activity and the close image.
        closeImage.setOnClickListener(new DismissSheetListener(bottomSheetDialog));
        layoutImage.setOnClickListener(new ImageButtonClickListener(this, closeImage));
        layoutFile.setOnClickListener(new VerificationImageClickListener(this,closeImage));
        layoutVideo.setOnClickListener(new CameraPermissionClickListener(this, closeImage));

        bottomSheetDialog.show();
    }

    public void launchFilePicker(boolean isPdf) {
        // Determine allowed MIME types
        final String[] mimeTypes = new String[]{
                "application/pdf"
        };

        // Create and start intent
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        if (!isPdf) {
            intent.setType("image/*");
        } else {
            intent.setType(mimeTypes[0]);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        // 204: file picker result
        startActivityForResult(intent, 204);
    }

    /**
     * Code 204 with data and RESULT_OK stores data.getData() in the slot chosen by
     * profileSelected. Code 207 with RESULT_OK stores cameraUri in that slot. Any other 207 result
     * deletes the content at cameraUri. Exceptions are logged and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // 204: file picker result
            if(requestCode == 204 && data !=null){
                if(resultCode != RESULT_OK){
                    return;
                }

                Uri returnUri;

                returnUri = data.getData();
                if(profileSelected){
                    profileImageUri = returnUri;
                }
                else {
                    idProofUri = returnUri;
                }

                refreshPreviews();
                return;
            }
            // 207: camera capture result, stored in cameraUri
            if (requestCode == 207 && resultCode == RESULT_OK) {
                Uri file = cameraUri;
                if(profileSelected){
                    profileImageUri = file;
                }
                else {
                    idProofUri = file;
                }
                refreshPreviews();
            } else if (requestCode == 207 && cameraUri != null) {
                // Clearing the field after the delete keeps a later result or a saved state from
                // pointing at the removed content.
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On API 24 and up, the intent carries only the Uri and a read grant, and the viewer works out
     * the type itself. Below that, the type comes from session.getMimeType applied to a File built
     * from the Uri's string form, and the intent is wrapped in a chooser with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openFile(VerificationActivity activity,
                                Uri url) {

        File file = new File(String.valueOf(url));

        Intent intentUrl = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentUrl = new Intent(Intent.ACTION_VIEW);
            intentUrl.setData(url);
            intentUrl.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(url, activity.session.getMimeType(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentUrl = Intent.createChooser(intent, "Open File");
            intentUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            activity.startActivity(intentUrl);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, a toast runnable is posted to the UI thread
            // instead of letting the exception escape.
            activity.runOnUiThread(new UnsupportedViewerToastRunnable(activity));
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the base implementation so the left-to-right slide replaces the default
        // exit transition.
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }
}
