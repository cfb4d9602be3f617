/*
 * Drives a sign-in and sign-up screen for a portal account and hands the resulting portal token
 * and user id back to the caller through setResult. onCreate reads the FCM_TOKEN and vendor_app
 * extras and wires the clickable views to onClick, which validates the form and then calls
 * submitAuth or the register API. submitAuth either posts a login request or asks the server
 * whether the email exists. The replies come back through the AuthView methods, which close the
 * loader and move the UI on. isLoginMode, authMode and the social name, email and token are shared
 * state that these steps read and reset between requests.
 */
package com.welnolia.portal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.enc.SecurityCrypto;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import app.portal.handlers.AuthCallback;
import app.portal.handlers.GoogleSignInSetup;
import app.portal.handlers.OrganizationRadioListener;
import app.login.ui.AuthResponseCallback;
import app.login.ui.AuthView;
import app.login.ui.ForgotPasswordDialog;
import app.login.ui.LoginResponseCallback;
import app.login.ui.LoginScreen;
import app.network.api.AuthParamsBuilder;

/**
 * Acting as the AuthView listener lets LoginScreen and the response callbacks report success,
 * errors and account creation back to this screen.
 */
public class WelnoliaAuthActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, AuthView {
    public ImageView backImageView;
    public TextView loginLinkText,authTypeText,authMessageText, forgotText, accountAvailText, authButton;
    public TextInputLayout emailLayout,passwordLayout,nameLayout;
    public TextInputEditText emailEditText,passwordEditText,nameEditText;
    public CheckBox agreeCheckBox;
    public LinearLayout checkboxArea,accountTypeSelectionView,privacyView,googleButton;
    public RadioGroup userTypeRadioGroup;
    public RadioButton orgRadio;

    /**
     * True while the login tab is active and false after the register tab is picked. False turns
     * on the password-strength and terms checks in onClick and, outside social mode, sends
     * submitAuth to the email-exists query.
     */
    public boolean isLoginMode = true;
    public LoadingDialog loader;
    public UiHelper uiHelper;
    public GoogleApiClient googleApiClient;
    public MaterialCardView formContainer;

    /**
     * Stays empty unless the launching intent carries FCM_TOKEN; it is passed into each
     * LoginScreen built here.
     */
    public String fcmToken = "";
    public String vendorApp = "";

