/*
 * Runs the support screen. Once the layout is inflated and its views bound, the screen's labels
 * are filled from the localized string set returned by ApiClient.getStrings(session), the four
 * menu rows and the back icon are routed to one click handler, and the rows are revealed with
 * staggered delays. Tapping a row opens a bottom-anchored dialog that is built fresh on each tap:
 * a contact form prefilled from the stored user profile, or a terms, privacy or FAQ view whose
 * content is fetched asynchronously and handed to a callback together with its progress bar and
 * target view. The back icon and the system back key share one toggle that either brings the menu
 * back or finishes the screen.
 */
package com.welnolia.banjiapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.welnolia.banjiapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;

import java.util.Objects;

import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.listeners.WebLoadCallbackAlt;
import app.ui.listeners.WebLoadCallback;
import app.ui.listeners.SupportListCallback;
import app.ui.listeners.SupportDialogDismissListener;
import app.ui.listeners.SupportSubmitListener;
import app.ui.listeners.SupportDismissListener;
import app.ui.listeners.CloseImageClickListener;
import app.ui.listeners.SupportDialogListener;
import app.ui.listeners.TextPickerListener;
import app.files.dialog.ProgressDialogHelper;

import org.json.JSONException;

/**
 * Holds the state the dialogs depend on. session must be assigned in onCreate before any click
 * reaches onClick, because every branch uses it for click throttling, animation and strings.
 */
