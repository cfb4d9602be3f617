/*
 * Tracks every activity through Application lifecycle callbacks, keeping a static reference to the
 * foreground one, a count of started activities and an inactivity timer. The timer starts when
 * that count drops to zero outside a configuration change. On creation and on each resume,
 * checkSession runs: when a stored portal token and a profile user id exist, it builds a new
 * SocketClient and enqueues an access-plan request. It then exits the process unless the package
 * reports a Play Store install. Activity creation and resume can raise a biometric prompt through
 * showBiometricPrompt, whose outcome arrives in the BiometricCallback methods: success clears
 * AppState.isBusy, fallbacks open the device credential screen, and cancellation, failure,
 * internal error and missing permission close the task and exit.
 */
package com.welnolia.banjiapp;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;
import com.welnolia.banjiapp.ui.FileLogsActivity;
import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;
import com.welnolia.banjiapp.ui.ImageCropperActivity;
import com.welnolia.banjiapp.ui.LauncherActivity;
import com.welnolia.banjiapp.ui.MapsActivity;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.welnolia.banjiapp.ui.RecentActivity;
import com.welnolia.banjiapp.ui.SignatureActivity;
import com.welnolia.banjiapp.ui.SupportActivity;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.welnolia.banjiapp.ui.bin.BinActivity;
import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;
import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.welnolia.banjiapp.ui.share.SharedActivity;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.lifecycle.LifecycleOwner;
import app.network.ApiClient;


import app.base.AppExitTask;
import app.base.ConnectionStateObserver;
import app.base.ResponseCallback;
import app.base.SecuritySettingsDialogListener;
import app.base.SecuritySettingsListener;
import app.base.SplashCountdownTimer;
import app.files.dialog.NoConnectionDialog;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.helpers2.NetworkLiveData;
import app.core.base.helpers2.biometric.BiometricCallback;
import app.core.base.helpers2.biometric.BiometricPromptBuilder;
import app.socket.SocketClient;

import org.json.JSONException;

public class BaseApp extends Application implements Application.ActivityLifecycleCallbacks, BiometricCallback {

    /**
     * Set in onCreate, so static code and the toasts below can reach a Context that does not
     * depend on any activity.
     */
    public static Context appContext;
    /**
     * Updated in the created, started, resumed and paused callbacks, so after a pause it can still
     * point at the activity that is leaving; prompts, dialogs and every exit path act on it.
     */
    public static Activity currentActivity;

    /**
     * Filled in onCreate from the "PORTAL_TOKEN" preference and left empty when none is stored;
     * checkSession and showBiometricPrompt read the token from sessionManager, not from this
     * field.
     */
    public String portalToken = "";
    public SocketClient socketClient;

    public CountDownTimer inactivityTimer;
    /**
     * Starts minus stops; zero means no activity of this process is started.
     */
    private int startedActivityCount = 0;
    /**
     * Remembers an activity already prompted in onActivityCreated, so that activity's first
     * onActivityResumed does not prompt a second time; cleared on every resume.
     */
    private Activity promptedOnCreate;

    /**
     * Replaced on every showBiometricPrompt call that reaches the builder;
     * onAuthenticationCancelled cancels whichever instance is current.
     */
    public BiometricPromptBuilder biometricPrompt;
    public AppUtils sessionManager;
    public NoConnectionDialog loadingDialog;
    public boolean isLocked = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other step so the static context is ready for anything constructed
        // afterwards.
        appContext = getApplicationContext();
        sessionManager = new AppUtils(BaseApp.this);
        // From here on this class receives the lifecycle callbacks of every activity in the
        // process.
        registerActivityLifecycleCallbacks(this);

