/*
 * Shows a dialog that edits one profile field, chosen by the updateType string: profile photo,
 * name, birthday, gender, organization logo, email or phone. onCreate binds the views, fills them
 * from the ProfileResponse and shows only the area for that type. onClick sends the positive
 * button to a per-type check and then to a Retrofit call through ApiClient, always passing the
 * session token. Email and phone take several presses that share the fields emailMode,
 * passwordVerified and otpSent: the password is checked first through verifyPassword, then
 * updateEmail or switchToPhoneMode and sendPhoneOtp run, and for phone a final press verifies the
 * OTP.
 */
package app.security.account;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welnolia.banjiapp.R;
import com.welnolia.portal.view.cropper.CropImageActivity;
import com.welnolia.portal.view.cropper.CropImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.remote.dto.error.ErrorResponse;
import app.remote.dto.user.ProfileResponse;
import app.ui.common.AppConstants;
import app.ui.common.FileUtils;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import app.ui.crop.CropOptions;

import app.network.ApiClient;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The single click handler for every view registered in onCreate; onClick branches on the view id.
 * Fields are public so the separate listener and callback classes, which receive this dialog, can
 * reach them.
 */
public class ProfileFieldUpdateDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * updateType is compared case-insensitively against fixed strings in both onCreate and
     * onClick. token is passed as the last argument of every API call.
     */
    public String updateType, token;
    public TextView titleText;
    public TextView descriptionText;
    public RelativeLayout userProfileArea;
    public RelativeLayout organizationLogoArea;

    public LinearLayout userNameArea;
    public LinearLayout birthDateArea;
    public LinearLayout genderArea;
    public TextInputLayout emailInputLayout;
    public TextInputLayout passwordInputLayout;
    public TextInputLayout otpInputLayout;
    public TextView otpDescriptionText;
    public LinearLayout otpArea;
    public TextInputLayout phoneInputLayout;
    public LinearLayout mobileView;
    public ImageView userProfileImage;
    public EditText emailEdit;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public ImageView editProfileImage;
    public TextInputLayout firstNameInputLayout, lastNameInputLayout;
    public EditText phoneEdit;
    public RadioButton maleRadio, femaleRadio, otherRadio;
    public EditText dateEdit, monthEdit, yearEdit;
    public ImageView organizationImage;
    public TextView resendOtpText;
    /**
     * Reassigned as the dialog moves between steps, for example from the password prompt to
     * "Email" or "Phone". They only take effect once copied into titleText and descriptionText.
     */
    public String title = "", description = "";
    public ImageView editOrganizationImage;
    public TextInputLayout countryInputLayout;
    public EditText countryCodeEdit;
    public EditText otpEdit;
    public RadioGroup genderRadioGroup;
    /**
     * Sent unchanged as the gender request body. The code shown here only reads it, so it stays
     * empty unless the GenderRadioListener or other code sets it.
     */
    public String gender = "";
    /**
     * passwordVerified becomes true after a successful checkPassword; from then on the phone
     * branch of onClick checks the phone and country code before anything else. twoWayMode decides
     * in verifyPassword whether the two-factor branch runs or the dialog goes straight to phone
     * mode.
     */
    public boolean passwordVerified = false, twoWayMode;
    public EditText passwordEdit;
    /**
     * Empty until a date is chosen in showDatePicker. While it is empty, the birthday branch of
     * onClick closes the dialog instead of sending a request.
     */
    public String birthdayIso = "";
    public Activity activity;
    public TextView otpTimerText;
    public UiHelper helper;
    public TextView positiveButton;

    public ProfileResponse userInfo;
    /**
     * Set to true only after sendOtp succeeds. It switches the phone branch of onClick from
     * re-running verifyPassword to submitting the OTP.
     */
    public Boolean otpSent = false;
    /**
     * Read by uploadProfileImage. If it is null there, the dialog closes without uploading.
     * openCropper also copies it into AppConstants.baseUri.
     */
    public Uri cropImageUri = null;
    public File imageFile = null;
    /**
     * True while the email flow is waiting for the password. updateEmail resets it, so the next
     * positive press submits the email instead of checking the password again.
     */
    public boolean emailMode = false;
    public interface UpdateCompleteListener {
        void onComplete();
    }

    public UpdateCompleteListener listener;
    /**
     * Taken once, in the default time zone, when the dialog is built. It sets the date the picker
     * opens on.
     */
    public Calendar calendar;
    public LoadingDialog loader;

    /**
     * Only stores the arguments and creates the calendar. No views exist until onCreate runs.
     */
    public ProfileFieldUpdateDialog(Context context, boolean twoWayMode, String updateType, Activity activity, String token, ProfileResponse userInfo, UpdateCompleteListener listener) {
        super(context, R.style.RoundedShapeDialog);
        this.updateType = updateType;
        this.activity = activity;
        this.twoWayMode = twoWayMode;
        this.listener = listener;
        this.userInfo = userInfo;
        this.token = token;
        calendar = Calendar.getInstance(TimeZone.getDefault());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile_update_dialog);
        // The transparent window background lets the rounded shape from R.style.RoundedShapeDialog
        // show through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        helper = new UiHelper(getContext());
        loader = new LoadingDialog(getContext());
        // Back and outside taps do not close the dialog. It closes only through the close button
        // or a dismiss() call in code.
        setCancelable(false);

        titleText = findViewById(R.id.titleTextView);
        descriptionText = findViewById(R.id.descriptionText);

        userProfileArea = findViewById(R.id.userProfileArea);
        organizationLogoArea = findViewById(R.id.organizationLogoArea);
        userNameArea = findViewById(R.id.userNameArea);
        birthDateArea = findViewById(R.id.birthDateArea);
        genderArea = findViewById(R.id.genderArea);
        emailInputLayout = findViewById(R.id.emailEditArea);
        passwordInputLayout = findViewById(R.id.passwordEditArea);
        otpInputLayout = findViewById(R.id.otpEditArea);
        otpDescriptionText = findViewById(R.id.otpdescriptionText);
        otpArea = findViewById(R.id.otpArea);
        phoneInputLayout = findViewById(R.id.phoneEditArea);
        mobileView = findViewById(R.id.mobileView);
        userProfileImage = findViewById(R.id.userProfileImageView);
        emailEdit = findViewById(R.id.emailEditText);
        firstNameEdit = findViewById(R.id.firstNameEditText);
        lastNameEdit = findViewById(R.id.lastNameEditText);
        editProfileImage = findViewById(R.id.editProfileImage);
        firstNameInputLayout = findViewById(R.id.mTextInputLayoutFirstName);
        lastNameInputLayout = findViewById(R.id.mTextInputLayoutLastName);
        phoneEdit = findViewById(R.id.phoneEditText);
        maleRadio = findViewById(R.id.maleRadio);
        femaleRadio = findViewById(R.id.femaleRadio);
        otherRadio = findViewById(R.id.otherRadio);
        dateEdit = findViewById(R.id.dateEditText);
        monthEdit = findViewById(R.id.monthEditText);
        yearEdit = findViewById(R.id.yearEditText);
        organizationImage = findViewById(R.id.organizationImageView);
        resendOtpText = findViewById(R.id.resendotp);
        editOrganizationImage = findViewById(R.id.editOraganizationImage);
        countryInputLayout = findViewById(R.id.countryInputLayout);
        countryCodeEdit = findViewById(R.id.countryCodeText);
        otpEdit = findViewById(R.id.otpEditText);
        passwordEdit = findViewById(R.id.passwordEditText);
        genderRadioGroup = findViewById(R.id.genderRadioGroup);
        otpTimerText = findViewById(R.id.otpTimer);
        positiveButton = findViewById(R.id.positiveButton);

        // getOwnerOrg() returns a string, which is tested with contains("true"). These fields are
        // filled here only when organization info exists and its thumbnail logo is non-empty.
        if (userInfo.getData().getOwnerOrg().contains("true")) {
            organizationImage.setImageResource(R.drawable.temp_profile);
            if (userInfo.getData().getOrgInfo() != null) {
                if (userInfo.getData().getOrgInfo().getThumbsLogo() != null && !userInfo.getData().getOrgInfo().getThumbsLogo().equalsIgnoreCase("")) {
                    //Set image to organization logo.
                    Glide.with(activity).load(userInfo.getData().getOrgInfo().getThumbsLogo()).into(organizationImage);
                    organizationImage.setVisibility(View.VISIBLE);
                    emailEdit.setText(userInfo.getData().getEmail() == null ? "" : userInfo.getData().getEmail());
                    firstNameEdit.setText(userInfo.getData().getFirstName() == null ? "" : userInfo.getData().getFirstName());
                    lastNameEdit.setText(userInfo.getData().getLastName() == null ? "" : userInfo.getData().getLastName());
                    // Look up the dialing code for the SIM's country ("code,ISO" entries).
                    StringBuilder countryCodeBuilder = TextHelpers.newBuilderWith("+");
                    // The SIM ISO code is upper-cased and trimmed to match the second
                    // comma-separated column. For example, SIM "gb" becomes "GB", which matches an
                    // entry "44,GB", so phoneCode is "44" and the field shows "+44". Each entry
                    // must contain a comma, or parts[1] does not exist.
                    String simCountryIso = ((TelephonyManager) helper.context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
                    String[] countryCodes = helper.context.getResources().getStringArray(R.array.Country_Codes);
                    String phoneCode = "";
                    for (String countryCodeEntry : countryCodes) {
                        String[] parts = countryCodeEntry.split(",");
                        if (parts[1].trim().equals(simCountryIso.trim())) {
                            phoneCode = parts[0];
                            break;
                        }
                    }
                    countryCodeEdit.setText(countryCodeBuilder.append(phoneCode).toString());
                    phoneEdit.setText(userInfo.getData().getPhone() == null ? "" : userInfo.getData().getPhone());
                    // contains is case-sensitive, so "Female" does not match "Male" and the order
                    // of the checks is sound. Any other non-null value selects otherRadio, and a
                    // null gender leaves every button unchecked.
                    if (userInfo.getData().getGender() != null) {
                        if (userInfo.getData().getGender().contains("Male")) maleRadio.setChecked(true);
                        else if (userInfo.getData().getGender().contains("Female")) femaleRadio.setChecked(true);
                        else otherRadio.setChecked(true);
                    }
                }
            }
        }

        // The placeholder stays unless a non-empty cropped picture URL exists. In that case the
        // block below fills the fields again and also adds the country code and date of birth.
        userProfileImage.setImageResource(R.drawable.temp_profile);
        if (userInfo.getData().getCropProfilePicture() != null) {
            if (!userInfo.getData().getCropProfilePicture().equalsIgnoreCase("")) {
                //Set image to profile.
                Glide.with(activity).load(userInfo.getData().getCropProfilePicture()).placeholder(R.drawable.temp_profile).error(R.drawable.temp_profile).into(userProfileImage);
                userProfileImage.setVisibility(View.VISIBLE);
                firstNameEdit.setText(userInfo.getData().getFirstName() == null ? "" : userInfo.getData().getFirstName());
                lastNameEdit.setText(userInfo.getData().getLastName() == null ? "" : userInfo.getData().getLastName());
                phoneEdit.setText(userInfo.getData().getPhone() == null ? "" : userInfo.getData().getPhone());
                if (userInfo.getData().getGender() != null) {
                    if (userInfo.getData().getGender().contains("Male")) maleRadio.setChecked(true);
                    else if (userInfo.getData().getGender().contains("Female")) femaleRadio.setChecked(true);
                    else otherRadio.setChecked(true);
                }
                if (userInfo.getData().getCountryCode() != null) countryCodeEdit.setText(userInfo.getData().getCountryCode());
                if (userInfo.getData().getDob() != null) {
                    // helper.formatDate converts the stored dob to a string, which is then read as
                    // dd/MM/yyyy three times, once for each field. For example, "25/12/1990" gives
                    // "1990", "12" and "25". If parsing fails, formatDate returns "" and the field
                    // stays blank.
                    yearEdit.setText(formatDate(helper.formatDate(userInfo.getData().getDob()), "dd/MM/yyyy", "yyyy"));
                    monthEdit.setText(formatDate(helper.formatDate(userInfo.getData().getDob()), "dd/MM/yyyy", "MM"));
                    dateEdit.setText(formatDate(helper.formatDate(userInfo.getData().getDob()), "dd/MM/yyyy", "dd"));
                }
            }
        }

        //Setting listeners.
        findViewById(R.id.closeButton).setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        // The date fields and the country code field cannot take focus, so a tap reaches onClick.
        // There it opens the date picker or the country sheet instead of the keyboard.
        dateEdit.setFocusable(false);
        monthEdit.setFocusable(false);
        yearEdit.setFocusable(false);
        dateEdit.setClickable(true);
        monthEdit.setClickable(true);
        yearEdit.setClickable(true);
        countryCodeEdit.setClickable(true);
        countryCodeEdit.setFocusable(false);

        dateEdit.setOnClickListener(this);
        monthEdit.setOnClickListener(this);
        yearEdit.setOnClickListener(this);
        countryCodeEdit.setOnClickListener(this);
        resendOtpText.setOnClickListener(this);
        editProfileImage.setOnClickListener(this);
        editOrganizationImage.setOnClickListener(this);

        genderRadioGroup.setOnCheckedChangeListener(new GenderRadioListener(this));

        // Shows the one area that matches updateType. An unknown type shows no area and leaves the
        // title and description empty.
        if (updateType.equalsIgnoreCase("update_profile_picture")) {
            userProfileArea.setVisibility(View.VISIBLE);
            title = "Profile Photo";
            description = "Do you want to update your profile to complete KYC Process.";
        } else if (updateType.equalsIgnoreCase("update_name")) {
            userNameArea.setVisibility(View.VISIBLE);
            title = "Name";
            description = "Changes to your name will be reflected across your all Brightpath account.";
        } else if (updateType.equalsIgnoreCase("update_birthday")) {
            birthDateArea.setVisibility(View.VISIBLE);
            title = "Birthday";
            description = "Your birthday may be used for account security and personalisation across all your Brightpath products.";
        } else if (updateType.equalsIgnoreCase("update_gender")) {
            genderArea.setVisibility(View.VISIBLE);
            title = "Gender";
            description = "Your gender may be used for personalisation across all your Brightpath account.";
        } else if (updateType.equalsIgnoreCase("update_org_logo")) {
            organizationLogoArea.setVisibility(View.VISIBLE);
            title = "Organization Logo";
            description = "Do you want to update your organization logo to all your Brightpath account.";
        } else if (updateType.equalsIgnoreCase("update_email")) {
            // Email starts at the password step. emailMode true makes the first positive press
            // call verifyPassword, and the email field is hidden until the password succeeds.
            positiveButton.setText("Verify");
            emailMode = true;
            passwordInputLayout.setVisibility(View.VISIBLE);
            title = "Enter your current password";
            description = "Enter your current login password to change your personal information";
            titleText.setText(title);
            descriptionText.setText(description);
            emailInputLayout.setVisibility(View.GONE);
            passwordInputLayout.setError(null);

        } else if (updateType.equalsIgnoreCase("update_phone")) {
            // Phone also starts at the password step. emailMode stays false, so a successful
            // verifyPassword goes to the phone branch instead of updateEmail.
            passwordInputLayout.setVisibility(View.VISIBLE);
            positiveButton.setText("Verify");
            title = "Enter your current password";
            description = "Enter your current login password to change your personal information";

        }
        titleText.setText(title);
        descriptionText.setText(description);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.positiveButton) {
            // Each handled tap except close goes through helper.debounceClick first.
            helper.debounceClick(view);
            if (updateType.equalsIgnoreCase("update_profile_picture")) {
                uploadProfileImage(false);
            } else if (updateType.equalsIgnoreCase("update_name")) {
                // The first name is checked before the last name, so only one error shows per
                // press. Both errors are cleared only when both names are present.
                if (TextHelpers.textEqualsIgnoreCase(firstNameEdit, "")) {
                    firstNameInputLayout.setError("Enter First Name");
                } else if (TextHelpers.textEqualsIgnoreCase(lastNameEdit, "")) {
                    lastNameInputLayout.setError("Enter Last Name");
                } else {
                    firstNameInputLayout.setError(null);
                    lastNameInputLayout.setError(null);
                    loader.showProgress();
                    // The names travel as text/plain multipart parts. ProfileNameUpdateCallback
                    // receives the dialog to handle the result.
                    RequestBody firstNamePart = RequestBody.create(MediaType.parse("text/plain"), firstNameEdit.getText().toString());
                    RequestBody lastNamePart = RequestBody.create(MediaType.parse("text/plain"), lastNameEdit.getText().toString());
                    ApiClient.getApi().updateProfileName(firstNamePart, lastNamePart, token).enqueue(new ProfileNameUpdateCallback(this));
                }
            } else if (updateType.equalsIgnoreCase("update_birthday")) {
                // With no date picked, the dialog closes and the message goes to the activity's
                // content view, because this dialog is gone.
                if (birthdayIso.equalsIgnoreCase("")) {
                    dismiss();
                    helper.showSnackbar(helper.getContentView(activity), TextHelpers.newBuilderWith("").append(helper.context.getString(R.string.birthday_correct)).toString());
                } else {
                    loader.showProgress();
                    RequestBody birthdayIsoPart = RequestBody.create(MediaType.parse("text/plain"), birthdayIso);
                    ApiClient.getApi().updateDateOfBirth(birthdayIsoPart, token).enqueue(new ProfileUpdateRetryCallback(this));
                }
            } else if (updateType.equalsIgnoreCase("update_gender")) {
                // RadioGroup returns -1 when no button is checked. The snackbar then goes to this
                // dialog's container, and the dialog stays open.
                if (genderRadioGroup.getCheckedRadioButtonId() == -1) {
                    helper.showSnackbar(findViewById(R.id.container), TextHelpers.newBuilderWith("").append(helper.context.getString(R.string.select_gender)).toString());
                } else {
                    loader.showProgress();
                    RequestBody genderPart = RequestBody.create(MediaType.parse("text/plain"), gender);
                    ApiClient.getApi().updateGender(genderPart, token).enqueue(new ProfileUpdateCallback(this));
                }
            } else if (updateType.equalsIgnoreCase("update_email")) {
                // The first press, with emailMode true, checks the password. Once
                // updateEmail(false) has cleared emailMode, later presses call updateEmail(true)
                // to submit the address.
                if (!emailMode) updateEmail(true);
                else verifyPassword();
            } else if (updateType.equalsIgnoreCase("update_org_logo")) {
                uploadProfileImage(true);
            } else {
                // Phone moves through three presses: password check, then sending the OTP (through
                // switchToPhoneMode), then verifying the OTP.
                if (updateType.equalsIgnoreCase("update_phone")) {
                    if (passwordVerified) {
                        // Numbers shorter than 8 characters are rejected. For example, "1234567"
                        // has length 7, so it fails and the press ends here.
                        if (phoneEdit.getText().toString().isEmpty() || phoneEdit.getText().toString().length() < 8) {
                            phoneInputLayout.setError("Please Enter Valid Mobile Number");
                            return;
                        }
                        if (TextHelpers.textEqualsIgnoreCase(countryCodeEdit, "") || countryCodeEdit.getText().length() < 1) {
                            countryInputLayout.setError("Code");
                            return;
                        }
                    }

                    // Until the OTP has been sent, a press re-runs verifyPassword using the
                    // password still held in passwordEdit. On success that call reaches
                    // switchToPhoneMode and sendPhoneOtp again.
                    if (otpSent) {
                        if (TextHelpers.textEqualsIgnoreCase(otpEdit, "")) {
                            otpInputLayout.setError("Enter OTP");
                        } else {
                            otpInputLayout.setError(null);
                            // The verify request carries otp, countryCode and phone. The country
                            // code and phone are read from the fields at this moment, not from
                            // what was sent with sendOtp.
                            HashMap otpRequest = TextHelpers.stringMapOfTwo("otp", otpEdit.getText().toString(), "countryCode", countryCodeEdit.getText().toString());
                            otpRequest.put("phone", phoneEdit.getText().toString());
                            ApiClient.getApi().verifyOtp(otpRequest, token).enqueue(new ApiResponseCallback(this));
                        }
                    } else {
                        verifyPassword();
                    }
                }
            }
        } else if (view.getId() == R.id.closeButton) {
            dismiss();
        } else if (view.getId() == R.id.editProfileImage || view.getId() == R.id.editOraganizationImage) {
            //Show the image picker which will provide user to source.
            helper.debounceClick(view);

            // The picker opens only when write, read and camera permissions are all granted.
            // Otherwise the permissions are requested from the activity, the picker is not shown
            // for this tap, and the user must tap again after granting them.
            boolean fileWriteAllowed = false;
            int result_storage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result_read = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int result_cam = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            if (result_storage == PackageManager.PERMISSION_GRANTED && result_read == PackageManager.PERMISSION_GRANTED && result_cam == PackageManager.PERMISSION_GRANTED) {
                fileWriteAllowed = true;
            } else {
                // Ask for the missing permissions.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 999);
            }
            if (fileWriteAllowed) {
                showImageSourceDialog();
            }
        } else if (view.getId() == R.id.dateEditText || view.getId() == R.id.monthEditText || view.getId() == R.id.yearEditText) {
            helper.debounceClick(view);
            // The date, month and year fields all open the same picker, which fills all three at
            // once.
            showDatePicker();
        } else if (view.getId() == R.id.countryCodeText) {
            helper.debounceClick(view);
            // The sheet returns the chosen code through the listener, and that code replaces the
            // text in countryCodeEdit.
            new CountryPickerSheet(activity, new CountryPickerSheet.CountryListener() {
                @Override
                public void onCountrySelected(String code) {
                    countryCodeEdit.setText(code);
                }
            });
        } else if (view.getId() == R.id.resendotp) {
            helper.debounceClick(view);
            // The resend tap uses the same phone and country code checks as the phone branch of
            // the positive button, and calls sendPhoneOtp only when both pass.
            if (phoneEdit.getText().toString().isEmpty() || phoneEdit.getText().toString().length() < 8) {
                phoneInputLayout.setError("Please Enter Valid Mobile Number");
            } else if (TextHelpers.textEqualsIgnoreCase(countryCodeEdit, "") || countryCodeEdit.getText().length() < 1) {
                countryInputLayout.setError("Code");
            } else {
                sendPhoneOtp();
            }
        }
    }

    public void showImageSourceDialog() {
        // Temporary files from an earlier pick are cleared before a new source is chosen.
        FileUtils.clearTempFiles();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with nothing enabled. This replaces whatever VM policy was
        // active for the process.
        StrictMode.setVmPolicy(builder.build());

        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.TransparentSheetDialog);
        dialog.setContentView(R.layout.design_select_source_dialog);
        //Handling the click events.
        View backImageView = dialog.findViewById(R.id.backImageView);
        View cameraCaptureClick = dialog.findViewById(R.id.cameraPicker);
        View imagePickerClick = dialog.findViewById(R.id.imagePicker);
        // The camera and gallery listeners receive this dialog and the sheet. The back view only
        // closes the sheet.
        backImageView.setOnClickListener(new SheetCancelListener(dialog));
        cameraCaptureClick.setOnClickListener(new CameraCaptureClickListener(this, dialog));
        imagePickerClick.setOnClickListener(new ImagePickerClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The picker gives a zero-based month, which is turned into the two-digit day and month fields
     * and an ISO-style string in birthdayIso.
     */
    public final void showDatePicker() {
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                String selectedDate, selectedMonthString;
                // For example, picking 5 March 2001 gives selectedMonth 2, so actualMonth is 3.
                // The fields then show "05", "03" and "2001".
                int actualMonth = selectedMonth + 1;
                if (selectedDay > 9) selectedDate = new StringBuilder().append("").append(selectedDay).toString();
                else selectedDate = new StringBuilder().append("0").append(selectedDay).toString();
                if (actualMonth > 9)
                    selectedMonthString = TextHelpers.concatStringAndInt("", actualMonth);
                else selectedMonthString = TextHelpers.concatStringAndInt("0", actualMonth);
                dateEdit.setText(selectedDate);
                monthEdit.setText(selectedMonthString);
                yearEdit.setText("" + selectedYear);
                //Format date accordingly.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The pieces are not padded here. "2001-3-5" still parses, because numeric fields
                // in SimpleDateFormat accept fewer digits than the pattern has.
                String dateString = String.valueOf(selectedYear) + "-" + actualMonth + "-" + selectedDay;
                Date date = null;
                try {
                    date = inputFormat.parse(dateString);
                    // The time is local midnight and the 'Z' is literal text, so "2001-3-5"
                    // becomes "2001-03-05T00:00:00Z" with no conversion to UTC. If parsing fails,
                    // birthdayIso keeps its previous value.
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    birthdayIso = outputFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("", TextHelpers.newBuilderWith("").append(birthdayIso).toString());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The upper limit is one second before now, so future dates cannot be picked. The picker
        // opens on the date in calendar.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePicker.show();
    }

    /**
     * Parses time with inputPattern and formats it with outPattern. For example, "25/12/1990" with
     * "dd/MM/yyyy" and "MM" gives "12". A null time becomes the text "null", which fails to parse,
     * so the method returns "".
     */
    public final String formatDate(String time, String inputPattern, String outPattern) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(outPattern);
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Date date = null;
        String str = null;
        String dateString = String.valueOf(time);
        try {
            date = inputFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        str = outputFormat.format(date);
        return str;
    }

    public final void openCropper() {
        // The source image goes through the static AppConstants.baseUri, because the bundle below
        // passes null as the source.
        AppConstants.baseUri = cropImageUri;
        CropOptions options = new CropOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.title = "Crop Image";
        // The 80:80 ratio with fixAspectRatio gives a square crop, and the output is capped at 150
        // by 150.
        options.aspectRatioX = 80;
        options.aspectRatioY = 80;
        options.fixAspectRatio = true;
        options.toolbarColor = getContext().getColor(R.color.white);
        options.toolbarTextColor = Color.BLACK;
        options.toolbarIconColor = Color.BLACK;
        options.maxWidth = 150;
        options.maxHeight = 150;
        options.validate();
        options.validate();
        /**
         * Initiate the cropping.
         */
        Intent intent = new Intent();
        intent.setClass(activity, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        // The crop result goes back to the activity's onActivityResult, not to this dialog.
        activity.startActivityForResult(intent, 203);
    }

    public final void sendPhoneOtp() {
        // Clears the phone error as soon as the typed number reaches 8 characters, which is the
        // minimum length used by every check in this dialog.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 8) {
                    phoneInputLayout.setError(null);
                }
            }
        });
        // When the number or code fails these checks, nothing is sent and no error is shown by
        // this method.
        if (!phoneEdit.getText().toString().isEmpty() && phoneEdit.getText().toString().length() >= 8
                && !TextHelpers.textEqualsIgnoreCase(countryCodeEdit, "") && countryCodeEdit.getText().length() >= 1) {
            //Send the otp.
            loader.showProgress();
            // The send request carries countryCode and phone. The response body is read as an
            // ErrorResponse whose message is shown on success.
            ApiClient.getApi().sendOtp(TextHelpers.stringMapOfTwo("countryCode", countryCodeEdit.getText().toString(), "phone", phoneEdit.getText().toString()), token).enqueue(new Callback<ErrorResponse>() {
                @Override
                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                    loader.dismissIfShowing();
                    if (response.isSuccessful() && response.body() != null) {
                        ErrorResponse data = response.body();
                        /**
                         * Hide the password layout.
                         * Show the otp layout and the timer for otp.
                         * Hide the country code and phone views.
                         **/
                        passwordInputLayout.setVisibility(View.GONE);
                        otpInputLayout.setVisibility(View.VISIBLE);
                        // Starts a CodeCountdownTimer given this dialog, 180000 ms (three minutes)
                        // and 1000 ms. The resend text is hidden just below.
                        new CodeCountdownTimer(ProfileFieldUpdateDialog.this, 180000, 1000).start();
                        title = "Verify Phone number";
                        // Joins the code and number with no space. For example, "+44" and
                        // "7700900123" give "Code is sent to +447700900123".
                        description = TextHelpers.newBuilderWith("Code is sent to ").append(countryCodeEdit.getText().toString()).append(phoneEdit.getText().toString()).toString();
                        otpTimerText.setVisibility(View.VISIBLE);
                        titleText.setText(title);
                        otpDescriptionText.setText(description);
                        otpArea.setVisibility(View.VISIBLE);
                        countryInputLayout.setVisibility(View.GONE);
                        phoneInputLayout.setVisibility(View.GONE);
                        descriptionText.setVisibility(View.GONE);
                        resendOtpText.setVisibility(View.GONE);
                        helper.showSnackbar(findViewById(R.id.container), data.getMessage());
                        // Set last, so that only a successful send moves the next positive press
                        // into OTP verification.
                        otpSent = true;

                    } else {
                        try {
                            // A readable error body is parsed into the snackbar text. If reading
                            // or parsing throws, a generic message goes to the activity's content
                            // view instead.
                            helper.showSnackbar(findViewById(R.id.container), helper.parseErrorMessage(response.errorBody().string()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.showSnackbar(helper.getContentView(activity), activity.getString(R.string.went_wrong_text));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ErrorResponse> call, Throwable t) {
                    loader.dismissIfShowing();
                    helper.showErrorDialog(activity);
                }
            });
        }
    }

    public final void uploadProfileImage(boolean organization) {
        /**
         * Copy the uri content to a local file.
         */
        FileUtils fileUtils = new FileUtils(getContext());
        // The crop URI is turned into a local path. A null URI or an unresolved path closes the
        // dialog without an upload or any message.
        String imagePath = cropImageUri == null ? null : fileUtils.getPath(cropImageUri);
        imageFile = imagePath == null ? null : new File(imagePath);
        if (imageFile == null) {
            dismiss();
            return;
        }
        loader.showProgress();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        RequestBody cropImageFile = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        // The same file feeds both parts. Its form field is organizationLogo for an organization
        // and profilePic otherwise.
        MultipartBody.Part body = MultipartBody.Part.createFormData(organization ? "organizationLogo" : "profilePic", imageFile.getName(), requestFile);
        MultipartBody.Part croppedImagePart = MultipartBody.Part.createFormData("cropProfilePicture", imageFile.getName(), cropImageFile);
        // The cropProfilePicture part is sent only for profile photos, and null is passed for
        // organization logos.
        ApiClient.getApi().updateProfileImages(body, organization ? null : croppedImagePart, token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loader.dismissIfShowing();
                // On success, temporary files are cleared and the listener is told before the
                // dialog closes.
                if (response.isSuccessful()) {
                    //Updated profile image.
                    FileUtils.clearTempFiles();
                    listener.onComplete();
                    helper.showSnackbar(findViewById(R.id.container), TextHelpers.newBuilderWith("").append(helper.context.getString(R.string.updated_profile)).toString());
                    dismiss();
                } else {
                    try {
                        helper.showSnackbar(findViewById(R.id.container), helper.parseErrorMessage(response.errorBody().string()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        helper.showSnackbar(findViewById(R.id.container), activity.getString(R.string.went_wrong_text));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String failureMessage = t.getLocalizedMessage();
                // A failure whose message contains "open failed" gets a 5000 ms snackbar that
                // suggests the camera. Any other failure shows the error dialog.
                if (failureMessage != null && failureMessage.contains("open failed"))
                    helper.showSnackbarWithDuration(findViewById(R.id.container), "Device media files are encrypted. so please use the camera to upload.", 5000);
                else
                    helper.showErrorDialog(activity);
                loader.dismissIfShowing();
                t.getLocalizedMessage();
            }
        });
    }

    public final void verifyPassword() {
        // An empty password shows an error and makes no request.
        if (TextHelpers.textEqualsIgnoreCase(passwordEdit, "")) {
            passwordInputLayout.setError(getContext().getString(R.string.enter_password_error));
        } else {
            loader.showProgress();
            ApiClient.getApi().checkPassword(TextHelpers.singletonStringMap("password", passwordEdit.getText().toString()), token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    loader.dismissIfShowing();
                    if (response.isSuccessful() && response.body() != null) {
                        // Check what to call next method.
                        passwordVerified = true;
                        // In email mode the email field is only revealed here (sendOtp false).
                        // Submitting it takes another press.
                        if (emailMode) updateEmail(false);
                        else {
                            if (twoWayMode) {
                                // In two-way mode, an empty stored phone goes to phone entry.
                                // Otherwise the path depends on whether two-factor is already on.
                                if (userInfo.getData().getPhone().equalsIgnoreCase("")) {
                                    // no phone number found.
                                    switchToPhoneMode();
                                } else {
                                    // phone number found.
                                    if (userInfo.getData().isTwoAuth()) {
                                        // Two-way enabled
                                        new TwoAuthUpdater(activity, helper, token, getContext(), userInfo).sendTwoAuth(new TwoWayDisabledListener(ProfileFieldUpdateDialog.this), false);
                                    } else {
                                        //Two-way disabled.
                                        Dialog dialog = new Dialog(getContext(), R.style.RoundedShapeDialog);
                                        dialog.setContentView(R.layout.layout_two_way_enable_final_step);
                                        TextView numberText = dialog.findViewById(R.id.phoneNumberText);
                                        // Shows the stored country code and phone joined with no
                                        // separator.
                                        numberText.setText(userInfo.getData().getCountryCode() + userInfo.getData().getPhone());
                                        dialog.findViewById(R.id.buttonCancel).setOnClickListener(new DialogDismissListener(dialog));
                                        // Turn-on and change-phone get listeners that hold both
                                        // this dialog and the confirmation dialog. Cancel only
                                        // closes the confirmation dialog.
                                        dialog.findViewById(R.id.buttonTurnOn).setOnClickListener(new StartTaskListener(ProfileFieldUpdateDialog.this, dialog));
                                        dialog.findViewById(R.id.changePhoneText).setOnClickListener(new ShowNextDialogListener(ProfileFieldUpdateDialog.this, dialog));
                                        dialog.show();
                                    }
                                }
                            } else {
                                switchToPhoneMode();
                            }
                        }
                    } else {
                        // Password was incorrect.
                        if (response.raw().code() == 400) {
                            helper.showSnackbar(findViewById(R.id.container), activity.getString(R.string.incorrect_pass));
                        } else {
                            try {
                                helper.showSnackbar(findViewById(R.id.container), helper.parseErrorMessage(response.errorBody().string()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                helper.showSnackbar(helper.getContentView(activity), activity.getString(R.string.went_wrong_text));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    loader.dismissIfShowing();
                    helper.showErrorDialog(activity);
                }
            });
        }
    }

    public final void updateEmail(boolean sendOtp) {
        // Every call moves the UI to the email step and clears emailMode. With sendOtp false, that
        // is all it does.
        emailMode = false;
        emailInputLayout.setVisibility(View.VISIBLE);
        passwordInputLayout.setVisibility(View.GONE);
        title = "Email";
        description = "Choose the email address where you want to get information about most of the Brightpath products that you use with this account.";
        titleText.setText("Email");
        descriptionText.setText(description);
        if (!sendOtp) return;

        // An address equal to the current one, ignoring case, closes the dialog without a request.
        // The message then goes to the activity's content view.
        if (userInfo.getData().getEmail() != null && userInfo.getData().getEmail().equalsIgnoreCase(emailEdit.getText().toString())) {
            dismiss();
            helper.showSnackbar(helper.getContentView(activity), activity.getString(R.string.email_already_exist));
            return;
        }

        if (TextHelpers.textEqualsIgnoreCase(emailEdit, "")) {
            emailInputLayout.setError(getContext().getString(R.string.enter_email_error));
        } else {
            if (!helper.isValidEmail(emailEdit.getText().toString())) {
                emailInputLayout.setError(getContext().getString(R.string.valid_email_error));
            } else {
                loader.showProgress();
                ApiClient.getApi().downloadContentFromUrl(TextHelpers.newBuilderWith("auth/emailexists?email=").append(Uri.encode(emailEdit.getText().toString())).toString()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        loader.dismiss();
                        if (response.isSuccessful()) {
                            listener.onComplete();
                            // Now proceed to send an update request.
                            loader.showProgress();
                            // The update sends the new address together with the password still
                            // held in passwordEdit from the earlier step.
                            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), emailEdit.getText().toString());
                            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), passwordEdit.getText().toString());
                            ApiClient.getApi().updateSecondaryEmail(email, password, token).enqueue(new EmailUpdateCallback(ProfileFieldUpdateDialog.this));
                        } else {
                            try {
                                helper.showSnackbar(findViewById(R.id.container), helper.parseErrorMessage(response.errorBody().string()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                helper.showSnackbar(findViewById(R.id.container), activity.getString(R.string.went_wrong_text));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loader.dismissIfShowing();
                        helper.showErrorDialog(activity);
                    }
                });
            }
        }
    }

    public final void switchToPhoneMode() {
        // Swaps the password prompt for the country code and phone inputs.
        countryInputLayout.setVisibility(View.VISIBLE);
        otpInputLayout.setVisibility(View.GONE);
        phoneInputLayout.setVisibility(View.VISIBLE);
        passwordInputLayout.setVisibility(View.GONE);
        mobileView.setVisibility(View.VISIBLE);
        title = "Phone";
        description = "Choose the number where you want to get information about most of the Brightpath products that you use with this account.";
        titleText.setText("Phone");
        descriptionText.setText(description);
        positiveButton.setText("Verify");
        // Sends at once if the prefilled number and code pass the checks. Otherwise the user edits
        // them and presses Verify, which re-runs verifyPassword and brings the flow back here, or
        // taps resend.
        sendPhoneOtp();
    }
}