    /**
     * Either "normal" or "social". onSocialSignIn sets "social", and showLoggedIn, showError and
     * onAccessGranted put it back to "normal", so a failed Google attempt does not leave later
     * form submits in social mode.
     */
    public String authMode;
    /**
     * Starts at 0 here; setFormHeight(false) subtracts 70 from it to size the form.
     */
    public int screenHeight = 0;
    /**
     * Filled from the Google account in onSocialSignIn. socialName prefills the name field on the
     * account-type step, and socialEmail is what a social registration submits.
     */
    public String socialName = "";
    public String socialEmail = "";
    public String socialToken = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welnolia_auth);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Extras are read null-safely, so the fields keep their empty defaults when the caller
        // omits them.
        if(getIntent().getStringExtra("FCM_TOKEN") != null){
            fcmToken = getIntent().getStringExtra("FCM_TOKEN");
        }

        // An empty vendor_app is treated like a missing one and leaves vendorApp as "".
        if(getIntent().getStringExtra("vendor_app") != null && !getIntent().getStringExtra("vendor_app").equalsIgnoreCase("")){
            vendorApp = getIntent().getStringExtra("vendor_app");
        }

        uiHelper = new UiHelper(this);
        // Each launch starts in the email and password flow; only a completed Google sign-in
        // switches to "social".
        authMode = "normal";
        loader = new LoadingDialog(this);

        loginLinkText = findViewById(R.id.loginTextView);
        authTypeText = findViewById(R.id.authTypeText);
        authMessageText = findViewById(R.id.authMessageText);
        backImageView = findViewById(R.id.backImgView);
        forgotText = findViewById(R.id.forgotTextView);
        privacyView = findViewById(R.id.loginPrivacyView);

        emailLayout = findViewById(R.id.mTextInputLayoutEmail);
        passwordLayout = findViewById(R.id.mPassInputLayoutPassword);
        nameLayout = findViewById(R.id.mTextInputLayoutName);

        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        nameEditText = findViewById(R.id.nameEditText);

        checkboxArea = findViewById(R.id.checkboxArea);
        userTypeRadioGroup = findViewById(R.id.userTypeRadioGroup);
        agreeCheckBox = findViewById(R.id.agreeCheckBox);
        authButton = findViewById(R.id.authButton);
        accountAvailText = findViewById(R.id.accountAvailTextView);
        accountTypeSelectionView = findViewById(R.id.accountTypeSelectionView);
        googleButton = findViewById(R.id.btnGoogle);
        RadioButton indRadio = findViewById(R.id.indRadio);
        orgRadio = findViewById(R.id.orgRadio);

        formContainer = findViewById(R.id.formContainer);
        loginLinkText.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        authButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        forgotText.setOnClickListener(this);

        findViewById(R.id.loginTab).setOnClickListener(this);
        findViewById(R.id.registerTab).setOnClickListener(this);

        // The back arrow stays hidden unless the calling vendor is bMessage, in which case tapping
        // it pops this screen with a fade.
        backImageView.setVisibility(View.INVISIBLE);
        if(vendorApp.equalsIgnoreCase("bMessage"))
            backImageView.setVisibility(View.VISIBLE);

        userTypeRadioGroup.setOnCheckedChangeListener(new OrganizationRadioListener(this));

        // For bYouVerifier the tabs and Google sign-in are removed and made unclickable, so only
        // the form in its current mode is offered. resetForm repeats the hiding after each layout
        // switch.
        if(vendorApp.equalsIgnoreCase("bYouVerifier")){
            findViewById(R.id.tabView).setVisibility(View.GONE);
            findViewById(R.id.socialView).setVisibility(View.GONE);
            authTypeText.setVisibility(View.VISIBLE);
            authMessageText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            googleButton.setVisibility(View.GONE);
            googleButton.setClickable(false);
        }

        // Posting to the form's view queues the setup on the main thread until the current layout
        // work is done, rather than running it inside onCreate.
        formContainer.post(new GoogleSignInSetup(this));
    }

    /**
     * Login is used both for the login tab and for any social attempt, whatever tab is showing.
     * For example, a Google sign-in on the register tab still posts login with the social token.
     * On the register tab in normal mode it only asks whether the typed email exists and leaves
     * the next step to AuthCallback.
     */
    public final void submitAuth(String email, String password){
        if(isLoginMode || authMode.equalsIgnoreCase("social")){
            loader.showProgress();
            LoginScreen loginScreen = new LoginScreen(WelnoliaAuthActivity.this, uiHelper, authMode, WelnoliaAuthActivity.this, fcmToken, vendorApp);
            // One text field serves two purposes. With the organisation radio checked, its text is
            // sent as orgName and name is empty; otherwise it is the other way round.
            String name = orgRadio.isChecked() ? "" : nameEditText.getText().toString();
            String orgName = orgRadio.isChecked() ? nameEditText.getText().toString() : "";
            String socialToken = this.socialToken;
            loginScreen.listener = WelnoliaAuthActivity.this;
            loginScreen.email = email;
            loginScreen.name = name;
            loginScreen.password = password;
            loginScreen.orgName = orgName;
            loginScreen.socialToken = socialToken;
            // Login passes true for the builder's boolean, where the register call in onClick
            // passes false. LoginResponseCallback gets the whole LoginScreen, so it can reach the
            // listener.
            ApiClient.getApi().login(new AuthParamsBuilder().buildAuthParams(loginScreen.fcmToken, loginScreen.name, loginScreen.email, loginScreen.password, loginScreen.authMode, loginScreen.orgName, true, loginScreen.vendorApp, loginScreen.socialToken))
                    .enqueue(new LoginResponseCallback(loginScreen));
        } else{
            loader.showProgress();
            // The typed email is URL-encoded before it goes into the query string, so characters
            // such as + or & reach the server intact.
            ApiClient.getApi().downloadContentFromUrl("auth/emailexists?email="+Uri.encode(emailEditText.getText().toString())).enqueue(new AuthCallback(WelnoliaAuthActivity.this));
        }
    }

    /**
     * True gives a wrap-content height for the short account-type step. False stretches the form
     * to screenHeight minus 70 pixels; for example, 1800 gives 1730.
     */
    public final void setFormHeight(boolean fixedHeight) {
        LinearLayout.LayoutParams currentLayoutParams = (LinearLayout.LayoutParams) formContainer.getLayoutParams();
        LinearLayout.LayoutParams updatedParams;

        if (fixedHeight) {
            // Full width, height wraps the content
            updatedParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        } else {
            // The existing params object is changed in place, so its margins and weight are kept;
            // the true branch builds fresh params without them.
            currentLayoutParams.height = screenHeight - 70;
            updatedParams = currentLayoutParams;
        }

        formContainer.setLayoutParams(updatedParams);
        formContainer.invalidate();
    }

    /**
     * Rebuilds the terms text, shows the privacy line instead of the agree checkbox, relabels the
     * screen for login and then clears the form.
     */
    public final void applyLoginLayout(){
        TextView privacyTermsTextLogin = findViewById(R.id.privacyTermsTextLogin);
        privacyTermsTextLogin.setText(buildTermsText());
        // LinkMovementMethod is what makes the ClickableSpans in the terms text react to taps.
        privacyTermsTextLogin.setMovementMethod(LinkMovementMethod.getInstance());
        checkboxArea.setVisibility(View.GONE);
        privacyView.setVisibility(View.VISIBLE);
        forgotText.setVisibility(View.VISIBLE);
        authTypeText.setText(getString(R.string.login));
        authMessageText.setText(getString(R.string.continue_to_portal));
        authButton.setText(getString(R.string.login));
        accountAvailText.setText(getString(R.string.dont_have_account));
        loginLinkText.setText(getString(R.string.sign_up));
        resetForm();
    }

    /**
     * Mirror of applyLoginLayout for sign-up: the agree checkbox replaces the privacy line and the
     * forgot-password link is hidden.
     */
    public final void applyRegisterLayout(){
        TextView privacyTermsText = findViewById(R.id.privacyTermsText);
        privacyTermsText.setText(buildTermsText());
        privacyTermsText.setMovementMethod(LinkMovementMethod.getInstance());
        checkboxArea.setVisibility(View.VISIBLE);
        privacyView.setVisibility(View.GONE);
        forgotText.setVisibility(View.GONE);
        authTypeText.setText(getString(R.string.register));
        authMessageText.setText(getString(R.string.create_account_for_welnolia_customer_portal));
        authButton.setText(getString(R.string.get_started));
        accountAvailText.setText(getString(R.string.already_have_an_account));
        loginLinkText.setText(getString(R.string.login_here));
        resetForm();
    }

    /**
     * Every span position is counted from this exact 75-character sentence, so changing the
     * wording moves the links onto the wrong words.
     */
    public final SpannableString buildTermsText(){
        SpannableString spannableString = new SpannableString("By Signing In you are agreeing to our Privacy Policy and Terms & Conditions");

        int privacyPlainStart = 0;
        // Worked positions: "Privacy Policy" runs from 38 to 52 (75 minus 23), "and" from 53 to
        // 56, and "Terms & Conditions" from 57 to 75, all with exclusive ends.
        int privacyTextStart = 38;
        int privacyTextEnd = spannableString.length() - 23;
        int termsPlainStart = spannableString.length() - 22;
        int termsPlainEnd = spannableString.length() - 19;
        int termsTextStart = spannableString.length() - 18;
        int termsTextEnd = spannableString.length();

        // Grey covers 0 to 37 (75 minus 38), which is the lead-in "By Signing In you are agreeing
        // to our".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4C4F53")), privacyPlainStart, spannableString.length() - (privacyTextStart), 0);

        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.invalidate();
                // The privacy link passes true to showTermsDialog and the terms link below passes
                // false; each redraws the text view on tap and again when the dialog's callback
                // runs.
                uiHelper.showTermsDialog(WelnoliaAuthActivity.this, true, () -> widget.invalidate());
            }
        };
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge would not
        // join the link.
        spannableString.setSpan(privacyPolicyClick, privacyTextStart, privacyTextEnd, 33);

        // This blue span starts at 37, one before the link, so it also colours the space after
        // "our".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#073D83")), spannableString.length() - 38, privacyTextEnd, 0);
        spannableString.setSpan(new RelativeSizeSpan(1.0f), privacyTextStart, privacyTextEnd, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyTextStart, privacyTextEnd, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4C4F53")), termsPlainStart, termsPlainEnd, 0);

        ClickableSpan termsConditionsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.invalidate();
                uiHelper.showTermsDialog(WelnoliaAuthActivity.this, false, () -> widget.invalidate());
            }
        };
        spannableString.setSpan(termsConditionsClick, termsTextStart, termsTextEnd, 33);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#073D83")), termsTextStart, termsTextEnd, 0);
        spannableString.setSpan(new RelativeSizeSpan(1f), termsTextStart, termsTextEnd, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), termsTextStart, termsTextEnd, 0);
        return spannableString;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == loginLinkText.getId()) {
            uiHelper.animateBounce(view);
            applyRegisterLayout();
        } else if(view.getId() == backImageView.getId()){
            uiHelper.animateBounce(view);
            onBackPressed();
        } else if (view.getId() == authButton.getId()){
            uiHelper.debounceClick(view);
            // A visible account-type step means the email stage is done, so only the name or
            // organisation name is checked here.
            if(accountTypeSelectionView.getVisibility() == View.VISIBLE){
                if(nameEditText.getText().toString().equalsIgnoreCase("")){
                    nameLayout.setError(orgRadio.isChecked() ? getString(R.string.enter_org_error) : getString(R.string.enter_name_error));
                } else {
                    String email = "";
                    String password = "";

                    // Normal sign-up sends the email and password still held in the hidden fields.
                    // The return keeps the social path below from also running.
                    if(!authMode.equalsIgnoreCase("social")){
                        loader.showProgress();
                        LoginScreen loginScreen = new LoginScreen(WelnoliaAuthActivity.this, uiHelper, authMode, WelnoliaAuthActivity.this, fcmToken, vendorApp);
                        String name = orgRadio.isChecked() ? "" : nameEditText.getText().toString();
                        email = emailEditText.getText().toString();
                        password = passwordEditText.getText().toString();
                        String orgName = orgRadio.isChecked() ? nameEditText.getText().toString() : "";
                        loginScreen.listener = WelnoliaAuthActivity.this;
                        loginScreen.name = name;
                        loginScreen.email = email;
                        loginScreen.password = password;
                        loginScreen.orgName = orgName;
                        ApiClient.getApi().register(new AuthParamsBuilder().buildAuthParams(loginScreen.fcmToken, loginScreen.name, loginScreen.email, loginScreen.password, loginScreen.authMode, loginScreen.orgName, false, loginScreen.vendorApp, loginScreen.socialToken))
                                .enqueue(new AuthResponseCallback(loginScreen));
                        return;
                    }

                    // A social sign-up goes through submitAuth with the Google email and an empty
                    // password. Because authMode is "social", that reaches the login request,
                    // carrying the name and the social token.
                    email = socialEmail;
                    submitAuth(email, password);
                }
            } else {
                // Checks run in order and stop at the first failure: empty email, invalid email,
                // empty password, then, on sign-up only, password strength and accepted terms.
                if(emailEditText.getText().toString().equalsIgnoreCase("")) {
                    emailLayout.setError(getString(R.string.enter_email_error));
                } else if(!uiHelper.isValidEmail(emailEditText.getText().toString())){
                    emailLayout.setError(getString(R.string.valid_email_error));
                } else if(passwordEditText.getText().toString().equalsIgnoreCase("")) {
                    emailLayout.setError(null);
                    passwordLayout.setError(getString(R.string.enter_password_error));
                }else if(!uiHelper.validatePassword(passwordEditText.getText().toString().trim()).equalsIgnoreCase("true") && !isLoginMode) {
                    emailLayout.setError(null);
                    passwordLayout.setError(getString(R.string.password_validation_error));
                } else if(!agreeCheckBox.isChecked() && !isLoginMode) {
                    uiHelper.showSnackbarWithDuration(uiHelper.getContentView(this), getString(R.string.accept_terms), 5000);
                } else {
                    emailLayout.setError(null);
                    passwordLayout.setError(null);

                    String email = "";
                    String password = "";

                    email = emailEditText.getText().toString();
                    password = passwordEditText.getText().toString();
                    submitAuth(email, password);
                }
            }
        } else if(view.getId() == googleButton.getId()){
            uiHelper.animateBounce(view);
            // The intent is taken before the default account is cleared; clearing makes Google ask
            // for an account again rather than reusing the last one.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            googleApiClient.clearDefaultAccountAndReconnect();
            // Request code 102 is what onActivityResult matches to read the Google result.
            startActivityForResult(signInIntent, 102);
        } else if(view.getId() == R.id.loginTab){
            uiHelper.animateBounce(view);
            switchToLoginTab();
        } else if(view.getId() == R.id.registerTab){
            uiHelper.animateBounce(view);
            accountTypeSelectionView.setVisibility(View.GONE);
            findViewById(R.id.loginTab).setBackgroundResource(R.drawable.welnolia_login_tab_left);
            findViewById(R.id.registerTab).setBackgroundColor(getColor(R.color.white));
            // Register mode is set before applyRegisterLayout, so a later normal submit goes to
            // the email-exists check.
            isLoginMode = false;
            applyRegisterLayout();
        } else if(view.getId() == forgotText.getId()){
            uiHelper.animateBounce(view);
            // The dialog gets whatever email is currently typed, which may be empty.
            new ForgotPasswordDialog(this, emailEditText.getText().toString());
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(WelnoliaAuthActivity.this, getString(R.string.login_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            // getResult throws ApiException when sign-in fails or is cancelled, and the catch
            // turns that into an error toast.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account == null) {
                    // Passing all nulls makes onSocialSignIn return at once, so nothing is
                    // submitted.
                    onSocialSignIn(null, null, null, null);
                    return;
                }
                // Each profile value falls back to "" when it is null or empty, so later string
                // calls do not meet null.
                String name = account.getDisplayName() != null && !account.getDisplayName().isEmpty() ? account.getDisplayName() : "";
                String imageUrl = account.getPhotoUrl() != null && !account.getPhotoUrl().toString().isEmpty() ? account.getPhotoUrl().toString() : "";
                String email = account.getEmail() != null && !account.getEmail().isEmpty() ? account.getEmail()  : "";
                String idToken = "";
                if (account.getIdToken() != null) {
                    String rawToken = !account.getIdToken().isEmpty() ? account.getIdToken()  : "";
                    SecurityCrypto encryption = new SecurityCrypto();
                    try {
                        // The raw token goes through SecurityCrypto's b, and the bytes are Base64
                        // encoded. DEFAULT inserts line breaks, which are stripped so the token
                        // stays on one line. If b throws, idToken remains "" and the sign-in still
                        // goes on.
                        idToken = Base64.encodeToString(encryption.b(rawToken), Base64.DEFAULT).replace("\n", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                onSocialSignIn(name, email, imageUrl, idToken);
            } catch (ApiException e) {
                onSocialSignIn(null, null, null, null);
                Toast.makeText(this, getString(R.string.login_error), Toast.LENGTH_LONG).show();
            }
        }

        if(requestCode == 121){
            // The extra is checked first so the calls below are never made on a missing
            // credential.
            if (data != null && data.hasExtra("com.google.android.gms.credentials.Credential")) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                Log.d("credentials_", "AccountType: " + credential.getAccountType() + " | FamilyName: " +
                        credential.getFamilyName() + " | GivenName: " + credential.getGivenName() + " | ProfilePictureUri: " + credential.getProfilePictureUri());
                // The credential id fills the email field and its password fills the password
                // field, ready for a manual submit.
                emailEditText.setText(credential.getId());
                passwordEditText.setText(credential.getPassword());
            }
        }
    }

    /**
     * Reached through onCreated. It hides the email, password, checkbox, Google and redirect views
     * and shows the name and account-type step with a 100 ms scale-up from nothing.
     */
    public final void showAccountTypeSelection(){
        loader.dismissIfShowing();
        // Social users get their Google display name prefilled; normal users keep whatever the
        // field already holds.
        if(authMode.equalsIgnoreCase("social"))
            nameEditText.setText(socialName != null ? socialName  : "");

        setFormHeight(true);
        emailLayout.setVisibility(View.GONE);
        forgotText.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        checkboxArea.setVisibility(View.GONE);
        accountTypeSelectionView.setVisibility(View.VISIBLE);
        // Pivot X is half the parent's width, while pivot Y is an absolute 0.5 pixels, so the view
        // grows downward from its top edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.ABSOLUTE, 0.5f);
        scaleAnimation.setDuration(100);
        accountTypeSelectionView.startAnimation(scaleAnimation);
        googleButton.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        findViewById(R.id.redirectView).setVisibility(View.GONE);
        findViewById(R.id.socialView).setVisibility(View.GONE);
        authButton.setText(getString(R.string.create_an_account));
        findViewById(R.id.loginTab).setBackgroundResource(R.drawable.welnolia_login_tab_left);
        findViewById(R.id.registerTab).setBackgroundColor(getColor(R.color.white));
    }

    /**
     * Clears text and errors, brings back the email, password and Google views, ticks the agree
     * box by default and sets the form back to the tall height.
     */
    public final void resetForm(){
        emailEditText.requestFocus();
        emailEditText.setText("");
        passwordEditText.setText("");
        nameEditText.setText("");
        emailLayout.setError(null);
        passwordLayout.setError(null);
        nameLayout.setError(null);
        emailLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        accountTypeSelectionView.setVisibility(View.GONE);
        googleButton.setVisibility(View.VISIBLE);
        findViewById(R.id.socialView).setVisibility(View.VISIBLE);
        agreeCheckBox.setChecked(true);

        // Reads vendor_app from the intent again rather than from the field, so the bYouVerifier
        // hiding also holds after each reset.
        if(getIntent().getStringExtra("vendor_app") != null && !getIntent().getStringExtra("vendor_app").equalsIgnoreCase("")){
            if(getIntent().getStringExtra("vendor_app").equalsIgnoreCase("bYouVerifier")){
                findViewById(R.id.socialView).setVisibility(View.GONE);
                googleButton.setVisibility(View.GONE);
            }
        }
        setFormHeight(false);
    }

    /**
     * isLoginMode is set before applyLoginLayout. onAccessGranted also calls this to return to
     * login.
     */
    public final void switchToLoginTab(){
        accountTypeSelectionView.setVisibility(View.GONE);
        findViewById(R.id.registerTab).setBackgroundResource(R.drawable.welnolia_login_tab_right);
        findViewById(R.id.loginTab).setBackgroundColor(getColor(R.color.white));
        isLoginMode = true;
        applyLoginLayout();
    }

    public void onSocialSignIn(String name, String email, String imageUrl, String token) {
        // Submission stops here only when both name and email are null; a result with just one of
        // them still submits.
        if (name == null && email == null) return;
        socialName = name;
        socialEmail = email;
        socialToken = token;
        authMode = "social";
        // The password is empty because the social login request carries the email and token
        // instead.
        submitAuth(email , "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showLoggedIn(String portalToken, String portalUserId){
        authMode = "normal";
        loader.dismissIfShowing();
        Intent intent = new Intent();
        intent.putExtra("PORTAL_TOKEN", portalToken);
        intent.putExtra("PORTAL_USER_ID", portalUserId);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showError(String message) {
        loader.dismissIfShowing();
        authMode = "normal";

        // An empty message falls back to the generic error text. "LOCKED" is dropped silently
        // after the loader is closed and the mode reset.
        String error = message.equalsIgnoreCase("") ? getString(R.string.went_wrong_text) : message;
        if(message.equalsIgnoreCase("LOCKED")){
            return;
        } else {
            uiHelper.showSnackbar(uiHelper.getContentView(this), error);
            Log.d("onFailure_", "onFailure: " + message);
        }
    }

    @Override
    public void onUnsupportedDevice() {

    }

    @Override
    public void onCreated() {
        showAccountTypeSelection();
    }

    @Override
    public void onAccessGranted() {
        loader.dismissIfShowing();
        authMode = "normal";
        switchToLoginTab();
    }
}
