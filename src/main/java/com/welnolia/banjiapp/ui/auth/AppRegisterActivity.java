/*
 * Runs the sign-up screen, which registers a user by email, password and phone or through Facebook
 * or Google sign-in. onCreate binds the views, localises every label through
 * ApiClient.getStrings(session) and wires clicks into onClick, which checks the form or starts a
 * social sign-in. Each route ends in registerUser, which posts the form to the register endpoint.
 * Depending on the reply and on the stored SETTINGS_OTP_VERIFICATION setting, the flow goes on to
 * the OTP dialog (showOtpDialog, sendOtp) or to completeLogin. Most helpers read the session
 * field, so they need onCreate to have run first.
 */
package com.welnolia.banjiapp.ui.auth;

import android.app.Dialog;
import app.network.RequestKeys;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnolia.banjiapp.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import app.network.ApiClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;


import api.model.BaseResponse;
import m.e.a.h.i.i0.json.JsonResponse;

import app.helpers2.AppUtils;
import app.auth.listeners.RegisterFacebookEmailConfirmListener;
import app.auth.listeners.OtpBoxWatcher;
import app.auth.listeners.RegisterTermsClickListener;
import app.auth.listeners.RegisterResendOtpClickListener;
import app.auth.listeners.RegisterDialogDismissListener;
import app.auth.listeners.RegisterInstanceIdListener;
import app.auth.listeners.OtpSubmitClickListener;
import app.auth.listeners.RegisterFacebookProfileCallback;
import app.auth.listeners.OtpDigitWatcher;
import app.auth.listeners.DialogDismissClickListener;
import app.auth.listeners.OtpResendCallback;
import app.auth.listeners.RegisterNoopListener;
import app.auth.listeners.RegisterPrivacyClickListener;
import app.auth.listeners.RegisterSuccessCallback;
import app.auth.listeners.SnackbarBackClickListener;
import app.auth.listeners.CountryCodeSelectionListener;
import app.auth.listeners.RegisterDismissListener;
import app.security.account.CountryPickerSheet;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own bound views and as the connection-failure listener handed
 * to GoogleApiClient.enableAutoManage in onCreate.
 */
