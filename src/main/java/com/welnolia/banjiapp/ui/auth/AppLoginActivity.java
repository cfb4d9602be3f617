/*
 * Runs the sign-in screen: email and password login, Google and Facebook sign-in, password reset,
 * the terms and privacy viewer, and the OTP and email-entry dialogs that can follow a login. Email
 * and Google sign-in both go through loginUser, which posts a parameter map to the login endpoint.
 * When a google or facebook login gets a 401 or another unsuccessful reply, it is retried through
 * socialLogin, which hands the answer to SocialLoginResponseCallback. A body with code "200" is
 * kept in loginResponse, and its user's mobile and country code are copied into fields that
 * showOtpDialog, sendOtp and submitMobileUpdate later use. The static helpers take the activity as
 * a parameter and read and write its public fields directly.
 */
package com.welnolia.banjiapp.ui.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import api.model.BaseResponse;
import m.e.a.h.i.i0.json.JsonResponse;
import app.auth.listeners.FacebookProfileCallback;
import app.auth.listeners.LoginFacebookEmailConfirmListener;
import app.auth.listeners.LoginOtpSubmitClickListener;
import app.auth.listeners.LoginResendOtpClickListener;
import app.auth.listeners.LoginSendOtpCallback;
import app.auth.listeners.SocialLoginResponseCallback;
import app.auth.listeners.LoginSuccessCallback;
import app.auth.listeners.LoginUpdateSuccessListener;
import app.auth.listeners.OtpBoxWatcher;
import app.auth.listeners.OtpTextWatcher;
import app.auth.listeners.LoginForgotPasswordClickListener;
import app.helpers2.AppUtils;
import app.files.dialog.ProgressDialogHelper;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Serves as the click listener for all five bound controls and as the Google API client's
 * connection-failure listener.
 */