        // A builder with no detections enabled yields a policy that checks nothing, and it
        // replaces any VM policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The null check keeps portalToken at its empty default when no token has been stored.
        if (sessionManager.getPreference("PORTAL_TOKEN") != null) {
            portalToken = sessionManager.getPreference("PORTAL_TOKEN");
        }

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // The same check that runs on each resume, so the process can end here at startup.
        checkSession();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Toast.makeText(appContext, "Application running on low memory", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
        // Facebook login screens and LauncherActivity get no connectivity dialog or observer.
        // Every other activity is cast to LifecycleOwner here, so a new activity that cannot take that cast
        // throws from this callback.
        if (!(activity instanceof CustomTabMainActivity) && !(activity instanceof FacebookActivity) && !(activity instanceof CustomTabActivity) && !(activity instanceof LauncherActivity)) {
            // A new dialog and observer are made for each qualifying activity; loadingDialog holds
            // only the latest. Observing with the activity as LifecycleOwner ties the observer to
            // that activity's lifecycle.
            loadingDialog = new NoConnectionDialog(currentActivity, R.style.DialogSlideAnimTransparent, sessionManager);
            NetworkLiveData networkLiveData = new NetworkLiveData(getApplicationContext());
            networkLiveData.observe((LifecycleOwner) currentActivity, new ConnectionStateObserver(this));

        }

        // While busy, the new activity is prompted at once and recorded so its first resume skips
        // the prompt.
        if (AppState.isBusy) {
            promptedOnCreate = activity;
            showBiometricPrompt();
        }

        // HomeNavigationActivity is also prompted when not busy; the two conditions exclude each
        // other, so a creation triggers at most one prompt.
        if (!AppState.isBusy && currentActivity instanceof HomeNavigationActivity){
            showBiometricPrompt();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Android starts the incoming activity before stopping the outgoing one, so moving between
        // this app's screens keeps the count above zero.
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Any resume within the timer window stops the countdown; the field is not cleared, so a
        // later cancel reaches the same stopped timer.
        if (inactivityTimer != null) inactivityTimer.cancel();

        // Example: activity A is created while busy, so it is prompted and promptedOnCreate
        // becomes A; A's first resume skips the prompt, but a later resume of A while still busy
        // prompts again because the field was cleared.
        if (AppState.isBusy && activity != promptedOnCreate)
            showBiometricPrompt();
        promptedOnCreate = null;

        // Runs on every resume, so each resume can build a new SocketClient, send a new
        // access-plan request, or exit the process.
        checkSession();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = activity;

        // Every pause disconnects the socket, even when switching between this app's own
        // activities; checkSession on the next resume builds a new SocketClient.
        if (socketClient != null && socketClient.socket != null) {
            socketClient.socket.disconnect();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Only delegates to the Application implementation.
        super.startActivity(intent);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // The app left the foreground: start the inactivity timer (five minutes)
        if (startedActivityCount <= 0 && !activity.isChangingConfigurations()) {
            // With isBusy cleared, a later resume does not prompt unless the flag is set again.
            AppState.isBusy = false;
            // Skipping configuration changes keeps a rotation, which stops and restarts the
            // activity, from starting the timer.
            inactivityTimer = new SplashCountdownTimer(BaseApp.this, 300000, 1000L);
            inactivityTimer.start();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void showBiometricPrompt() {
        // Only these activity types get a prompt; for any other, including LauncherActivity, the
        // method does nothing.
        if (currentActivity instanceof ImageCropperActivity || currentActivity instanceof ShareWithUsernameActivity
                || currentActivity instanceof ChoosePricingPlanActivity || currentActivity instanceof HomeNavigationActivity
                || currentActivity instanceof ProfileActivity || currentActivity instanceof ViewFilesDetailsActivity || currentActivity instanceof FullscreenDetailsActivity
                || currentActivity instanceof MapsActivity
                || currentActivity instanceof SupportActivity || currentActivity instanceof SharedActivity || currentActivity instanceof SignatureActivity
                || currentActivity instanceof ArchiveFolderDetailActivity || currentActivity instanceof MoveFileActivity
                || currentActivity instanceof BinActivity || currentActivity instanceof RecentActivity
                || currentActivity instanceof AddNewVersionActivity
                || currentActivity instanceof ContractSharedWithMeActivity || currentActivity instanceof UploadContractSubFolderActivity
                || currentActivity instanceof FileLogsActivity || currentActivity instanceof SharedWithMeSubFolderActivity
                || currentActivity instanceof SharedByMeSubFolderActivity) {
            // Any exception while building or starting the prompt is printed and swallowed, so the
            // activity continues unprompted.
            try {

                String token = sessionManager.getPortalToken();
                String name = "";
                // The greeting name is read only when a non-empty portal token exists.
                if (token != null && !token.equalsIgnoreCase("")) {
                    try {
                        // JSONObject.getString throws JSONException when the key is absent, which
                        // leaves name empty.
                        if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                            name = sessionManager.getUserProfile().getString("name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        name = "";
                    }
                }

                BiometricPromptBuilder.Builder builder = new BiometricPromptBuilder.Builder(currentActivity);
                builder.title = getString(R.string.biometric_title);
                builder.subtitle = "";
                // Example: with name "Ana" the text is "Hi Ana. " followed by the description
                // string; with an empty name it is the description alone.
                builder.description = name.equalsIgnoreCase("") ? ""+getString(R.string.biometric_description) : "Hi " + name + ". " + getString(R.string.biometric_description);
                builder.negativeButtonText = getString(R.string.biometric_negative_button_text);

                // The prompt object is replaced even when the checks below stop authentication
                // from starting.
                biometricPrompt = new BiometricPromptBuilder(builder);

               // Authentication needs both the secure setting and the profile's "bioMatricAuth"
               // value to equal "1"; otherwise no prompt appears and isBusy keeps its value.
               if (sessionManager.getSecurePreference("SETTINGS_BIOMETRIC_VERIFICATION").equalsIgnoreCase("1")) {
                    String bioMatricAuth = "";
                    try {
                        if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("bioMatricAuth") != null) {
                            bioMatricAuth = sessionManager.getUserProfile().getString("bioMatricAuth");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (bioMatricAuth.equalsIgnoreCase("1")) {
                        // Passing this routes every outcome to the BiometricCallback methods of
                        // this class.
                        biometricPrompt.authenticate(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final void checkSession() {
        // A missing profile or a JSONException yields an empty userId, which skips both the socket
        // and the request.
        if (sessionManager.getPortalToken() != null && !sessionManager.getPortalToken().equalsIgnoreCase("")) {
            String userId;
            try {
                if (sessionManager.getUserProfile() != null) {
                    userId = sessionManager.getUserProfile().getString("_id");
                } else {
                    userId = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                userId = "";
            }

            if (userId != null && !userId.equalsIgnoreCase("")) {
                // Each call replaces the field, and onActivityPaused disconnects whichever client
                // is stored at that time.
                socketClient = new SocketClient(sessionManager, userId);

                // The access-plan response is handled by ResponseCallback, which receives this
                // application.
                ApiClient.getApiService().getAccessPlan(sessionManager.getPortalToken()).enqueue(new ResponseCallback(BaseApp.this));
            }
        }

       // Runs whether or not a session exists, on startup and on every resume; a false result ends
       // the process immediately.
       if (!sessionManager.isInstalledFromPlayStore(getApplicationContext()))
            System.exit(0);
    }


    @Override
    public void onBiometricNotSupported() {
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // The credential screen's result goes to the current activity's onActivityResult under
        // request code 1024, not to this class. The intent is null when the device has no secure
        // lock screen, and starting it then throws into the catch branch.
        Intent intent = km.createConfirmDeviceCredentialIntent("", "Confirm your identity");
        try {
            currentActivity.startActivityForResult(intent, 1024);
        } catch (Exception e) {
            e.printStackTrace();

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApp.this);
            // The DEVICE_SECURITY flag is stored before the dialog shows, so the dialog appears
            // once until preferences are cleared; "Not now" only dismisses it.
            if (!sharedPreferences.getBoolean(getString(R.string.DEVICE_SECURITY), false)) {
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(getString(R.string.DEVICE_SECURITY), true);
                editor.apply();
                new MaterialAlertDialogBuilder(currentActivity, R.style.RoundedShapeDialog)
                        .setTitle(R.string.DEVICE_SECURITY_TITLE)
                        .setMessage(getString(R.string.biometric_error_fingerprint_not_available_msg))
                        .setCancelable(false)
                        .setIcon(R.drawable.ic_outline_security_red)
                        .setNegativeButton("Not now", null)
                        .setPositiveButton("Enable", SecuritySettingsListener.INSTANCE)
                        .show();
            }
        }
    }

    @Override
    public void onAuthenticationError(int authenticationError, CharSequence errString) {
        Toast.makeText(appContext, errString, Toast.LENGTH_LONG).show();
        // AppExitTask runs 200 ms later on the looper of the thread that delivered this callback.
        new Handler().postDelayed(new AppExitTask(this), 200L);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationCancelled() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_cancelled), Toast.LENGTH_LONG).show();
        // Order: dismiss the prompt, finish every activity in the task, then kill the process.
        biometricPrompt.cancelAuthentication();
        currentActivity.finishAffinity();
        System.exit(0);
    }

    @Override
    public void onInternalError(String errorMessage) {
        // The error message is dropped; the task closes and the process exits without any toast.
        currentActivity.finishAffinity();
        System.exit(0);
    }

    @Override
    public void onAuthenticationSuccessful() {
        // Clearing the flag stops onActivityResumed from prompting again on later resumes.
        AppState.isBusy = false;
    }

    @Override
    public void onBiometricNotAvailable() {

        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Same flow as onBiometricNotSupported, but "Enable" uses SecuritySettingsDialogListener;
        // both share the DEVICE_SECURITY flag, so whichever dialog shows first suppresses the
        // other.
        Intent intent = km.createConfirmDeviceCredentialIntent("", "Confirm your identity");
        try {
            currentActivity.startActivityForResult(intent, 1024);
        } catch (Exception e) {
            e.printStackTrace();

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApp.this);
            if (!sharedPreferences.getBoolean(getString(R.string.DEVICE_SECURITY), false)) {
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(getString(R.string.DEVICE_SECURITY), true);
                editor.apply();
                new MaterialAlertDialogBuilder(currentActivity, R.style.RoundedShapeDialog)
                        .setTitle(R.string.DEVICE_SECURITY_TITLE)
                        .setMessage(getString(R.string.biometric_error_fingerprint_not_available_msg))
                        .setCancelable(false)
                        .setIcon(R.drawable.ic_outline_security_red)
                        .setNegativeButton("Not now", null)
                        .setPositiveButton("Enable", SecuritySettingsDialogListener.INSTANCE)
                        .show();
            }
        }
    }

    @Override
    public void onPermissionNotGranted() {
        // A missing permission ends the app the same way as a failed authentication.
        currentActivity.finishAffinity();
        System.exit(0);
    }

    @Override
    public void onAuthenticationFailed() {
        currentActivity.finishAffinity();
        System.exit(0);
    }
}
