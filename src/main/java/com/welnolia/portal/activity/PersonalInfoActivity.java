/*
 * Shows the signed-in user's profile, fetched with the token passed in the intent, and lets the
 * user open an edit dialog for each field. onCreate only reads the token and the loader view, and
 * onResume calls loadProfile on every return to the screen; its asynchronous callback fills the
 * views through bindUI. Clicks go through onClick to showEditDialog or ProfileUpdateDialog, and
 * the edit dialog's completion listener calls loadProfile again. editDialog is shared with
 * onRequestPermissionsResult and onActivityResult, which pass permission, camera (1000), gallery
 * (1001) and crop (203) results back into that dialog.
 */
package com.welnolia.portal.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.welnolia.portal.view.cropper.CropImageView;

import java.util.HashMap;

import app.ui.common.FileUtils;
import app.ui.common.UiHelper;
import app.portal.handlers.PersonalInfoCallback;
import app.portal.handlers.PersonalInfoCompletionListener;
import app.remote.dto.user.ProfileResponse;
import app.network.api.AuthApi;
import app.security.account.ProfileUpdateDialog;
import app.security.account.ProfileFieldUpdateDialog;
import app.portal.core.ui.crop.CropActivityResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

//PersonalInfoActivity
public class PersonalInfoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * View fields stay null until bindUI first runs, which happens only after a profile with
     * non-null data arrives.
     */
    public CircleImageView profileImageView, organizationImageView;
    public LinearLayout organizationLayout, secondaryEmailArea;
    public TextView profileNameText, genderText, birthdayText, emailText, mobileText, secondaryEmailText, resendText;
    public LottieAnimationView loaderView;
    /**
     * Click listeners are attached only in bindUI, which runs only once profile and its data are
     * non-null, so onClick and getDisplayName read profile.getData() unchecked.
     */
    public ProfileResponse profile;
    public UiHelper formatter;
    /**
     * Holds the latest dialog from showEditDialog; permission and activity results are routed to
     * it.
     */
    public ProfileFieldUpdateDialog editDialog;
    /**
     * Sent with every profile request and handed to both kinds of edit dialog.
     */
    public String portalToken = "";
    /**
     * True after onCreate, so the first load hides the content behind the loader; showEditDialog
     * sets it false, so reloads after an edit refresh the content in place.
     */
    public boolean showLoader = false;
    /**
     * Goes up by one on each resend tap for this activity instance.
     */
    public int resendCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        formatter = new UiHelper(this);

        // With no token the user sees a toast and the activity is finished.
        if (getIntent().getStringExtra("PORTAL_TOKEN") == null) {
            android.widget.Toast.makeText(this, "TOKEN EXPIRED", android.widget.Toast.LENGTH_SHORT).show();
            finish();
        }
        showLoader = true;


        portalToken = getIntent().getStringExtra("PORTAL_TOKEN");
        loaderView = findViewById(R.id.loaderAnimationView);

    }

    /**
     * Results arrive asynchronously; both callbacks hide the loader and show the content again,
     * and only a successful response carrying data rebinds the views.
     */
    public final void loadProfile() {
        if (showLoader) {
            findViewById(R.id.dataContainer).setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
        }

        AuthApi api = ApiClient.getAuthApi();
        api.getUserInfo(portalToken).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // A screen left before the answer came binds nothing.
                if (isDestroyed()) return;
                // The loader is hidden whether or not the body is usable, so an empty body leaves
                // the earlier values on screen.
                loaderView.setVisibility(View.GONE);
                findViewById(R.id.dataContainer).setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    profile = response.body();
                    if (profile != null && profile.getData() != null) {
                        bindUI();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // On a network failure the content is shown again with whatever values it held
                // before.
                loaderView.setVisibility(View.GONE);
                findViewById(R.id.dataContainer).setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Looks up views and attaches listeners on every reload, so repeated calls point the fields
     * and listeners at the same views again.
     */
    private void bindUI() {
        profileImageView = findViewById(R.id.userProfileImageView);
        organizationImageView = findViewById(R.id.organizationImageView);

        findViewById(R.id.backImgView).setOnClickListener(PersonalInfoActivity.this);
        findViewById(R.id.userNameArea).setOnClickListener(PersonalInfoActivity.this);
        findViewById(R.id.birthdayArea).setOnClickListener(PersonalInfoActivity.this);
        findViewById(R.id.genderArea).setOnClickListener(PersonalInfoActivity.this);
        findViewById(R.id.emailArea).setOnClickListener(PersonalInfoActivity.this);
        findViewById(R.id.phoneArea).setOnClickListener(PersonalInfoActivity.this);
        ProgressBar profileProgress = findViewById(R.id.profileProgress);

        profileImageView.setOnClickListener(PersonalInfoActivity.this);
        organizationImageView.setOnClickListener(PersonalInfoActivity.this);

        genderText = findViewById(R.id.textGender);
        profileNameText = findViewById(R.id.profileName);
        birthdayText = findViewById(R.id.textbirthDay);
        emailText = findViewById(R.id.textEmail);
        secondaryEmailText = findViewById(R.id.textSecondaryEmail);
        resendText = findViewById(R.id.resend);
        resendText.setOnClickListener(this);
        mobileText = findViewById(R.id.textMobile);
        organizationLayout = findViewById(R.id.organizationLayout);
        secondaryEmailArea = findViewById(R.id.secondaryemailArea);


        // A null birthday is skipped, so the text view keeps its earlier value.
        if (profile.getData().getDob() != null)
            birthdayText.setText(formatter.formatDate(profile.getData().getDob()));

        genderText.setText(profile.getData().getGender() == null ? "" : profile.getData().getGender());
        emailText.setText(profile.getData().getEmail() == null ? "" : profile.getData().getEmail());
        secondaryEmailText.setText(profile.getData().getSecondaryEmail() == null ? "" : profile.getData().getSecondaryEmail());

        // The country code is put in front of the phone with no separator: code "+91" and phone
        // "9876543210" give "+919876543210"; a null or empty code gives the phone alone.
        String stringbuilder = profile.getData().getCountryCode() != null && !profile.getData().getCountryCode().equalsIgnoreCase("") ? profile.getData().getCountryCode() : "";

        if (profile.getData().getPhone() != null)
            mobileText.setText(new StringBuilder(stringbuilder).append(profile.getData().getPhone()).toString());

        profileNameText.setText(getDisplayName());


        if (profile.getData().getOwnerOrg().contains("true")) {
            profileNameText.setText(getDisplayName());
            organizationLayout.setVisibility(profile.getData().getOwnerOrg().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
            // The default image is set first; Glide replaces it only when a non-empty logo URL
            // exists, and it falls back to the same default while loading or on error.
            organizationImageView.setImageResource(R.drawable.temp_profile);
            if (profile.getData().getOrgInfo() != null && profile.getData().getOrgInfo().getThumbsLogo() != null && !profile.getData().getOrgInfo().getThumbsLogo().equalsIgnoreCase("")) {
                Glide.with(PersonalInfoActivity.this)
                        .load(profile.getData().getOrgInfo().getThumbsLogo())
                        .placeholder(R.drawable.temp_profile)
                        .error(R.drawable.temp_profile)
                        .into(organizationImageView);
                organizationImageView.setVisibility(View.VISIBLE);

            }
        }
        organizationLayout.setVisibility(profile.getData().getOwnerOrg().equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);

        profileNameText.setText(getDisplayName());
        // The default picture is set first so that a profile with no cropped picture shows no
        // stale image from a previous bind.
        profileImageView.setImageResource(R.drawable.temp_profile);
        if (profile.getData().getCropProfilePicture() != null && !profile.getData().getCropProfilePicture().equalsIgnoreCase("")) {
            Glide.with(PersonalInfoActivity.this)
                    .load(profile.getData().getCropProfilePicture())
                    .placeholder(R.drawable.temp_profile)
                    .error(R.drawable.temp_profile)
                    .into(profileImageView);
            profileImageView.setVisibility(View.VISIBLE);
        }

        // The area is shown whenever the secondary email is non-null, even when it is empty.
        secondaryEmailArea.setVisibility(profile.getData().getSecondaryEmail() != null ? View.VISIBLE : View.GONE);
        // The resend link appears only when getResendEmailTimeExpire returns exactly 1.
        resendText.setVisibility(profile.getData().getResendEmailTimeExpire() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each edit area maps to a field key that ProfileFieldUpdateDialog receives through
     * showEditDialog; the phone area uses its own dialog instead.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backImgView) {
            onBackPressed();
        } else {
            String fieldKey = "";
            if (view.getId() == R.id.userNameArea) {
                fieldKey = "update_name";
                showEditDialog(fieldKey);
            } else if (view.getId() == R.id.birthdayArea) {
                fieldKey = "update_birthday";
                showEditDialog(fieldKey);

            } else if (view.getId() == R.id.genderArea) {
                fieldKey = "update_gender";
                showEditDialog(fieldKey);

            } else if (view.getId() == R.id.emailArea) {
                // Email can be edited only when the login type is "normal", ignoring case; for any
                // other login type the tap does nothing.
                if (!profile.getData().getLoginType().equalsIgnoreCase("normal")) {
                    return;
                }
                fieldKey = "update_email";
                showEditDialog(fieldKey);
            } else if (view.getId() == R.id.phoneArea) {
                ProfileUpdateDialog dialog = new ProfileUpdateDialog(formatter, this, profile, portalToken, new PersonalInfoCompletionListener(this));
                dialog.show();
            } else if (view.getId() == profileImageView.getId()) {
                fieldKey = "update_profile_picture";
                showEditDialog(fieldKey);
            } else if (view.getId() == organizationImageView.getId()) {
                fieldKey = "update_org_logo";
                showEditDialog(fieldKey);

            } else if (view.getId() == resendText.getId()) {
                resendEmail();
            }

        }
    }

    /**
     * Posts the secondary email under the key "email", and PersonalInfoCallback receives the
     * response.
     */
    private void resendEmail() {
        resendCount++;
        AuthApi authApi = ApiClient.getAuthApi();
        String resendEmail = profile.getData().getSecondaryEmail();
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", resendEmail);
        authApi.resendEmail(map).enqueue(new PersonalInfoCallback(this));

    }


    @NonNull
    public final String getDisplayName() {
        String displayText = "";
        if (profile.getData().getFirstName() != null && !profile.getData().getFirstName().equalsIgnoreCase("")) {
            displayText = profile.getData().getFirstName();
        }

        if (profile.getData().getLastName() != null && !profile.getData().getLastName().equalsIgnoreCase("")) {
            displayText = new StringBuilder(displayText).append(" ").append(profile.getData().getLastName()).toString();
        }
        if (displayText.equalsIgnoreCase("")) {
            if (profile.getData().getProfileName() != null) {
                displayText = profile.getData().getProfileName();
            } else {
                displayText = "";
            }
        }
        return displayText;
    }

    public final void showEditDialog(String type) {
        // Cleared so that the reload triggered by the dialog keeps the content visible instead of
        // showing the loader.
        showLoader = false;
        editDialog = new ProfileFieldUpdateDialog(this, false, type, this, portalToken, profile, new ProfileFieldUpdateDialog.UpdateCompleteListener() {
            @Override
            public void onComplete() {
                loadProfile();
            }
        });
        editDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 999 the three permissions are checked again instead of reading grantResults,
        // and the image source dialog opens only when all three are granted.
        if (requestCode == 999) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                editDialog.showImageSourceDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Later branches read the dialog through this local copy taken from editDialog.
        ProfileFieldUpdateDialog dialog = editDialog;
        if (requestCode == 1000) {
            // the image was written to the uri kept by the dialog
            if (resultCode == RESULT_OK) {
                try {
                    // Requests 1000 and 1001 both put the same uri into the profile and the
                    // organization image, then open the cropper. A read failure is only logged,
                    // and the cropper does not open.
                    dialog.userProfileImage.setImageBitmap(FileUtils.getBitmap(dialog.getContext(), dialog.cropImageUri));
                    dialog.organizationImage.setImageBitmap(FileUtils.getBitmap(dialog.getContext(), dialog.cropImageUri));
                    dialog.openCropper();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dialog != null && dialog.cropImageUri != null) {
                // A cancelled capture deletes the entry at the uri the dialog had prepared and
                // clears it, so the next attempt starts without a stale uri.
                getContentResolver().delete(dialog.cropImageUri, null, null);
                dialog.cropImageUri = null;
            }
        } else if (requestCode == 1001 && data != null && resultCode == RESULT_OK) {
            // the picked image's uri comes with the result
            try {
                // The picked image's uri replaces the dialog's uri, so the cropper works on the
                // chosen file.
                dialog.cropImageUri = data.getData();
                dialog.userProfileImage.setImageBitmap(FileUtils.getBitmap(dialog.getContext(), dialog.cropImageUri));
                dialog.organizationImage.setImageBitmap(FileUtils.getBitmap(dialog.getContext(), dialog.cropImageUri));
                dialog.openCropper();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // result of the crop screen
        if (requestCode == 203) {
            // result is null when no data came back.
            CropImageView.CropResult result = data != null ? (CropActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            // On success the dialog takes the cropped image and the views are refreshed from it,
            // and the return skips the error message. Code 204 falls through to the message, and
            // any other code returns silently.
            if (resultCode == RESULT_OK) {
                try {
                    dialog.cropImageUri = result.uri;
                    dialog.userProfileImage.setImageBitmap(FileUtils.getBitmap(dialog.getContext(), dialog.cropImageUri));
                    dialog.organizationImage.setImageBitmap(FileUtils.getBitmap(dialog.getContext(), dialog.cropImageUri));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (resultCode != 204) {
                    return;
                }
                Exception error = result.error;
            }
            // Shown inside the dialog's container for 5000 ms, both for result code 204 and when
            // reading the cropped file throws.
            dialog.helper.showSnackbarWithDuration(dialog.findViewById(R.id.container), "Something went wrong, please try again", 5000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, including the first time after onCreate and the
        // return from the camera, gallery or crop screens, because those results arrive before
        // onResume.
        loadProfile();
    }
}