public class SupportActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Injected by SupportActivity_ViewBinding when onCreate calls ButterKnife.bind, so these
     * fields are null until then and nothing may touch them earlier.
     */
    @BindView(R.id.supportView)
    public RelativeLayout supportView;
    @BindView(R.id.btnSubmit)
    public CircularProgressButton btnSubmit;
    @BindView(R.id.TermsView)
    public RelativeLayout TermsView;
    @BindView(R.id.PrivacyView)
    public RelativeLayout PrivacyView;
    @BindView(R.id.FAQView)
    public RelativeLayout FAQView;

    @BindView(R.id.mLottieAnimationView)
    public LottieAnimationView mLottieAnimationView;

    @BindView(R.id.backImgView)
    public ImageView backImgView;

    @BindView(R.id.menuArea)
    public LinearLayout menuArea;

    @BindView(R.id.supportMailView)
    public LinearLayout supportMailView;

    /**
     * Starts empty and is replaced by session's portal token in onCreate.
     */
    public String sessionKey = "";
    public AppUtils session;
    public ProgressDialogHelper viewController;

    /**
     * Dispatches by comparing the clicked view's id with each bound view's id in turn; an id that
     * matches none of the five does nothing. Every dialog branch first throttles repeated taps on
     * the clicked view and bounces it, then builds a new Dialog, so nothing from an earlier dialog
     * is reused.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == supportView.getId()) {
            session.disableClickTemporarily(view);
            session.bounceViewStrong(supportView);

            final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            dialog.setContentView(R.layout.design_plan_contact_us_bottomsheet);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            ImageView backImageView = dialog.findViewById(R.id.backImageView);
            backImageView.setOnClickListener(new CloseImageClickListener(dialog));
            TextView titleText = dialog.findViewById(R.id.titleText);
            TextView titleHintText = dialog.findViewById(R.id.titleHintText);
            TextInputLayout emailTextInputLayout = dialog.findViewById(R.id.emailTextInputLayout);
            TextInputEditText emailEditText = dialog.findViewById(R.id.emailEditText);
            TextInputLayout nameTextInputLayout = dialog.findViewById(R.id.nameTextInputLayout);
            TextInputEditText nameEditText = dialog.findViewById(R.id.nameEditText);
            TextInputLayout mTextInputLayout = dialog.findViewById(R.id.mTextInputLayout);
            TextInputEditText countryCodeText1 = dialog.findViewById(R.id.countryCodeText1);
            TextInputLayout phoneTextInputLayout = dialog.findViewById(R.id.phoneTextInputLayout);
            TextInputEditText phoneEditText = dialog.findViewById(R.id.phoneEditText);
            TextInputLayout msgTextInputLayout = dialog.findViewById(R.id.msgTextInputLayout);
            TextInputEditText msgEditText = dialog.findViewById(R.id.msgEditText);
            MaterialButton btnSubmit = dialog.findViewById(R.id.btnSubmit);
            // With no profile the email field stays empty; a missing "email" key makes getString
            // throw JSONException, which is only logged, so the field also stays empty.
            String emailText = "";
            try {
                emailText = (session.getUserProfile() != null ? session.getUserProfile().getString("email") : "");
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            emailEditText.setText(emailText);
            // The name is read, read again and read a third time, and it is written into the field
            // only when the second read is non-empty, so a blank profile name leaves the field
            // untouched instead of writing an empty string into it.
            String name = "";
            try {
                name = (session.getUserProfile() != null && session.getUserProfile().getString("name") != null ? session.getUserProfile().getString("name") : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (name != null) {
                String currentName = "";
                try {
                    currentName = (session.getUserProfile() != null && session.getUserProfile().getString("name") != null ? session.getUserProfile().getString("name") : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!currentName.equalsIgnoreCase("")) {
                    try {
                        name = (session.getUserProfile() != null && session.getUserProfile().getString("name") != null ? session.getUserProfile().getString("name") : "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        name = "";
                    }
                    nameEditText.setText(name);
                }
            }
            // The country code follows the same read, recheck and write pattern as the name, but
            // whatever is written here is replaced further down.
            String countryCode = "";
            try {
                countryCode = (session.getUserProfile() != null ? session.getUserProfile().getString("country_code") : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (countryCode != null) {
                String currentCountryCode = "";
                try {
                    currentCountryCode = (session.getUserProfile() != null ? session.getUserProfile().getString("country_code") : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!currentCountryCode.equalsIgnoreCase("")) {
                    try {
                        countryCode = (session.getUserProfile() != null ? session.getUserProfile().getString("country_code") : "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        countryCode = "";
                    }
                    countryCodeText1.setText(countryCode);
                }
            }
            // The phone stays empty when there is no profile. A missing or empty "mobile_number"
            // value moves on to the next key.
            String userPhoneNumber = "";
            try {
                if (session.getUserProfile() != null) {
                    userPhoneNumber = session.getUserProfile().getString("mobile_number");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // Fall back to the older "mobile" key
            try {
                if ((userPhoneNumber == null || userPhoneNumber.isEmpty()) && session.getUserProfile() != null) {
                    userPhoneNumber = session.getUserProfile().getString("mobile");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            phoneEditText.setText(userPhoneNumber);

            // The labels come from the same session-based string set that onCreate uses.
            titleText.setText(ApiClient.getStrings(session).getContactUs());
            titleHintText.setText(ApiClient.getStrings(session).getDescribeYourQuery());
            // The hint line is filled but then hidden, so its text shows only if something later
            // makes the line visible.
            titleHintText.setVisibility(View.GONE);
            emailTextInputLayout.setHint(ApiClient.getStrings(session).getEmailAddress());
            nameTextInputLayout.setHint(ApiClient.getStrings(session).getEnterName());
            mTextInputLayout.setHint(ApiClient.getStrings(session).getCountryCode());
            phoneTextInputLayout.setHint(ApiClient.getStrings(session).getPhone());
            msgTextInputLayout.setHint(ApiClient.getStrings(session).getWriteMessage());
            btnSubmit.setHint(ApiClient.getStrings(session).getSubmit());

            // This runs after the profile country code was written into the same field, so the
            // field always ends up as "+" plus session's code. For example, "44" becomes "+44".
            countryCodeText1.setText("+" + session.getCountryCode());
            // Not focusable but clickable: typing into the field is blocked, and a tap goes to the
            // picker listener, which is given this field.
            countryCodeText1.setFocusable(false);
            countryCodeText1.setClickable(true);
            countryCodeText1.setOnClickListener(new TextPickerListener(this, countryCodeText1));
            // One listener receives every input field, the layout of each field that has one, and
            // the dialog. The country-code field is passed without a layout.
            btnSubmit.setOnClickListener(new SupportSubmitListener(this, emailEditText, emailTextInputLayout,
                    nameEditText, nameTextInputLayout, countryCodeText1, phoneEditText, phoneTextInputLayout,
                    msgEditText, msgTextInputLayout, dialog));
            dialog.show();
        } else if (view.getId() == TermsView.getId()) {
            session.disableClickTemporarily(view);
            session.bounceViewStrong(TermsView);
            final Dialog termsDialog = new Dialog(this, R.style.DialogSlideAnim);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            termsDialog.getWindow().setGravity(Gravity.BOTTOM);
            termsDialog.setContentView(R.layout.design_term_condition);
            ImageView backImgView = termsDialog.findViewById(R.id.backImgView);
            ProgressBar mProgressBar = termsDialog.findViewById(R.id.mProgressBar);
            WebView mWebView = termsDialog.findViewById(R.id.mWebView);
            WebSettings webSettings = mWebView.getSettings();
            // JavaScript is switched on before the fetch is queued, so it is already on whenever
            // the callback uses the web view.
            webSettings.setJavaScriptEnabled(true);
            TextView title = termsDialog.findViewById(R.id.title);
            title.setText(ApiClient.getStrings(session).getTermsAndCondition());
            // The request runs asynchronously. The dialog is shown at once, and the callback is
            // given the progress bar and web view for when the response arrives.
            ApiClient.getApiService().getTermsAndConditions().enqueue(new WebLoadCallbackAlt(this, mProgressBar, mWebView));
            backImgView.setOnClickListener(new SupportDismissListener(this, termsDialog));
            termsDialog.show();

        } else if (view.getId() == PrivacyView.getId()) {
            session.disableClickTemporarily(view);
            session.bounceViewStrong(PrivacyView);
            final Dialog privacyDialog = new Dialog(this, R.style.DialogSlideAnim);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            privacyDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Privacy reuses the terms layout. Only the title, the fetch call and the callback
            // class differ: WebLoadCallback here, WebLoadCallbackAlt for terms.
            privacyDialog.setContentView(R.layout.design_term_condition);
            ImageView backImgView = privacyDialog.findViewById(R.id.backImgView);
            TextView title = privacyDialog.findViewById(R.id.title);
            title.setText(ApiClient.getStrings(session).getPrivacyPolicy());
            ProgressBar mProgressBar = privacyDialog.findViewById(R.id.mProgressBar);
            WebView mWebView = privacyDialog.findViewById(R.id.mWebView);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            ApiClient.getApiService().getPrivacyPolicy().enqueue(new WebLoadCallback(this, mProgressBar, mWebView));
            backImgView.setOnClickListener(new SupportDialogListener(this, privacyDialog));
            privacyDialog.show();

        } else if (view.getId() == FAQView.getId()) {
            session.disableClickTemporarily(view);
            session.bounceViewStrong(FAQView);
            final Dialog faqDialog = new Dialog(this, R.style.DialogSlideAnim);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            faqDialog.getWindow().setGravity(Gravity.BOTTOM);
            faqDialog.setContentView(R.layout.design_faq);
            ImageView backImgView = faqDialog.findViewById(R.id.backImgView);
            ProgressBar mProgressBar = faqDialog.findViewById(R.id.mProgressBar);
            RecyclerView mRecyclerView = faqDialog.findViewById(R.id.mRecyclerView);

            TextView faqTitle = faqDialog.findViewById(R.id.faqTitle);
            faqTitle.setText(ApiClient.getStrings(session).getFaq());

            backImgView.setOnClickListener(new SupportDialogDismissListener(this, faqDialog));
            // The FAQ fetch is queued after the close listener is set, and its callback gets the
            // progress bar and the RecyclerView.
            ApiClient.getApiService().getFAQ().enqueue(new SupportListCallback(this, mProgressBar, mRecyclerView));
            faqDialog.show();
        } else if (view.getId() == backImgView.getId()) {
            toggleMenuArea();
        }

    }

    /**
     * Order matters. The layout must be set before ButterKnife.bind and findViewById, and
     * requireNonNull throws if the theme supplies no action bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.hide();
        // ButterKnife.bind finds SupportActivity_ViewBinding by name and fills every @BindView
        // field from the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());
        // session must exist before any string lookup, animation or click below, since all of
        // them go through it.
        session = new AppUtils(this);
        sessionKey = session.getPortalToken();
        viewController = new ProgressDialogHelper(this, session);

        TextView headerText = findViewById(R.id.titleText);
        headerText.setText(ApiClient.getStrings(session).getContactSupport());
        TextView contactText = findViewById(R.id.contactSupportText);
        contactText.setText(ApiClient.getStrings(session).getContactSupport());
        TextView termsText = findViewById(R.id.tandcText);
        termsText.setText(ApiClient.getStrings(session).getTermsAndCondition());
        TextView privacyText = findViewById(R.id.privacyText);
        privacyText.setText(ApiClient.getStrings(session).getPrivacyPolicy());
        TextView faqText = findViewById(R.id.faqText);
        faqText.setText(ApiClient.getStrings(session).getFaqs());
        TextView title = findViewById(R.id.title);
        title.setText(ApiClient.getStrings(session).getSupport());
        TextInputEditText emailText = findViewById(R.id.emailText);
        emailText.setHint(ApiClient.getStrings(session).getEmailAddress());
        TextInputLayout mTextInputLayoutTwo = findViewById(R.id.mTextInputLayoutTwo);
        mTextInputLayoutTwo.setHint(ApiClient.getStrings(session).getWriteMessage());
        // btnSubmit here is the bound CircularProgressButton of the main layout, not the
        // MaterialButton inside the contact dialog.
        btnSubmit.setText(ApiClient.getStrings(session).getSubmit());

        // All five targets share this activity as listener, which is why onClick dispatches by id.
        supportView.setOnClickListener(this);
        TermsView.setOnClickListener(this);
        PrivacyView.setOnClickListener(this);
        FAQView.setOnClickListener(this);
        backImgView.setOnClickListener(this);
        startEntranceAnimations();
    }

    /**
     * The row delays rise in steps of 20, from 40 to 100, so supportView is handled first and
     * FAQView last, at the same 100 given to the animation view.
     */
    public final void startEntranceAnimations() {
        session.hideViewThenRun(mLottieAnimationView, 100, R.anim.fadein);
        session.hideViewDelayed(supportView, 40);
        session.hideViewDelayed(TermsView, 60);
        session.hideViewDelayed(PrivacyView, 80);
        session.hideViewDelayed(FAQView, 100);
    }

    // Shows the menu again if it is hidden, otherwise leaves the screen
    public final void toggleMenuArea() {
        // Only a GONE menuArea takes the restore branch; VISIBLE or INVISIBLE both finish the
        // screen.
        if (menuArea.getVisibility() == View.GONE) {
            supportMailView.setVisibility(View.GONE);
            session.hideViewDelayed(menuArea, 10);
            session.hideViewThenRun(mLottieAnimationView, 20, R.anim.enter);
            // Loads the support.json asset into the view before starting playback.
            mLottieAnimationView.setAnimation("support.json");
            mLottieAnimationView.playAnimation();
        } else {
            finish();
            // Called right after finish so that the exit uses these slide animations instead of
            // the default ones.
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1024 is handled; any other code goes to super alone. RESULT_OK clears
        // the shared AppState.isBusy flag. Any other result shows a toast, and finishAffinity
        // closes this activity and the ones below it in the task that share its affinity.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {

                AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same toggle as the back icon, so the first press can bring the
        // menu back instead of leaving.
        toggleMenuArea();
    }
}