public class AppRegisterActivity extends AppCompatActivity implements
        View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener
{


                /*==============================================================================================
                ==========================================CLASS MEMBERS=========================================
                ==============================================================================================*/
    /** CallbackManager members */
    public CallbackManager callbackManager;
    /** FacebookAuth members */
    public AccessTokenTracker accessTokenTracker;
    /**
     * Created and started in onCreate and stopped in onStart; its change callback is empty.
     */
    public ProfileTracker profileTracker;
    /** Google members */
    public GoogleApiClient googleApiClient;
    public static final int DEFAULT_STATUS = 0;



    /** View bindings */
    @BindView(R.id.signupText) public TextView signupText;
    /**
     * The sign-up button is also the progress indicator: onClick starts its animation before
     * registerUser, and both registerUser callbacks revert it.
     */
    @BindView(R.id.btnSignUp) public CircularProgressButton btnSignUp;
    /**
     * Has no view binding; it is assigned only inside showOtpDialog, so it stays null until an OTP
     * dialog has been built.
     */
    public CircularProgressButton otpSubmitButton;
    @BindView(R.id.loginButton) public LoginButton loginButton;
    @BindView(R.id.btnGoogle) public ImageView btnGoogle;
    @BindView(R.id.btnFacebook) public ImageView btnFacebook;
    @BindView(R.id.termsText) public TextView termsText;
    @BindView(R.id.emailText) public TextInputEditText emailText;
    @BindView(R.id.passwordText) public TextInputEditText passwordText;
    @BindView(R.id.countryCodeText) public TextInputEditText countryCodeText;
    /**
     * Its raw, untrimmed length is what onClick checks against the 8 to 14 character range.
     */
    @BindView(R.id.PhoneText) public TextInputEditText PhoneText;
    /** Other members */
    public AppUtils session;
    /**
     * Starts empty so that registerUser knows to fetch a token from FirebaseInstanceId itself if
     * nothing has filled this field by the time of registration.
     */
    public String fcmToken = "";
    /**
     * Holds the body of the most recent register response; registerUser overwrites it on each
     * successful HTTP reply.
     */
    public JsonResponse loginResponse;

    /**
     * Static, and driven by the activity passed in: it reads mActivity.session and stores the
     * submit button into mActivity.otpSubmitButton. The caller must pass an activity whose
     * onCreate has already run.
     */
    public static void showOtpDialog(
            AppRegisterActivity mActivity,
            String countryCode,
            String phone,
            String token,
            String registerType)
    {
        final Dialog dialog = new Dialog(mActivity, R.style.DialogSlideAnim);
        // Sets FLAG_SECURE on the activity window, not on the dialog window, so the screen behind
        // the OTP sheet is covered while it shows.
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.design_otp_verification);
        EditText boxone, boxtwo, boxthree, boxfour, boxfive, boxsix ;
        TextView OTPPhoneText, resendOTP;
        boxone = dialog.findViewById(R.id.boxone);
        boxtwo = dialog.findViewById(R.id.boxtwo);
        boxthree = dialog.findViewById(R.id.boxthree);
        boxfour = dialog.findViewById(R.id.boxfour);
        boxfive = dialog.findViewById(R.id.boxfive);
        boxsix = dialog.findViewById(R.id.boxsix);
        OTPPhoneText = dialog.findViewById(R.id.OTPPhoneText);
        resendOTP = dialog.findViewById(R.id.resendOTP);
        mActivity.otpSubmitButton = dialog.findViewById(R.id.btnSubmit);
        TextView headLineOtp = dialog.findViewById(R.id.title);
        headLineOtp.setText(ApiClient.getStrings(mActivity.session).getOtpVerification());
        TextView boxTitle = dialog.findViewById(R.id.titleText);
        boxTitle.setText(ApiClient.getStrings(mActivity.session).getOtpVerificationDescription());
        TextView didntReceiveTextView = dialog.findViewById(R.id.didntReceiveText);
        didntReceiveTextView.setText(ApiClient.getStrings(mActivity.session).getDidntReceiveOtp());
        resendOTP.setText(ApiClient.getStrings(mActivity.session).getResendOtp());
        mActivity.otpSubmitButton.setText(ApiClient.getStrings(mActivity.session).getSubmit());

        dialog.findViewById(R.id.backImgView).setOnClickListener(new DialogDismissClickListener(dialog));
        // Each view is passed a rising delay, from 50 ms for the title up to 650 ms for the submit
        // row, so the views are handled one after another in layout order; the six boxes share
        // R.anim.enter.
        mActivity.session.hideViewDelayed(dialog.findViewById(R.id.titleText), 50);
        mActivity.session.hideViewDelayed(OTPPhoneText, 100);
        mActivity.session.hideViewDelayed(dialog.findViewById(R.id.otpBoxView), 150);
        mActivity.session.hideViewThenRun(boxone, 250, R.anim.enter);
        mActivity.session.hideViewThenRun(boxtwo, 300, R.anim.enter);
        mActivity.session.hideViewThenRun(boxthree, 350, R.anim.enter);
        mActivity.session.hideViewThenRun(boxfour, 450, R.anim.enter);
        mActivity.session.hideViewThenRun(boxfive, 500, R.anim.enter);
        mActivity.session.hideViewThenRun(boxsix, 550, R.anim.enter);
        mActivity.session.hideViewDelayed(resendOTP, 600);
        mActivity.session.hideViewDelayed(dialog.findViewById(R.id.didntReceiveText), 650);
        mActivity.session.hideViewDelayed(mActivity.otpSubmitButton, 650);


        // Shows the number exactly as the OTP request will send it, country code then phone, for
        // example "+91" and "9876543210" become "+919876543210".
        OTPPhoneText.setText(countryCode + phone);
        // Chains the six boxes through watchers that each get the current box, the next one and
        // the previous one; the first box has no previous box (null).
        boxone.addTextChangedListener(new OtpBoxWatcher(boxone, boxtwo, null));
        boxtwo.addTextChangedListener(new OtpBoxWatcher(boxtwo, boxthree, boxone));
        boxthree.addTextChangedListener(new OtpBoxWatcher(boxthree, boxfour, boxtwo));
        boxfour.addTextChangedListener(new OtpBoxWatcher(boxfour, boxfive, boxthree));
        boxfive.addTextChangedListener(new OtpBoxWatcher(boxfive, boxsix, boxfour));
        // Only the last box uses OtpDigitWatcher, which also gets the activity, because it has no
        // next box to move to.
        boxsix.addTextChangedListener(new OtpDigitWatcher(mActivity, boxsix, boxfive));
        // The submit listener gets all six boxes plus the token, phone data and registerType, so
        // it can build the code and finish the same registration flow.
        mActivity.otpSubmitButton.setOnClickListener(
                new OtpSubmitClickListener(mActivity,
                        boxone, boxtwo, boxthree, boxfour, boxfive, boxsix, token,
                        countryCode, phone, registerType));
        // The first OTP request is sent as soon as the dialog is built and before it is shown; the
        // resend link reuses the same countryCode, phone and token.
        mActivity.sendOtp(countryCode, phone, token);
        resendOTP.setOnClickListener(
                new RegisterResendOtpClickListener(mActivity, resendOTP, countryCode, phone, token, registerType));
        dialog.show();
    }


    /* facebook login callback */
    public FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // Asks the SDK to refresh the cached Profile for the token that has just been granted.
            Profile.fetchProfileForCurrentAccessToken();

            // The graph callback gets this activity, so the profile result can be handed back into
            // this screen's registration methods.
            AccessToken accessToken = loginResult.getAccessToken();
            // graph request for the logged-in user's own profile
            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,
                    new RegisterFacebookProfileCallback(AppRegisterActivity.this));
            Bundle parameters = new Bundle();
            // Only these comma-separated fields come back in the me request; the email is there
            // only if the user granted the "email" permission asked for in onCreate.
            parameters.putString("fields", "id, first_name, last_name, email, birthday, gender");
            request.setParameters(parameters);
            request.executeAsync();

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            // A failed Facebook login is only printed; the UI stays as it is.
            error.printStackTrace();
        }
    };



                    /*================================================================================================
                    ==============================================OVERRIDE MEMBERS===================================
                    ================================================================================================*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: setContentView must come before ButterKnife.bind, and session must
        // exist before any ApiClient.getStrings(session) call below.
        super.onCreate(savedInstanceState);
        // Sets FLAG_SECURE on the sign-up window, which also covers the password field.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_app_register);
        // Binds the @BindView fields against the decor view; otpSubmitButton has no binding and
        // stays unset.
        ButterKnife.bind(this, getWindow().getDecorView());
        Objects.requireNonNull(getSupportActionBar()).hide();
        // The same callbackManager is registered with the login button below and gets every result
        // in onActivityResult; without that forwarding the Facebook callback would never fire.
        callbackManager = new CallbackManagerImpl();
        session = new AppUtils(this);
        FirebaseAuth.getInstance();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };
        profileTracker = new ProfileTracker() {
            @Override
            public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

            }
        };
        // Asks for the "email" permission so that the graph request in facebookCallback can return
        // an email address.
        loginButton.setReadPermissions(Arrays.asList("email"));
        loginButton.registerCallback(callbackManager, facebookCallback);
        accessTokenTracker.startTracking();
        profileTracker.startTracking();
        signupText.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        btnGoogle.setOnClickListener(this);
        termsText.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);
        btnSignUp.setText(getString(R.string.register_signup_btn_text));
        // The instance-id result is handed to RegisterInstanceIdListener with this activity;
        // registerUser does not wait for it and fetches a token itself if fcmToken is still empty.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new RegisterInstanceIdListener(this));

        // DEFAULT_SIGN_IN plus requestEmail means the GoogleSignInAccount read in onActivityResult
        // carries an email, a display name and a photo URL when the account has them.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        ((TextView) findViewById(R.id.titleText)).setText(ApiClient.getStrings(session).getSignUp());
        ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setHint(ApiClient.getStrings(session).getEmailAddress());
        ((TextInputLayout) findViewById(R.id.mTextInputLayoutThree)).setHint(ApiClient.getStrings(session).getPassword());
        ((TextInputLayout) findViewById(R.id.mTextInputLayout)).setHint(ApiClient.getStrings(session).getCountryCode());
        ((TextInputLayout) findViewById(R.id.mTextInputLayoutPhone)).setHint(ApiClient.getStrings(session).getPhone());
        ((TextView) findViewById(R.id.t1)).setText(ApiClient.getStrings(session).getSignupTerms());
        ((TextView) findViewById(R.id.tnc)).setText(ApiClient.getStrings(session).getTermsAndCondition());
        ((TextView) findViewById(R.id.t3)).setText(ApiClient.getStrings(session).getAnd());
        ((TextView) findViewById(R.id.t4)).setText(ApiClient.getStrings(session).getPrivacyPolicy());
        btnSignUp.setText(ApiClient.getStrings(session).getSignUp());
        ((TextView) findViewById(R.id.socialtext)).setText(ApiClient.getStrings(session).getConnectWith());
        ((TextView) findViewById(R.id.haveAcc)).setText(ApiClient.getStrings(session).getHaveAnAccount());
        ((TextView) findViewById(R.id.signupText)).setText(ApiClient.getStrings(session).getLogin());

        // Delays rise from 100 ms to 240 ms in layout order; the last two views share 240 ms.
        session.hideViewDelayed(findViewById(R.id.titleText), 100);
        session.hideViewDelayed(findViewById(R.id.mTextInputLayoutOne), 120);
        session.hideViewDelayed(findViewById(R.id.mTextInputLayoutThree), 140);
        session.hideViewDelayed(findViewById(R.id.mTextInputLayoutTwo), 160);
        session.hideViewDelayed(findViewById(R.id.tandcV), 170);
        session.hideViewDelayed(btnSignUp, 180);
        session.hideViewDelayed(findViewById(R.id.socialtext), 200);
        session.hideViewDelayed(findViewById(R.id.socialIcon), 220);
        session.hideViewDelayed(findViewById(R.id.mView), 240);
        session.hideViewDelayed(findViewById(R.id.newUserText), 240);

        // Builds the prefilled code as "+" plus the stored country code, for example "91" becomes
        // "+91". onClick treats a bare "+" or "+00" as not chosen.
        countryCodeText.setText(new StringBuilder("+").append(session.getCountryCode()).toString());
        // The field cannot take focus or typing but still gets clicks, so tapping it reaches
        // onClick, which opens CountryPickerSheet.
        countryCodeText.setFocusable(false);
        countryCodeText.setClickable(true);
        findViewById(R.id.tnc).setOnClickListener(new RegisterTermsClickListener(this));
        findViewById(R.id.t4).setOnClickListener(new RegisterPrivacyClickListener(this));
        // Returning false from onCreateActionMode stops the text-selection action mode from
        // starting, so the password field shows no copy, cut or paste toolbar.
        passwordText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Stops both trackers that onCreate started, so from the first onStart on their empty
        // callbacks get no changes.
        accessTokenTracker.stopTracking();
        // stop the profile tracker if it is still tracking
        profileTracker.stopTracking();
        // The returned account is not used.
        GoogleSignIn.getLastSignedInAccount(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cached Facebook profile every time the screen resumes.
        Profile.fetchProfileForCurrentAccessToken();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-back transition; onClick uses the opposite pair when it moves forward to
        // login.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onClick(View v) {
        // Runs before any branch, so every handled view is briefly blocked from repeat clicks.
        session.disableClickTemporarily(v);
        if (v.getId() == signupText.getId()) {
            // Switching to login finishes this activity, so going back from login does not return
            // here.
            startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
        } else if(v.getId() == btnSignUp.getId()){
            // Checks run in a fixed order and stop at the first failure: email present, email
            // valid, password present, password rule, phone present, phone length, country code
            // chosen, terms box ticked. Only a form that passes all of them reaches registerUser.
            MaterialCheckBox materialCheckBox = findViewById(R.id.mMaterialCheckBox);

            // Set by every failure branch that falls through to triggerFeedback at the end of this
            // branch. Branches that already handled the failure (country picker, terms snackbar)
            // or started registration return first.
            View focusView;
            if (emailText.getText().toString().trim().equals("")) {
                ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(ApiClient.getStrings(session).getEnterEmail());
                focusView = findViewById(R.id.mTextInputLayoutOne);
            } else {
                if (!session.isValidEmail(emailText.getText().toString())) {
                    ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(ApiClient.getStrings(session).getEnterValidEmail());
                    focusView = findViewById(R.id.mTextInputLayoutOne);
                } else {
                    if (passwordText.getText().toString().trim().equals("")) {
                        ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(null);
                        // An empty password is reported in an alert dialog, not as a field error;
                        // the email error is cleared first.
                        String message = ApiClient.getStrings(session).getEnterPassword();
                        showAlert("", message);
                        focusView = passwordText;

                    } else {
                        // validatePassword returns a string, and only a case-insensitive "true"
                        // counts as passing; anything else leads to the password-rule alert in the
                        // else branch.
                        if (session.validatePassword(passwordText.getText().toString().trim()).equalsIgnoreCase("true")) {
                            if (PhoneText.getText().toString().trim().equals("")) {
                                ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(null);
                                ((TextInputLayout) findViewById(R.id.mTextInputLayoutThree)).setError(null);
                                ((TextInputLayout) findViewById(R.id.mTextInputLayoutPhone)).setError(ApiClient.getStrings(session).getEnterPhone());
                                focusView = findViewById(R.id.mTextInputLayoutPhone);
                            } else {
                                // The length is taken from the raw text with spaces, so both "
                                // 1234567" (8 characters) and "12345678" pass, while "1234567" (7)
                                // and any 15-character entry fail.
                                if (PhoneText.getText().length() > 14 || PhoneText.getText().length() < 8) {
                                    ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(null);
                                    ((TextInputLayout) findViewById(R.id.mTextInputLayoutThree)).setError(null);
                                    ((TextInputLayout) findViewById(R.id.mTextInputLayoutPhone)).setError(ApiClient.getStrings(session).getEnterValidPhone());
                                    focusView = findViewById(R.id.mTextInputLayoutPhone);
                                } else {
                                    // A blank value, a bare "+" or "+00" counts as no country
                                    // chosen; the picker is opened for the user instead of showing
                                    // an error.
                                    if (countryCodeText.getText().toString().trim().equals("")
                                            || countryCodeText.getText().toString().trim().equals("+00")
                                            || countryCodeText.getText().toString().trim().equals("+")
                                            || countryCodeText.getText().length() < 1) {
                                        countryCodeText.performClick();
                                        return;
                                    } else {
                                        // An unticked terms box shows a snackbar for 5000 ms and
                                        // triggers feedback on the box itself.
                                        if (!materialCheckBox.isChecked()) {
                                            session.showSnackbar(
                                                    session.getRootView(this), ApiClient.getStrings(session).getAcceptTerms(), 5000);
                                            session.triggerFeedback(materialCheckBox);
                                            return;
                                        } else {
                                            ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(null);
                                            ((TextInputLayout) findViewById(R.id.mTextInputLayoutThree)).setError(null);
                                            ((TextInputLayout) findViewById(R.id.mTextInputLayoutPhone)).setError(null);
                                            // The button animation starts before the request; both
                                            // registerUser callbacks revert it.
                                            btnSignUp.startAnimation(RequestKeys.ParamsKey);
                                            // The country code is trimmed, but email, password and
                                            // phone are sent exactly as typed; "normal" is the
                                            // login type that registerUser and its response
                                            // handler check against.
                                            registerUser(emailText.getText().toString(),
                                                    passwordText.getText().toString(),
                                                    countryCodeText.getText().toString().trim(),
                                                    PhoneText.getText().toString(), "normal", "", "");
                                            session.hideKeyboard(this);
                                            return;
                                        }
                                    }
                                }
                            }
                        } else {
                            String message = ApiClient.getStrings(session).getPassWordValidate();
                            showAlert("", message);
                            focusView = passwordText;

                        }
                    }
                }
            }
            session.triggerFeedback(focusView);
        } else if (v.getId() == btnFacebook.getId()){
            // The visible Facebook icon clicks the bound LoginButton, which runs the SDK login and
            // reports to facebookCallback.
            loginButton.performClick();
        } else if (v.getId() == btnGoogle.getId()){
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // Clears the default account so that the chooser is shown again, not a silent sign-in
            // with the last account.
            googleApiClient.clearDefaultAccountAndReconnect();
            // Request code 7 is the value onActivityResult checks to read the Google result.
            startActivityForResult(signInIntent, 7);
        } else if (v.getId() == termsText.getId()){
            // The terms link opens the terms dialog (false); RegisterPrivacyClickListener is wired
            // separately for the privacy link.
            showPrivacy(false);
        } else if (v.getId() == countryCodeText.getId()){
            new CountryPickerSheet(this, new CountryCodeSelectionListener(this));
        }
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the Facebook callback manager, including the Google one.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the catch
                // below drops the error without any UI change.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if(account!= null) {
                    // Missing name or photo URL become empty strings. An empty photo URL still
                    // goes out for the "google" type, because registerUser always adds
                    // profilePicture for social logins.
                    String displayName = "",
                            profilePictureUrl = "";
                    if (account.getDisplayName() != null) {
                        displayName = account.getDisplayName();
                    }
                    if (account.getPhotoUrl() != null) {
                        profilePictureUrl = account.getPhotoUrl().toString();
                    }
                    // Google registration sends empty password, country code and phone, so the
                    // phone fields that the OTP flow later uses are empty for this route.
                    registerUser(account.getEmail() != null ? account.getEmail() : "",
                            "",
                            "",
                            "", "google", profilePictureUrl, displayName);
                }
            } catch (ApiException e) {
                e.getLocalizedMessage();
            }
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    /**
     * Used by the form checks with an empty title. The dialog cannot be cancelled by tapping
     * outside, so the user must press the localised OK button.
     */
    public void showAlert(String title, String message) {
        try {
            MaterialAlertDialogBuilder alertDialog =
                    new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog);
            alertDialog.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(session).getOk(), RegisterDismissListener.INSTANCE)
                    .setNegativeButton("", RegisterNoopListener.INSTANCE).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The isPrivacy flag picks both the dialog title and which endpoint supplies the HTML, for
     * example true loads getPrivacyPolicy into the WebView under the privacy title.
     */
    public final void showPrivacy(boolean isPrivacy) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        // Sets FLAG_SECURE on the activity window before the dialog is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.design_term_condition);
        ImageView backImgView = dialog.findViewById(R.id.backImgView);
        ProgressBar mProgressBar = dialog.findViewById(R.id.mProgressBar);
        WebView mWebView = dialog.findViewById(R.id.mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        TextView mTitle = dialog.findViewById(R.id.title);
        mTitle.setText(ApiClient.getStrings(session).getTermsAndCondition());
        // The terms title is set first and then replaced here when isPrivacy is true.
        if (isPrivacy) {
            mTitle.setText(ApiClient.getStrings(session).getPrivacyPolicy());
        }
        Call<BaseResponse> call;
        if (isPrivacy) {
            call = ApiClient.getApiService().getPrivacyPolicy();
        } else {
            call = ApiClient.getApiService().getTermsAndConditions();
        }


        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The spinner is hidden on every reply, including failed ones; the page content is
                // loaded only for a successful reply with a body.
                mProgressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Loads the returned HTML string directly with no base URL, so relative
                        // links in it have nothing to resolve against.
                        mWebView.loadDataWithBaseURL(null, response.body().getData(), "text/html", "UTF-8", null);
                    }
                } else {
                    session.showGenericError();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                session.showGenericError();
                mProgressBar.setVisibility(View.GONE);

            }
        });

        backImgView.setOnClickListener(new RegisterDialogDismissListener(dialog));
        dialog.show();
    }

    /**
     * Shows a dialog that cannot be cancelled, asking for an email address. All arguments pass
     * straight through to RegisterFacebookEmailConfirmListener, which handles the save click.
     */
    public final void showEmailRequiredDialog(String name_, String LoginType, String email, String profile_picture, String Id) {
        final Dialog dialog = new Dialog(this, R.style.MyBottomSheetDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Copies the window's current attributes and widens the dialog to full screen width with
        // height fitted to its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.design_login_reg_email_require);
        ImageView mImg = dialog.findViewById(R.id.img);
        TextInputEditText mEmailText = dialog.findViewById(R.id.emailEditText);
        Button mLogin = dialog.findViewById(R.id.btnSave);
        TextInputLayout mTextInputLayout = dialog.findViewById(R.id.mTextInputLayout);

        // Uses the application context so the load is not bound to this activity's lifecycle. The
        // mail icon shows while loading and also when the picture URL is empty or fails.
        Glide.with(getApplicationContext())
                .load(profile_picture)
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.ic_mail)
                .placeholder(R.drawable.ic_mail)
                .into(mImg);
        TextView mTitle = dialog.findViewById(R.id.title);
        mTitle.setText(ApiClient.getStrings(session).getEmailTitle());
        TextView noteText = dialog.findViewById(R.id.titleTwo);
        noteText.setText(ApiClient.getStrings(session).getEmailNote());
        mTextInputLayout.setHint(ApiClient.getStrings(session).getEnterEmail());
        mLogin.setText(ApiClient.getStrings(session).getSave());
        mLogin.setOnClickListener(
                new RegisterFacebookEmailConfirmListener(
                        this,
                        mEmailText, mTextInputLayout, dialog, name_, LoginType, email, profile_picture, Id));
        dialog.show();
    }

    /**
     * Builds the register form and posts it; the response handler chooses the next step
     * (already-registered message, OTP dialog or completeLogin). Social logins call it with an
     * empty password and phone.
     */
    public final void registerUser(
            String email, String password, String country_code, String phone, String login_type,
            String profilePic, String name) {
        // The token is fetched here only when the field is still the empty string; a null field is
        // left as null.
        if (fcmToken != null && fcmToken.equalsIgnoreCase("")) {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);

        params.put("mobile", phone);
        params.put("login_type", login_type);
        params.put("fcm_token", fcmToken);
        params.put("country_code", country_code);
        // deviceType and verified are always sent as the fixed strings "1" and "1".
        params.put("deviceType", "1");
        params.put("verified", "1");

        // For google and facebook the name and profile picture are always included, even when
        // empty. For other types the picture is added below only when it is non-empty.
        if (login_type.equalsIgnoreCase("google")
                || login_type.equalsIgnoreCase("facebook")) {
            params.put("name", name);
            params.put("profilePicture", profilePic);
        }
        if (!profilePic.equalsIgnoreCase("")) {
            params.put("profilePicture", profilePic);
        }
        Call<JsonResponse> mCall = ApiClient.getApiService().register(params);
        mCall.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                // Reverts the button animation before inspecting the reply, so it stops whatever
                // the outcome.
                btnSignUp.revertAnimation(RequestKeys.ParamsKey);
                if (response.isSuccessful()) {
                    loginResponse = response.body();
                    if (loginResponse != null) {
                        // A "Login successfully" reply for a normal sign-up means the account
                        // already exists; only a snackbar is shown and no token is stored.
                        if (loginResponse.getMessage().equalsIgnoreCase("Login successfully")
                                && login_type.equalsIgnoreCase("normal")) {
                            session.showSnackbar(session.getRootView(AppRegisterActivity.this),
                                    ApiClient.getStrings(session).getAlreadyRegistered(), 10000);
                        } else if (loginResponse.getCode().equalsIgnoreCase("201")) {
                            Snackbar snackbar = Snackbar
                                    .make(session.getRootView(AppRegisterActivity.this), loginResponse.getMessage(), 10000);
                            snackbar.setAction("Login", new SnackbarBackClickListener(AppRegisterActivity.this, snackbar));
                            snackbar.show();

                            // Only social registrations that the server answers as a login go on
                            // to token handling; a 201 reply with any other message stops after
                            // the snackbar.
                            if (loginResponse.getMessage().equalsIgnoreCase("Login successfully")
                                    && !login_type.equalsIgnoreCase("normal")) {
                                try {
                                    // Reads "user" and "token" from the response data; the user
                                    // value is parsed as JSON to get isVerified.
                                    String userJson = loginResponse.getData().get("user").toString();
                                    String mToken = loginResponse.getData().get("token").toString();
                                    // The token is stored exactly as it comes back. The copies
                                    // passed on below have every double quote removed, for example
                                    // "abc" in quotes becomes abc.
                                    session.savePreference("PORTAL_TOKEN", mToken);
                                    String isVerified = new JSONObject(userJson).getString("isVerified");
                                    // The OTP dialog opens only when the stored setting is "1" and
                                    // the user is unverified ("0"). With any other setting, an
                                    // unverified user gets neither the OTP dialog nor
                                    // completeLogin.
                                    if (session.getSecurePreference("SETTINGS_OTP_VERIFICATION").equalsIgnoreCase("1")) {
                                        if (isVerified.equalsIgnoreCase("0")) {
                                            showOtpDialog(AppRegisterActivity.this, country_code, phone, mToken.replace("\"", ""), login_type);
                                        }
                                    }
                                    // A verified user ("1") goes straight to completeLogin,
                                    // whatever the OTP setting is.
                                    if (isVerified.equalsIgnoreCase("1")) {
                                        completeLogin(country_code, phone, mToken.replace("\"", ""));
                                    }

                                } catch (JSONException e) {
                                    // A user value without a valid isVerified field ends here with
                                    // feedback and no further step; the token has already been
                                    // saved.
                                    e.printStackTrace();
                                    session.triggerFeedback(null);
                                }
                            }
                        }
                    }

                } else {
                    // Any HTTP error triggers feedback first; the reason phrase "Conflict" is then
                    // shown as already registered, and any other error as a generic error.
                    session.triggerFeedback(null);
                    if (response.raw().message().equalsIgnoreCase("Conflict")) {
                        session.showSnackbar(session.getRootView(AppRegisterActivity.this),
                                ApiClient.getStrings(session).getAlreadyRegistered(), 10000);
                    } else {
                        session.showGenericError();
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                // A network failure only reverts the button and triggers feedback; no message is
                // shown.
                btnSignUp.revertAnimation(RequestKeys.ParamsKey);
                session.triggerFeedback(null);

            }
        });
    }


    /**
     * Sends the OTP request for the phone with the country code's plus sign removed, for example
     * "+91" and "9876543210" become "919876543210". OtpResendCallback handles the reply.
     */
    public final void sendOtp(String countryCode, String phone, String token) {
        HashMap<String, String> body = new HashMap<>();
        body.put("mobile", countryCode.replace("+", "") + phone);

        ApiClient.getApiService().generateOtp(body, token).enqueue(new OtpResendCallback(this));
    }

    /**
     * Posts the phone details to updateView with the bearer token and lets RegisterSuccessCallback
     * finish the flow. It is called from registerUser for verified social users.
     */
    public final void completeLogin(String countryCode,
                               String phone,
                               String token) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("deviceType", "1");
        mParams.put("verified", "1");
        mParams.put("mobile", phone);
        mParams.put("country_code", countryCode);
        // isActivityLog is always sent as "0" here, next to the same fixed deviceType and verified
        // flags that registerUser sends.
        mParams.put("isActivityLog", "0");

        // Strips double quotes again, so callers may pass the token either quoted or already
        // cleaned.
        Call<JsonResponse> call = ApiClient.getApiService().updateView(mParams, token.replace("\"", ""));
        call.enqueue(new RegisterSuccessCallback(this));
    }





}
