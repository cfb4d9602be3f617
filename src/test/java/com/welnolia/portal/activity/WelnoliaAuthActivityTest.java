/*
 * Robolectric tests that drive the sign-in screen as the launcher opens it, against a stub server
 * that each test starts with Host.startServer, and then check that the launcher moves on to the
 * dashboard. Most tests first create an account through ApiClient as a different device, then call
 * openSignIn. That helper walks the launcher past onboarding and builds the screen from the intent
 * the launcher started, keeping the launcher and that intent in fields.
 * launcherOpensDashboardAfter needs both fields, so openSignIn must run first. Asynchronous work
 * is awaited with Host.waitFor and is never assumed to be done.
 */
package com.welnolia.portal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welnolia.banjiapp.DeviceGoogleSignIn;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.LauncherActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.util.GeneralUtils;
import stubserver.StubServer;

/** Sign-in as the launcher opens it: register, sign in, forgot password, two-step, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class WelnoliaAuthActivityTest {
    /**
     * Set by openSignIn and read later by launcherOpensDashboardAfter and by tests that check the
     * stored profile.
     */
    private LauncherActivity launcher;
    /**
     * The request intent the launcher started; receiveResult must be given this same intent so the
     * result matches the launcher's pending request.
     */
    private Intent start;

    /** The sign-in screen as the launcher opens it for a signed-out user. */
    private WelnoliaAuthActivity openSignIn() {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waits for the onboarding layout, because finishing onboarding is what makes the launcher
        // start the sign-in screen.
        assertTrue(Host.waitFor(() -> launcher.findViewById(R.id.onboarding_layout).getVisibility() == View.VISIBLE));
        launcher.onFinishButton(null);
        start = Host.nextStarted(launcher);
        WelnoliaAuthActivity auth = Robolectric.buildActivity(WelnoliaAuthActivity.class, start).setup().get();
        // The result is not asserted, so a timeout here does not fail the test; tests that need
        // the Google client wait on it themselves.
        Host.waitFor(() -> auth.googleApiClient != null);
        return auth;
    }

    /** Hands the screen's result back to the launcher and checks that it opens the dashboard. */
    private Intent launcherOpensDashboardAfter(WelnoliaAuthActivity auth) {
        // The screen must finish on its own with RESULT_OK before the launcher is given the
        // result.
        assertTrue(Host.waitFor(auth::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // Passes the screen's result intent to the launcher as the answer to the start request,
        // which is what leads it to start the dashboard.
        shadowOf(launcher).receiveResult(start, Activity.RESULT_OK, shadowOf(auth).getResultIntent());
        Intent next = Host.nextStarted(launcher);
        assertEquals(HomeNavigationActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Fills both fields and clicks the single auth button; whether this registers or signs in
     * depends on which tab was chosen before.
     */
    private static void submit(WelnoliaAuthActivity auth, String email, String password) {
        auth.emailEditText.setText(email);
        auth.passwordEditText.setText(password);
        auth.authButton.performClick();
    }

    /** An account made on another device, which is its primary device; returns that device's token. */
    private static String registerElsewhere(String email) throws Exception {
        HashMap<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", "Secret#123");
        body.put("profileName", "Other Device");
        body.put("deviceId", "other-device");
        body.put("deviceName", "Other phone");
        return ApiClient.getAuthApi().register(body).execute().body().getData().getToken();
    }

    @Test
    public void registerReachesDashboardAndTakenEmailIsRefused() throws Exception {
        Host.startServer();
        // Creating the account here first makes the same email already taken when this device
        // tries to register it.
        registerElsewhere("auth-taken@example.com");
        WelnoliaAuthActivity auth = openSignIn();
        auth.findViewById(R.id.registerTab).performClick();
        submit(auth, "auth-taken@example.com", "Secret#123");
        assertTrue(Host.waitFor(() -> Host.shows(auth.getWindow().getDecorView(), "Email already registered")));

        submit(auth, "auth-new@example.com", "Secret#123");
        // A new email moves the screen on to the account-type step; the second click of
        // authButton, after a name is entered, completes registration.
        assertTrue(Host.waitFor(() -> auth.accountTypeSelectionView.getVisibility() == View.VISIBLE));
        auth.nameEditText.setText("New User");
        auth.authButton.performClick();
        launcherOpensDashboardAfter(auth);
        // The profile stored on the device through AppUtils must carry the newly registered email.
        assertEquals("auth-new@example.com", new AppUtils(launcher).getUserProfile().getString("email"));
    }

    @Test
    public void googleAccountRegistersAndSignsIn() throws Exception {
        Host.startServer();
        WelnoliaAuthActivity auth = openSignIn();
        assertTrue(Host.waitFor(() -> auth.googleApiClient.isConnected()));
        // No toast has appeared by the time the client is connected.
        assertEquals(0, ShadowToast.shownToastCount());
        auth.googleButton.performClick();
        // DeviceGoogleSignIn.answer builds the result for a Google account with this name and
        // email, delivered to the activity the Google button started.
        shadowOf(auth).receiveResult(Host.nextStarted(auth), Activity.RESULT_OK, DeviceGoogleSignIn.answer("Gina Google", "auth-google@example.com"));
        assertTrue(Host.waitFor(() -> auth.accountTypeSelectionView.getVisibility() == View.VISIBLE));
        auth.authButton.performClick();
        launcherOpensDashboardAfter(auth);
        assertEquals("Gina Google", new AppUtils(launcher).getUserProfile().getString("name"));
        assertEquals("auth-google@example.com", new AppUtils(launcher).getUserProfile().getString("email"));
    }

    @Test
    public void wrongPasswordIsRefusedAndRightOneSignsIn() throws Exception {
        Host.startServer();
        registerElsewhere("auth-user@example.com");
        WelnoliaAuthActivity auth = openSignIn();
        submit(auth, "auth-user@example.com", "Wrong#123");
        assertTrue(Host.waitFor(() -> Host.shows(auth.getWindow().getDecorView(), "Invalid email or password")));
        // A refused sign-in leaves the screen open, so the same screen can be used for the second
        // attempt.
        assertFalse(auth.isFinishing());

        submit(auth, "auth-user@example.com", "Secret#123");
        launcherOpensDashboardAfter(auth);
    }

    @Test
    public void forgotPasswordSendsResetLink() throws Exception {
        Host.startServer();
        registerElsewhere("auth-forgot@example.com");
        WelnoliaAuthActivity auth = openSignIn();
        auth.emailEditText.setText("auth-forgot@example.com");
        // The email is typed on the screen and the form's button is clicked without typing, so the
        // confirmation naming that address shows the form used the screen's email.
        auth.forgotText.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.mButton).performClick();
        // The confirmation is a new dialog, so the wait checks that the latest dialog is no longer
        // the form.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog() != null
                && Host.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "A reset link was sent to auth-forgot@example.com")));
        // The stub server records what it sent to each address; a reset message starts with this
        // prefix.
        assertTrue(StubServer.sentCode("auth-forgot@example.com").startsWith("password reset: "));
    }

    @Test
    public void twoStepSignInWaitsForPrimaryDeviceApproval() throws Exception {
        Host.startServer();
        String primaryToken = registerElsewhere("auth-two@example.com");
        HashMap<String, Object> twoAuth = new HashMap<>();
        twoAuth.put("twoAuth", true);
        // The account turns on two-step sign-in with the primary device's token, so any later
        // sign-in elsewhere needs approval.
        ApiClient.getAuthApi().updateTwoAuth(primaryToken, twoAuth).execute();

        WelnoliaAuthActivity auth = openSignIn();
        // Counts portal sockets before signing in; the wait below needs a new one, opened by this
        // device, on which the approval arrives.
        int sockets = StubServer.portalSockets();
        submit(auth, "auth-two@example.com", "Secret#123");
        assertTrue(Host.waitFor(() -> StubServer.portalSockets() > sockets && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.deviceNameText) != null));
        // The approval dialog names the primary device, registered as "Other phone" in
        // registerElsewhere.
        assertTrue(Host.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Other phone"));

        // The primary device opens the request from its notification (the push's extras) and approves.
        Intent request = new Intent(auth, TwoAuthActivity.class);
        // The verify key is the code the stub server sent for this sign-in, and the device id is
        // this device's build fingerprint, which identifies the waiting device.
        request.putExtra("verifyKey", StubServer.sentCode("auth-two@example.com"));
        request.putExtra("deviceId", GeneralUtils.getBuildFingerprint());
        request.putExtra("email", "auth-two@example.com");
        request.putExtra("PORTAL_TOKEN", primaryToken);
        request.putExtra("createdAt", "2026-12-17T10:00:00Z");
        TwoAuthActivity approve = Robolectric.buildActivity(TwoAuthActivity.class, request).setup().get();
        approve.findViewById(R.id.positiveButton).performClick();
        assertTrue(Host.waitFor(approve::isFinishing));

        // This device hears the approval and is asked whether to become the primary device; not now.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton) != null
                && ShadowDialog.getLatestDialog().isShowing()));
        // Declining the offer to become the primary device still completes sign-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        launcherOpensDashboardAfter(auth);
    }

    @Test
    public void signOutFromAnotherDeviceEndsTheSession() throws Exception {
        Host.startServer();
        String otherToken = registerElsewhere("auth-out@example.com");
        WelnoliaAuthActivity auth = openSignIn();
        submit(auth, "auth-out@example.com", "Secret#123");
        Intent dashboard = launcherOpensDashboardAfter(auth);
        // Counts sockets before the dashboard is built, so the wait confirms the dashboard opens
        // its own portal socket.
        int sockets = StubServer.portalSockets();
        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class, dashboard).setup().get();
        assertTrue(Host.waitFor(() -> StubServer.portalSockets() > sockets));
        // The dashboard first starts the intro stepper; taking that intent here leaves only later
        // starts for the check below.
        assertEquals(IntroStepperActivity.class.getName(), Host.nextStarted(home).getComponent().getClassName());

        // The other device signs this one out from its security screen.
        HashMap<String, Object> device = new HashMap<>();
        device.put("deviceId", GeneralUtils.getBuildFingerprint());
        // Signs this device out, named by its fingerprint, using the other device's token.
        ApiClient.getAuthApi().logout(otherToken, device).execute();
        // getNextStartedActivity takes each started intent off the queue, so the loop skips over
        // other starts until it sees the launcher.
        assertTrue(Host.waitFor(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LauncherActivity.class.getName());
        }));
        // After a remote sign-out the stored portal token is an empty string.
        assertEquals("", new AppUtils(home).getPortalToken());
    }
}