public class AppLoginActivity extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Reassigned by showOtpDialog each time an OTP dialog is built, so it refers to the most
     * recent dialog's submit button; it is null before the first OTP dialog.
     */
    public CircularProgressButton otpSubmitButton;
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int defaultRequestCode;

    /**
     * Shared UI helper; it is passed to ApiClient.getStrings for every localized label, and the
     * static helpers reach it through the activity reference.
     */
    public AppUtils loginUiHelper;
    /**
     * Built on the application context; shown while a Google result is exchanged for a login and
     * dismissed in both callbacks of loginUser.
     */
    public ProgressDialogHelper loadingDialog;

    /**
     * Receives every activity result from onActivityResult, which is how the Facebook LoginButton
     * delivers its outcome to facebookLoginCallback.
     */
    public CallbackManager callbackManager;
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;

    @BindView(R.id.login_button)
    public LoginButton loginButton;

    @BindView(R.id.email)
    public TextInputEditText emailText;

    @BindView(R.id.password)
    public TextInputEditText passwordText;

    @BindView(R.id.forgotPasswordText)
    public TextView forgotPasswordText;

    @BindView(R.id.signUpText)
    public TextView signupText;

    @BindView(R.id.btnSignIn)
    public CircularProgressButton btnSignIn;

    @BindView(R.id.cell_button_facebook)
    public ImageView btnFacebook;

    @BindView(R.id.sign_in_button)
    public ImageView btnGoogle;

    /**
     * Auto-managed by this activity; it supplies the Google sign-in intent and has its default
     * account cleared before each launch.
     */
    public GoogleApiClient googleApiClient;

    /**
     * An empty fcmToken means the messaging token is not known yet, and loginUser and socialLogin
     * then fetch it synchronously. mobile and countryCode are filled from the login response's
     * user object and sent by submitMobileUpdate.
     */
    public String fcmToken = "", mobile = "", countryCode = "";

    /**
     * Filled from the Google account in onActivityResult; an absent account field keeps its
     * earlier value, which starts as empty. socialLogin receives these Google fields for facebook
     * logins too, and adds profilePicture only when photoUrl is non-empty.
     */
    public String photoUrl = "", googleDisplayName = "", googleEmail = "";

    static {
        defaultRequestCode = 0;
    }

    /**
     * Binds views, wires both social providers, starts the update check and token fetch in the
     * background, fills every label from the server string set, and then staggers the form's
     * appearance.
     */
    @Override
    public void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        // Marks the window secure so its contents stay out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Pans the layout instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden when the screen first appears.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_app_login);

        // Must run before any @BindView field is used, since every listener and label setter below
        // dereferences those fields.
        ButterKnife.bind(this,getWindow().getDecorView());

        // Throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        loginUiHelper = new AppUtils(this);
        loadingDialog = new ProgressDialogHelper(getApplicationContext(), loginUiHelper);

        callbackManager = CallbackManager.Factory.create();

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

        // Requests only the email permission; the login result reaches facebookLoginCallback
        // through callbackManager, which is why onActivityResult forwards every result to it.
        loginButton.setReadPermissions(Arrays.asList("email"));
        loginButton.registerCallback(callbackManager, facebookLoginCallback);

        // Tracking begins here, but onStart, which runs after onCreate, stops both trackers again.
        accessTokenTracker.startTracking();
        profileTracker.startTracking();


        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // LoginUpdateSuccessListener receives the update info together with the manager that
        // produced it.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new LoginUpdateSuccessListener(this, appUpdateManager));

        // Runs in the background: fcmToken stays empty until this task succeeds, and on failure it
        // stays empty, so loginUser falls back to a synchronous lookup.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (task.isSuccessful()) {
                            // Throws if a successful task reports a null result.
                            fcmToken = Objects.requireNonNull(task.getResult()).getToken();
                        }
                    }
                });


        // All five controls share onClick, which tells them apart by view id.
        signupText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        btnGoogle.setOnClickListener(this);


        // Adds the email scope to the default sign-in so the returned account can supply the
        // address sent as the login email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Every visible label is taken from ApiClient.getStrings, so the text follows whatever
        // string set the helper holds.
        btnSignIn.setText(ApiClient.getStrings(loginUiHelper).getSignIn());
        signupText.setText(ApiClient.getStrings(loginUiHelper).getSignUp());
        forgotPasswordText.setText(ApiClient.getStrings(loginUiHelper).getForgotPassword());
        String titleText = ApiClient.getStrings(loginUiHelper).getLogin();
        ((TextView)findViewById(R.id.titleText)).setText(titleText);
        ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setHint(ApiClient.getStrings(loginUiHelper).getEmailAddress());
        ((TextInputLayout) findViewById(R.id.mTextInputLayoutTwo)).setHint(ApiClient.getStrings(loginUiHelper).getPassword());
        ((TextView)findViewById(R.id.socialtext)).setText(ApiClient.getStrings(loginUiHelper).getConnectWith());
        ((TextView)findViewById(R.id.newUser)).setText(ApiClient.getStrings(loginUiHelper).getNewUser());
        ((TextView)findViewById(R.id.agreeText)).setText(ApiClient.getStrings(loginUiHelper).getTermsAgree());
        ((TextView)findViewById(R.id.tnc)).setText(ApiClient.getStrings(loginUiHelper).getTermsAndCondition());
        ((TextView)findViewById(R.id.and)).setText(ApiClient.getStrings(loginUiHelper).getAnd());
        ((TextView)findViewById(R.id.privacy)).setText(ApiClient.getStrings(loginUiHelper).getPrivacyPolicy());

        // The delays rise by 20 from 100 to 240 in the order the views are listed, with mView and
        // newUserText sharing the last value.
        loginUiHelper.hideViewDelayed(findViewById(R.id.titleText), 100);
        loginUiHelper.hideViewDelayed(findViewById(R.id.mTextInputLayoutOne), 120);
        loginUiHelper.hideViewDelayed(findViewById(R.id.mTextInputLayoutTwo), 140);
        loginUiHelper.hideViewDelayed(forgotPasswordText, 160);
        loginUiHelper.hideViewDelayed(btnSignIn, 180);
        loginUiHelper.hideViewDelayed(findViewById(R.id.socialtext), 200);
        loginUiHelper.hideViewDelayed(findViewById(R.id.socialIcon), 220);
        loginUiHelper.hideViewDelayed(findViewById(R.id.mView), 240);
        loginUiHelper.hideViewDelayed(findViewById(R.id.newUserText), 240);

        // One dialog serves both links; the flag picks the privacy policy over the terms.
        findViewById(R.id.tnc).setOnClickListener(v -> showTermsAndConditions(false));
        findViewById(R.id.privacy).setOnClickListener(v -> showTermsAndConditions(true));

        // Clearing the menu and returning false from onCreateActionMode cancels the text-selection
        // action mode, so no copy, cut or paste menu appears for the email field.
        emailText.setCustomSelectionActionModeCallback(
                new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        menu.clear();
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
                }
        );

        // Same as for the email field: the selection action mode is cancelled before it shows, so
        // the password text cannot be copied from the menu.
        passwordText.setCustomSelectionActionModeCallback(
                new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        menu.clear();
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
                }
        );
    }

    /**
     * Stops both trackers started in onCreate, so their empty handlers no longer receive changes;
     * the last signed-in Google account is looked up but not stored.
     */
    @Override
    public void onStart() {
        super.onStart();
        accessTokenTracker.stopTracking();
        // Stop tracking profile changes
        profileTracker.stopTracking();
        GoogleSignIn.getLastSignedInAccount(this);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the Facebook callback manager first, before the request-code checks
        // below.
        callbackManager.onActivityResult(requestCode, resultCode, data);


        // 7 is the request code the Google button branch of onClick passes to
        // startActivityForResult.
        if (requestCode == 7) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // The loading dialog is shown before the result is read, so every exit below,
                // including the null-account and exception paths, dismisses it.
                loadingDialog.show();
                // Throws ApiException when sign-in failed or was cancelled; that is handled by the
                // catch below with a generic error.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    if (account.getDisplayName() != null) {
                        googleDisplayName = account.getDisplayName();
                    }
                    if (account.getPhotoUrl() != null) {
                        photoUrl = account.getPhotoUrl().toString();
                    }
                    if (account.getEmail() != null) {
                        googleEmail = account.getEmail();
                    }
                    // Google logins send an empty password and type google, and the display name
                    // becomes the name parameter. Example: an account with name and email but no
                    // photo leaves photoUrl as it was, which is empty on a first attempt.
                    loginUser(googleEmail, "", "google", googleDisplayName);
                } else {
                    loadingDialog.dismiss();
                }
            } catch (ApiException e) {
                loadingDialog.dismiss();
                loginUiHelper.showGenericError();
            }
        }
        else if( requestCode == 1001) {
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new LoginUpdateSuccessListener(this, appUpdateManager));
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap first goes through disableClickTemporarily for the tapped view, before the
        // branch on its id.
        loginUiHelper.disableClickTemporarily(view);
        if (view.getId() == signupText.getId()) {
            startActivity(new Intent(getApplicationContext(), AppRegisterActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (view.getId() == forgotPasswordText.getId()) {
            loginUiHelper.bounceViewStrong(forgotPasswordText);
            // A new dialog replaces forgotPasswordDialog on each tap; the close button's lambda
            // reads the field when clicked, so it dismisses whichever dialog the field holds at
            // that moment.
            forgotPasswordDialog = new Dialog(this, R.style.DialogSlideAnim);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            forgotPasswordDialog.getWindow().setGravity(Gravity.BOTTOM);

            forgotPasswordDialog.setContentView(R.layout.design_reset_password);
            EditText mailId = forgotPasswordDialog.findViewById(R.id.emailBox);
            ImageView btnClose = forgotPasswordDialog.findViewById(R.id.backImgView);
            CircularProgressButton mSubmit = forgotPasswordDialog.findViewById(R.id.btnSubmit);
            mailId.requestFocus();
            // Together with requestFocus above, this opens the keyboard on the email box as soon
            // as the dialog appears.
            forgotPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            TextView title = forgotPasswordDialog.findViewById(R.id.title);
            TextView sendText = forgotPasswordDialog.findViewById(R.id.sentEmailText);

            TextInputLayout mTextInputLayout = forgotPasswordDialog.findViewById(R.id.mTextInputLayout);
            title.setText(ApiClient.getStrings(loginUiHelper).getResetPassword());
            mSubmit.setText(ApiClient.getStrings(loginUiHelper).getResetPassword());
            mTextInputLayout.setHint(ApiClient.getStrings(loginUiHelper).getEnterRegisteredEmail());
            sendText.setText(ApiClient.getStrings(loginUiHelper).getEmailSentDescription());

            // The listener receives the email box, its layout and the submit button.
            mSubmit.setOnClickListener(new LoginForgotPasswordClickListener(this, mailId, mTextInputLayout, mSubmit));

            btnClose.setOnClickListener(v -> forgotPasswordDialog.dismiss());

            forgotPasswordDialog.show();
        } else if (view.getId() == btnSignIn.getId()) {
            try {
                View inputLayout;
                // Blank checks trim, so whitespace-only input counts as empty. A blank email sets
                // an error on its layout, while a blank password clears that error and is reported
                // through an alert instead.
                if (emailText.getText().toString().trim().equalsIgnoreCase("")) {
                    ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(
                            ApiClient.getStrings(loginUiHelper).getEnterEmail());
                    inputLayout = findViewById(R.id.mTextInputLayoutOne);
                    loginUiHelper.triggerFeedback(inputLayout);
                } else if (passwordText.getText().toString().trim().equalsIgnoreCase("")) {
                    ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(null);
                    showAlert("", ApiClient.getStrings(loginUiHelper).getEnterPassword());
                    inputLayout = findViewById(R.id.mTextInputLayoutTwo);
                    loginUiHelper.triggerFeedback(inputLayout);
                } else {
                    ((TextInputLayout) findViewById(R.id.mTextInputLayoutOne)).setError(null);
                    ((TextInputLayout) findViewById(R.id.mTextInputLayoutTwo)).setError(null);
                    // The animation started here is reverted in both callbacks of loginUser; the
                    // untrimmed field text is what gets sent.
                    btnSignIn.startAnimation(app.network.RequestKeys.ParamsKey);
                    loginUser(emailText.getText().toString(), passwordText.getText().toString(), "normal", "");
                    loginUiHelper.hideKeyboard(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == btnFacebook.getId()) {
            // Logging out first means the LoginButton click starts a fresh login instead of acting
            // on an existing session.
            LoginManager.getInstance().logOut();
            loginButton.performClick();
        }else if (view.getId() == btnGoogle.getId()) {
            // The intent is built before the default account is cleared; the result comes back to
            // onActivityResult with request code 7.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            googleApiClient.clearDefaultAccountAndReconnect();
            startActivityForResult(signInIntent, 7);
        }
    }

    /**
     * Shows a non-cancelable alert whose only labelled button is the localized OK; the negative
     * button has an empty label. Any exception while building or showing it is printed and
     * swallowed.
     */
    public void showAlert(String title, String message) {
        try {
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(loginUiHelper).getOk(), (dialog, which) -> dialog.dismiss())
                    .setNegativeButton("", (dialog, which) -> dialog.dismiss())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Posts the credential map and routes the reply. 400 shows a ten-second bad-request snackbar.
     * 401 shows an invalid-credentials snackbar for email logins and retries google or facebook
     * logins through socialLogin. Other unsuccessful codes split the same way but use an alert. A
     * successful body with code "200" leads to the OTP dialog or to the home screen.
     */
    public final void loginUser(String email, String password, final String loginType, final String displayName) {
        // Only an empty token triggers the synchronous lookup; a null token skips it and is put
        // into the map as null.
        if (fcmToken != null && fcmToken.equalsIgnoreCase("")) {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
        }

        final HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        // Social logins pass an empty password.
        params.put("password", password);

        params.put("login_type", loginType);
        params.put("fcm_token", fcmToken);
        params.put("deviceType", "1");

        // The name parameter is sent only for the two social login types.
        if (loginType.equalsIgnoreCase("google") || loginType.equalsIgnoreCase("facebook")) {
            params.put("name", displayName);
        }

        ApiClient.getApiService().login(params).enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                loadingDialog.dismiss();
                btnSignIn.revertAnimation(app.network.RequestKeys.ParamsKey);
                if (response.code() == 400) {
                    Snackbar snackbar = Snackbar.make(loginUiHelper.getRootView(AppLoginActivity.this),
                            ApiClient.getStrings(loginUiHelper).getBadRequest(), 10000);
                    snackbar.setAction("", view -> snackbar.dismiss());
                    snackbar.show();

                } else if (response.code() == 401) {
                    if (!loginType.equalsIgnoreCase("google") && !loginType.equalsIgnoreCase("facebook")) {
                        loginUiHelper.showSnackbar(loginUiHelper.getRootView(AppLoginActivity.this),
                                ApiClient.getStrings(loginUiHelper).getEnterValidEmailPass(), 2000);
                    } else {
                        // Passes the stored Google fields whatever the login type, so a facebook
                        // retry uses googleEmail, photoUrl and googleDisplayName as they stand.
                        socialLogin(AppLoginActivity.this, googleEmail, loginType, photoUrl, googleDisplayName);
                    }
                } else {
                    if (response.isSuccessful()) {
                        // Kept in a field because navigateToHome reads it from there.
                        loginResponse = response.body();
                        if (loginResponse != null) {
                            // The code is compared as a string; a null body, or a body with any
                            // other code, ends after the dialog is dismissed and the button
                            // reverted, with no message.
                            if (loginResponse.getCode().equalsIgnoreCase("200")) {
                                try {
                                    // The user and token entries are turned into strings, and the
                                    // user string is parsed as JSON; getString throws
                                    // JSONException for any of the four keys that is missing,
                                    // which shows the something-went-wrong snackbar below.
                                    String strUser = loginResponse.getData().get("user").toString();
                                    String strToken = loginResponse.getData().get("token").toString();
                                    JSONObject object = new JSONObject(strUser);
                                    String isVerified = object.getString("isVerified");
                                    String mobileNo = object.getString("mobile");
                                    String countryCode = object.getString("country_code");
                                    String twoWay = object.getString("twoWay");
                                    mobile = mobileNo;
                                    // Qualified with the class name because the local countryCode
                                    // shadows the field.
                                    AppLoginActivity.this.countryCode = countryCode;
                                    // OTP is required when enabled in settings and the account uses two-way login or is unverified
                                    if (loginUiHelper.getPreference("SETTINGS_OTP_VERIFICATION").equalsIgnoreCase("1") && (twoWay.equalsIgnoreCase("1") || isVerified.equalsIgnoreCase("0"))) {

                                        // Example: with the setting at "1", twoWay "0" and
                                        // isVerified "0" open the OTP dialog, while twoWay "0" and
                                        // isVerified "1" go home; with the setting at "0" every
                                        // user goes home. The number shown is the country code
                                        // followed by the mobile, and quote characters are
                                        // stripped from the token.
                                        showOtpDialog(AppLoginActivity.this, countryCode + mobileNo,
                                                strToken.replace("\"", ""), loginType);
                                    } else {
                                        navigateToHome(AppLoginActivity.this);
                                    }
                                } catch (JSONException e) {
                                    loginUiHelper.showSnackbar(loginUiHelper.getRootView(AppLoginActivity.this),
                                            ApiClient.getStrings(loginUiHelper).getSomethingWentWrongHint(), 3000);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        if (loginType.equalsIgnoreCase("google") || loginType.equalsIgnoreCase("facebook")) {
                            socialLogin(AppLoginActivity.this, googleEmail, loginType, photoUrl, googleDisplayName);
                        } else {
                            showAlert("", ApiClient.getStrings(loginUiHelper).getEnterValidEmailPass());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                // A network failure reverts the button, closes the dialog and shows a generic
                // error, with no retry through socialLogin.
                btnSignIn.revertAnimation(app.network.RequestKeys.ParamsKey);
                loadingDialog.dismiss();
                loginUiHelper.showGenericError();
            }
        });
    }

    /**
     * Reassigned on each tap of the forgot-password text.
     */
    public Dialog forgotPasswordDialog;
    /**
     * Set by loginUser on a successful reply and saved by navigateToHome.
     */
    public JsonResponse loginResponse;

    @Override
    public void onBackPressed() {
        // Fades out on back instead of using the default transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.fadeout, R.anim.fadeout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the Facebook profile for the current access token each time the screen
        // resumes.
        Profile.fetchProfileForCurrentAccessToken();
    }

    /**
     * Shows the support title and contact text with a single hard-coded Close button.
     */
    public void showSupportDialog() {
        loginUiHelper.triggerFeedback(null);

        new MaterialAlertDialogBuilder(AppLoginActivity.this)
                .setTitle(ApiClient.getStrings(loginUiHelper).getSupport())
                .setMessage(ApiClient.getStrings(loginUiHelper).getContactSupport())
                .setNegativeButton("Close", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * No action is taken when the Google client fails to connect.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * On success, requests the signed-in user's Graph profile with the listed fields and lets
     * FacebookProfileCallback handle the answer; a cancel does nothing, and an error prints its
     * trace and shows a generic error.
     */
    public FacebookCallback<LoginResult> facebookLoginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken accessToken = loginResult.getAccessToken();


            Profile.fetchProfileForCurrentAccessToken();

            AccessToken token = loginResult.getAccessToken();
            GraphRequest request = GraphRequest.newMeRequest(token,
                    new FacebookProfileCallback(AppLoginActivity.this));
            Bundle parameters = new Bundle();

            // Asks Graph for id, names, email, birthday and gender in one request.
            parameters.putString("fields", "id, first_name, last_name, email, birthday, gender");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
             error.printStackTrace();
             loginUiHelper.showGenericError();
        }
    };

    /**
     * Resends a login for a social account: same token fallback as loginUser, no password,
     * verified set to "1", and the photo when one is known. Example: photoUrl "" sends no
     * profilePicture entry. photoUrl must not be null, since equalsIgnoreCase is called on it.
     */
    public static void socialLogin(final AppLoginActivity app, final String email,
                            final String loginType, String photoUrl, String displayName) {

        if (app.fcmToken != null && app.fcmToken.equalsIgnoreCase("")) {
            app.fcmToken = FirebaseInstanceId.getInstance().getToken();
        }

        final HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("login_type", loginType);

        params.put("fcm_token", app.fcmToken);
        params.put("deviceType", "1");
        params.put("verified", "1");

        if (loginType.equalsIgnoreCase("google") || loginType.equalsIgnoreCase("facebook")) {
            params.put("name", displayName);
        }

        if (!photoUrl.equalsIgnoreCase("")) {
            params.put("profilePicture", photoUrl);
        }

        ApiClient.getApiService().login(params).enqueue(new SocialLoginResponseCallback(app, loginType));
    }

    /**
     * Opens a bottom dialog, fetches either the privacy policy or the terms, and renders the
     * returned HTML in a WebView. The dialog is shown at once, while the request runs in the
     * background, and the progress bar hides on success, error and failure alike.
     */
    public final void showTermsAndConditions(final boolean isPrivacy) {
        final Dialog dialog = new Dialog(AppLoginActivity.this, R.style.DialogSlideAnim);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.design_term_condition);
        final ImageView btnClose = dialog.findViewById(R.id.backImgView);
        final ProgressBar progressBar = dialog.findViewById(R.id.mProgressBar);
        final WebView mWebView = dialog.findViewById(R.id.mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        final TextView title = dialog.findViewById(R.id.title);
        // The terms title is set first and replaced when the privacy flag is set.
        title.setText(ApiClient.getStrings(loginUiHelper).getTermsAndCondition());
        if (isPrivacy) {
            title.setText(ApiClient.getStrings(loginUiHelper).getPrivacyPolicy());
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
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Loaded with a null base URL, so the page's relative links resolve
                        // against about:blank; a successful reply with a null body leaves the view
                        // empty.
                        mWebView.loadDataWithBaseURL(null, response.body().getData(), "text/html", "UTF-8", null);
                    }
                } else {
                    loginUiHelper.showGenericError();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                loginUiHelper.showGenericError();
                progressBar.setVisibility(View.GONE);
            }
        });


        btnClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Builds a full-width, non-cancelable dialog asking for an email, with the known photo as its
     * avatar; the save button hands the field, its layout, the dialog and deviceType to
     * LoginFacebookEmailConfirmListener.
     */
    public static void showEmailRequiredDialog(final AppLoginActivity app, final String deviceType) {
        final Dialog dialog = new Dialog(app, R.style.MyBottomSheetDialog);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The current window attributes are copied first, so only the width and height change when
        // they are applied.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setCancelable(false);

        dialog.setContentView(R.layout.design_login_reg_email_require);
        final ImageView imageview = dialog.findViewById(R.id.img);
        final TextInputEditText edEmail = dialog.findViewById(R.id.emailEditText);
        final CircularProgressButton btnSend = dialog.findViewById(R.id.btnSave);
        final TextInputLayout mTextInputLayout = dialog.findViewById(R.id.mTextInputLayout);

        // The mail icon is shown while the photo loads and whenever loading fails.
        Glide.with(app.getApplicationContext()).load(app.photoUrl)
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.ic_mail)
                .placeholder(R.drawable.ic_mail)
                .into(imageview);

        ((TextView) dialog.findViewById(R.id.title)).setText(ApiClient.getStrings(app.loginUiHelper).getEmailTitle());
        ((TextView) dialog.findViewById(R.id.titleTwo)).setText(ApiClient.getStrings(app.loginUiHelper).getEmailNote());
        mTextInputLayout.setHint(ApiClient.getStrings(app.loginUiHelper).getEnterEmail());
        btnSend.setText(ApiClient.getStrings(app.loginUiHelper).getSave());

        btnSend.setOnClickListener(new LoginFacebookEmailConfirmListener(app, edEmail,
                mTextInputLayout, dialog, deviceType));

        dialog.show();
    }


    /**
     * Saves loginResponse through the helper, then starts the home activity in a new, cleared task
     * and finishes this one, so back cannot return to the login screen. loginResponse must already
     * be set.
     */
    public static void navigateToHome(final AppLoginActivity app) {
        app.loginUiHelper.triggerFeedback(null);

        app.loginUiHelper.saveUserProfile(app.loginResponse);
        Intent intent = new Intent(app, HomeNavigationActivity.class);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        app.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        app.finish();
    }

    /**
     * Builds the six-box OTP dialog, requests an OTP at once through sendOtp, and wires resend and
     * submit to listeners that receive the same mobile, token and provider. Each call reassigns
     * app.otpSubmitButton.
     */
    public static void showOtpDialog(final AppLoginActivity app, final String mobile, final String authToken, final String provider) {
        final Dialog dialog = new Dialog(app, R.style.DialogSlideAnim);
        app.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.design_otp_verification);
        final EditText b1 = dialog.findViewById(R.id.boxone);
        final EditText b2 = dialog.findViewById(R.id.boxtwo);
        final EditText b3 = dialog.findViewById(R.id.boxthree);
        final EditText b4 = dialog.findViewById(R.id.boxfour);
        final EditText b5 = dialog.findViewById(R.id.boxfive);
        final EditText b6 = dialog.findViewById(R.id.boxsix);
        final TextView mobileNumber = dialog.findViewById(R.id.OTPPhoneText);
        final TextView mResendOTP = dialog.findViewById(R.id.resendOTP);
        // Stored on the activity rather than kept local, so it points at this dialog's button
        // until the next OTP dialog replaces it.
        app.otpSubmitButton = dialog.findViewById(R.id.btnSubmit);

        ((TextView) dialog.findViewById(R.id.title)).setText(ApiClient.getStrings(app.loginUiHelper).getOtpVerification());
        ((TextView) dialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(app.loginUiHelper).getOtpVerificationDescription());
        ((TextView) dialog.findViewById(R.id.didntReceiveText)).setText(ApiClient.getStrings(app.loginUiHelper).getDidntReceiveOtp());
        mResendOTP.setText(ApiClient.getStrings(app.loginUiHelper).getResendOtp());
        app.otpSubmitButton.setText(ApiClient.getStrings(app.loginUiHelper).getVerifyOtp());

        final ImageView backImgView = dialog.findViewById(R.id.backImgView);
        backImgView.setOnClickListener(v -> dialog.dismiss());

        // The delays rise through the dialog from 50 to 650; the six boxes use hideViewThenRun
        // with the enter animation at 250, 300, 350, 450, 500 and 550.
        app.loginUiHelper.hideViewDelayed(dialog.findViewById(R.id.titleText), 50);
        app.loginUiHelper.hideViewDelayed(mobileNumber, 100);
        app.loginUiHelper.hideViewDelayed(dialog.findViewById(R.id.otpBoxView), 150);
        app.loginUiHelper.hideViewThenRun(b1, 250, R.anim.enter);
        app.loginUiHelper.hideViewThenRun(b2, 300, R.anim.enter);
        app.loginUiHelper.hideViewThenRun(b3, 350, R.anim.enter);
        app.loginUiHelper.hideViewThenRun(b4, 450, R.anim.enter);
        app.loginUiHelper.hideViewThenRun(b5, 500, R.anim.enter);
        app.loginUiHelper.hideViewThenRun(b6, 550, R.anim.enter);
        app.loginUiHelper.hideViewDelayed(mResendOTP, 600);
        app.loginUiHelper.hideViewDelayed(dialog.findViewById(R.id.didntReceiveText), 650);
        app.loginUiHelper.hideViewDelayed(app.otpSubmitButton, 650);


        mobileNumber.setText(mobile);
        // Each box watcher gets its own box, the next box and the previous one; the first box has
        // no previous one, and the last uses OtpTextWatcher with the activity instead of a next
        // box.
        b1.addTextChangedListener(new OtpBoxWatcher(b1, b2, null));
        b2.addTextChangedListener(new OtpBoxWatcher(b2, b3, b1));
        b3.addTextChangedListener(new OtpBoxWatcher(b3, b4, b2));
        b4.addTextChangedListener(new OtpBoxWatcher(b4, b5, b3));
        b5.addTextChangedListener(new OtpBoxWatcher(b5, b6, b4));
        b6.addTextChangedListener(new OtpTextWatcher(app, b6, b5));

        app.otpSubmitButton.setOnClickListener(new LoginOtpSubmitClickListener(app, b1, b2, b3,
                b4, b5, b6, authToken, provider));

        // Sent before the dialog is shown, so opening the dialog always requests a code.
        app.sendOtp(mobile, authToken);

        mResendOTP.setOnClickListener(new LoginResendOtpClickListener(app, mResendOTP, mobile,
                authToken, provider));

        dialog.show();
    }

    /**
     * Removes every plus sign from the number before sending; for example "+12345" goes out as
     * "12345". The reply goes to LoginSendOtpCallback, and the token travels as a separate
     * argument to generateOtp.
     */
    public final void sendOtp(String mobile, String authToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile.replace("+", ""));
        ApiClient.getApiService().generateOtp(params, authToken).enqueue(new LoginSendOtpCallback(this));
    }

    /**
     * Sends the mobile and country code stored by loginUser with verified "1" and isActivityLog
     * "0"; quote characters are removed from the token, and LoginSuccessCallback handles the
     * reply.
     */
    public final void submitMobileUpdate(String authToken) {

        final HashMap<String, String> params = new HashMap<>();
        params.put("verified", "1");
        params.put("deviceType", "1");
        params.put("mobile", mobile);
        params.put("country_code", countryCode);
        params.put("isActivityLog", "0");

        ApiClient.getApiService().updateView(params, authToken.replace("\"", "")).enqueue(new LoginSuccessCallback(this));
    }

}
