/*
 * Runs the launch screen: it shows a splash, fetches global settings from the server, and then
 * either shows onboarding pages or sends the user to the portal login. onCreate sets up Firebase,
 * handles deep links and notification extras through onNewIntent, binds the pager and indicator
 * views, and calls fetchServerSettings. A good settings response stores flags through the session
 * manager and requests language labels with LauncherLoginCallback, while any failure shows a retry
 * dialog. checkFirstLaunch and continueLaunch choose between onboarding and auth. continueLaunch
 * calls launchAuth directly only when fcmToken is non-empty; otherwise it first requests the
 * instance ID through InstanceIdCompleteListener. The auth screen returns on request code 103 with
 * the portal token, which onActivityResult saves before loading the user profile.
 */
package com.welnolia.banjiapp.ui;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.WelnoliaAuthActivity;
import com.welnolia.portal.activity.TwoAuthActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import api.model.settings.SettingsResponse;
import app.helpers2.AppUtils;
import app.ui.pager.NoOpPageTransformer;
import app.ui.listeners.ExitAppListener;
import app.ui.listeners.FcmTokenListener;
import app.ui.listeners.InstanceIdCompleteListener;
import app.ui.listeners.LauncherDialogListener;
import app.ui.listeners.LauncherExitListener;
import app.ui.listeners.LauncherLoginCallback;
import app.ui.listeners.LauncherPageChangeListener;
import app.files.listeners.TabsPagerAdapter;
import app.ui.text.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;
import com.facebook.FacebookSdk;

public class LauncherActivity extends AppCompatActivity {

    public static final int defaultPosition = 0;
    public TextView nextButton;
    public TextView finishButton;
    /**
     * Index of the onboarding page that Next advances from. It starts at 0 and is incremented
     * before each setCurrentItem call in onNextButton.
     */
    public int currentPage = 0;
    public AppUtils sessionManager;
    public CircularProgressIndicator progressBar;


    public ImageView indicator01;
    public ImageView indicator02;
    public ImageView indicator03;
    public ImageView indicator04;
    public ImageView indicator05;
    public ImageView indicator06;
    /**
     * Holds the six indicator views in page order so updateIndicators can index them by page
     * position. It is filled in onCreate, so updateIndicators must not run before that.
     */
    public ImageView[] indicators;
    public ViewPager onboardingPager;
    /**
     * Set to true by onNewIntent when the extras carry verifyKey or a user-kyc messageType, and to
     * false when the intent has no extras at all. Other extras leave it unchanged.
     */
    public boolean launchedFromIntent = false;
    /**
     * Starts empty. continueLaunch treats an empty value as no token yet and requests one before
     * it launches auth.
     */
    public String fcmToken = "";


    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {

        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() != InstallStatus.DOWNLOADED) {
                if (state.installStatus() != InstallStatus.INSTALLED) {
                    state.installStatus();
                }
            }
        }
    };


    /**
     * Static, so listener classes can call it with the activity. It triggers feedback through the
     * session manager, then shows a dialog that cannot be cancelled, so the user must press either
     * Cancel, handled by ExitAppListener, or Retry, handled by LauncherDialogListener.
     */
    public static void showConnectionError(final LauncherActivity launcherActivity) {
        launcherActivity.sessionManager.triggerFeedback(null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherActivity, R.style.RoundedShapeDialog);
        builder.setTitle(launcherActivity.getString(R.string.went_wrong_text));
        builder.setMessage(launcherActivity.getString(R.string.CONNECTION_ISSUE)).setCancelable(false);
        builder.setIcon(R.drawable.ic_error);
        builder.setNegativeButton("Cancel", new ExitAppListener(launcherActivity));
        builder.setPositiveButton("Retry", new LauncherDialogListener(launcherActivity));
        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the auth screen's request code 103 combined with RESULT_OK is handled here. A
        // cancelled login or any other request code does nothing.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // Hides onboarding and shows progress while the profile loads.
            findViewById(R.id.onboarding_layout).setVisibility(View.GONE);
            findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            AppUtils appUtils = sessionManager;
            Objects.requireNonNull(appUtils);
            // The token is saved only when the extra is present and non-empty. For example, a null
            // data Intent or an empty PORTAL_TOKEN skips to the alert below. The return after
            // loadUserProfile keeps that alert from showing after a successful save.
            if (data != null) {
                if (data.getStringExtra("PORTAL_TOKEN") != null) {
                    if (!data.getStringExtra("PORTAL_TOKEN").equalsIgnoreCase("")) {
                        appUtils.savePreference("PORTAL_TOKEN", data.getStringExtra("PORTAL_TOKEN"));
                        appUtils.savePreference("PORTAL_USER_ID", data.getStringExtra("PORTAL_USER_ID"));
                        appUtils.loadUserProfile(true, this);
                        return;
                    }
                }
            }
            appUtils.showAlert("", AppUtils.appContext.getString(R.string.went_wrong_text));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window from being captured in screenshots or shown on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        // Firebase is initialised before onNewIntent and before the instance ID request below.
        // onNewIntent runs here on the launch intent because the system only calls it for intents
        // that arrive later.
        FirebaseApp.initializeApp(this);
        onNewIntent(getIntent());

        Objects.requireNonNull(getSupportActionBar()).hide();
        FacebookSdk.sdkInitialize(getApplicationContext().getApplicationContext());
        sessionManager = new AppUtils(getApplicationContext());

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FcmTokenListener(this));

        Intent intent = getIntent();
        String action = intent.getAction();
        android.net.Uri profileUri = intent.getData();
        // String concatenation turns a null Uri into the text null instead of throwing, so
        // isUserProfileUrl always receives a string, even without deep-link data.
        String profileUrl = profileUri + "";
        if (sessionManager.isUserProfileUrl(profileUrl)) {
            // Strips the profile URL prefix so the rest of the link is passed on as the user name.
            // The launcher then finishes without fetching settings.
            String userName = profileUri.toString().replace("https://files.example/userprofile/", "");
            sessionManager.openPublicProfile(userName, LauncherActivity.this);
            finish();
        } else {
            // Any other incoming link is stored in preferences under dynamicQRLink before the
            // normal launch continues.
            if (profileUri != null) {
                String path = profileUri + "";
                sessionManager.savePreference("dynamicQRLink", path);
            }
            // Clears the cached storage and file-count texts so no earlier values carry into this
            // launch.
            AppState.storageText = null;
            AppState.fileCountText = null;
            nextButton = (TextView) findViewById(R.id.btn_next);
            finishButton = (TextView) findViewById(R.id.btn_finish);
            progressBar = (CircularProgressIndicator) findViewById(R.id.mProgressBar);
            indicator01 = (ImageView) findViewById(R.id.indicator_01);
            indicator02 = (ImageView) findViewById(R.id.indicator_02);
            indicator03 = (ImageView) findViewById(R.id.indicator_03);
            indicator04 = (ImageView) findViewById(R.id.indicator_04);
            indicator05 = (ImageView) findViewById(R.id.indicator_05);
            indicator06 = (ImageView) findViewById(R.id.indicator_06);
            // Array order matches the page index, so indicators[0] belongs to the first page.
            indicators = new ImageView[]{indicator01, indicator02, indicator03, indicator04, indicator05, indicator06};
            // currentPage is still 0 here, so the first indicator starts out selected.
            updateIndicators(currentPage);
            final int color1 = getColor(R.color.white);
            final int color2 = getColor(R.color.white);
            final int color3 = getColor(R.color.white);
            final ArgbEvaluator evaluator = new ArgbEvaluator();
            onboardingPager = (ViewPager) findViewById(R.id.onboarding_viewpager);
            TabsPagerAdapter mPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), 0, sessionManager);
            onboardingPager.setAdapter(mPagerAdapter);
            onboardingPager.setPageTransformer(false, new NoOpPageTransformer());
            onboardingPager.addOnPageChangeListener(new LauncherPageChangeListener(this, color1, color2, color3));
            // The splash stays visible and onboarding stays hidden until checkFirstLaunch decides
            // whether to show it.
            findViewById(R.id.onboarding_layout).setVisibility(View.GONE);
            findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            findViewById(R.id.splashImageView).setVisibility(View.VISIBLE);
            fetchServerSettings();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // verifyKey takes precedence over messageType, so a bundle that carries both only starts
        // TwoAuthActivity.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.getString("verifyKey") != null) {
                launchedFromIntent = true;
                Intent intnt = new Intent(getApplicationContext(), TwoAuthActivity.class);
                intnt.putExtras(bundle);
                // A fresh AppUtils supplies the token because sessionManager may still be null
                // when onCreate calls this method.
                intnt.putExtra("PORTAL_TOKEN", new AppUtils(this).getPortalToken());
                intnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intnt);
            } else if (bundle.getString("messageType") != null) {
                // The comparison ignores case, so user-kyc in any letter case opens the portal
                // profile. Any other message type changes nothing.
                if (bundle.getString("messageType").equalsIgnoreCase("user-kyc")) {
                    launchedFromIntent = true;
                    // onCreate calls this before the session manager is created
                    if (sessionManager == null) {
                        sessionManager = new AppUtils(getApplicationContext());
                    }
                    sessionManager.openPortalProfile(this);
                }
            }
        } else {
            launchedFromIntent = false;
        }
    }


    /**
     * The maintenance check comes first. With isUnderMaintenance equal to 1, nothing is saved and the
     * login call is never made. A non-success response, a null body or a network failure hides the
     * progress and shows the retry dialog.
     */
    public final void fetchServerSettings() {
        // Progress stays visible until a response arrives. Only the error paths hide it; the
        // maintenance and success paths leave it showing.
        progressBar.setVisibility(View.VISIBLE);
        // Retrofit on Android runs these callbacks on the main thread, so the code can touch views
        // directly.
        ApiClient.getApiService().getGlobalSettings().enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                if (response.isSuccessful()) {
                    SettingsResponse settingsResponse = response.body();
                    if (settingsResponse != null) {
                        // An isUnderMaintenance value of 1 shows the server maintenance sheet instead of continuing
                        if (settingsResponse.getData().getUnderMaintenance() == 1) {
                            Dialog builder = new Dialog(LauncherActivity.this, R.style.DialogSlideAnim);
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE);
                            builder.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            // Bottom gravity together with the slide style makes the dialog act as
                            // a bottom sheet. Because it cannot be cancelled, its close button is
                            // the only way to dismiss it.
                            builder.getWindow().setGravity(Gravity.BOTTOM);
                            builder.setCancelable(false);
                            builder.setContentView(R.layout.design_server_maintenance);
                            TextView title = builder.findViewById(R.id.title);
                            title.setText(ApiClient.getStrings(sessionManager).getServerUnavailable());
                            TextView subtitle = builder.findViewById(R.id.subtitle);
                            subtitle.setText(ApiClient.getStrings(sessionManager).getServerUnavailableDescription());
                            Button closeButton = builder.findViewById(R.id.closeButton);
                            closeButton.setOnClickListener(new LauncherExitListener(LauncherActivity.this, builder));
                            builder.show();
                            return;
                        }
                        // Each value is stored as text by appending an empty string, so a numeric
                        // flag of 1 is saved as the text 1.
                        sessionManager.saveEncryptedPref("isContractEnable", settingsResponse.getData().getContractEnabled() + "");
                        sessionManager.saveEncryptedPref("isArchiveEnable", settingsResponse.getData().getContractEnabled() + "");
                        sessionManager.saveEncryptedPref("SETTINGS_OTP_VERIFICATION", settingsResponse.getData().getOtp() + "");
                        sessionManager.saveEncryptedPref("SETTINGS_BIOMETRIC_VERIFICATION", settingsResponse.getData().getFingerprint() + "");
                        sessionManager.saveEncryptedPref("SETTINGS_EMAIL", settingsResponse.getData().getMail() + "");
                        // The upload limit is fixed at 30 here instead of being read from the
                        // response.
                        sessionManager.saveEncryptedPref("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT", "30");
                        sessionManager.saveEncryptedPref("SETTINGS_STRIPE_ENABLE", settingsResponse.getData().getStripeEnabled() + "");
                        sessionManager.saveEncryptedPref("digitalTwin", settingsResponse.getData().getDigitalTwin() + "");
                        // Language labels are requested only after the settings are stored, and
                        // LauncherLoginCallback takes the next step with this activity.
                        ApiClient.getApiService().GetlanguageLabels().enqueue(new LauncherLoginCallback(LauncherActivity.this));
                        return;
                    }
                }
                // Reached when the response code is not a success or the body is null.
                progressBar.setVisibility(View.GONE);
                showConnectionError(LauncherActivity.this);
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable th) {
                progressBar.setVisibility(View.GONE);
                showConnectionError(LauncherActivity.this);
            }
        });
    }


    /**
     * Passes the FCM token and the vendor_app extra to the portal login. Request code 103 must
     * match the check in onActivityResult, or the returned token is ignored.
     */
    public final void launchAuth() {
        Intent intent = new Intent(LauncherActivity.this, WelnoliaAuthActivity.class);
        intent.putExtra("FCM_TOKEN", fcmToken);
        intent.putExtra("vendor_app", "banji");
        startActivityForResult(intent, 103);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    /**
     * Stores HAPTIC_TOUCH as 1 on every call. The first-launch flag defaults to false, so on the
     * first run it is set to true and onboarding is shown instead of going on. On every later run,
     * continueLaunch is called straight away.
     */
    public final void checkFirstLaunch() {
        sessionManager.savePreference("HAPTIC_TOUCH", "1");
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirstLaunch = mSettings.getBoolean(getString(R.string.PREF_FIRST_TIME_LAUNCHER), false);
        if (!isFirstLaunch) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putBoolean(getString(R.string.PREF_FIRST_TIME_LAUNCHER), true);
            // The flag is written before the user goes through onboarding, so leaving the app
            // partway through skips onboarding on the next launch.
            editor.apply();
            findViewById(R.id.onboarding_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.splashImageView).setVisibility(View.GONE);
        } else {
            continueLaunch();
        }
    }


    /**
     * Called from checkFirstLaunch and from both onboarding buttons.
     */
    public final void continueLaunch() {
        if (fcmToken.equalsIgnoreCase("")) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new InstanceIdCompleteListener(this));
        } else {
            launchAuth();
        }
    }


    /**
     * Marks only the indicator at posotion as selected and replays a fade-in on every indicator. A
     * position outside 0 to 5 leaves all six unselected. Both sessionManager and indicators must
     * already be set, which onCreate does before its first call.
     */
    public final void updateIndicators(int posotion) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == posotion ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
            sessionManager.hideViewThenRun(indicators[i], 0, R.anim.fadein);
        }
        // Quit if the installation check fails
        if (!sessionManager.isInstalledFromPlayStore(getApplicationContext())) {
            System.exit(0);
        }
    }


    /**
     * After the default back handling, this exits the whole process instead of just finishing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.exit(0);
    }


    /**
     * Skips onboarding: bounces the pressed button, then continues just as Finish does.
     */
    public void onCancelButton(View view) {
        sessionManager.bounceViewStrong(view);
        continueLaunch();
    }


    public void onFinishButton(View view) {
        continueLaunch();
    }


    /**
     * Pre-increments currentPage, so from page 0 the pager moves to page 1. ViewPager keeps the
     * requested item within its page count.
     */
    public void onNextButton(View view) {
        onboardingPager.setCurrentItem(++currentPage, true);
    }


    @Override
    public void onStop() {
        super.onStop();
    }


}
