/*
 * Exercises the profile screen against the stub server: sign-out, QR sharing, bio edit, password
 * change and its refusals, email notifications and two-way settings. Most tests go through open,
 * which signs in a fresh user, launches the app so settings and labels are loaded, and builds
 * ProfileActivity directly. Each change is then checked both in the app's stored session and on
 * the server, by fetching the profile or trying a login. Every test uses its own email, so the
 * accounts registered on the stub server stay apart.
 */
package com.welnolia.banjiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kyleduo.switchbutton.SwitchButton;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivityTest;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.files.dialog.ShareQrDialog;
import app.helpers2.AppUtils;
import app.network.ApiClient;

/** The profile, opened from the dashboard, and its settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * The launch's returned Intent is ignored; it runs so that settings and labels are loaded
     * before the profile screen is built.
     */
    static ProfileActivity open(String email) throws Exception {
        Host.startServer();
        Host.signIn(email);
        Host.launch();
        return Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
    }

    static String serverProfile(AppUtils appUtils, String key) throws Exception {
        // Reads the key straight from the server rather than the stored session, so a check sees
        // what was actually saved there.
        return ApiClient.getApiService().getProfileView(appUtils.getPortalToken()).execute().body().getData().get(key).getAsString();
    }

    static int login(String email, String password) throws Exception {
        HashMap<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        // Only the HTTP status is returned: the tests expect 200 for the current password and 401
        // for a replaced one.
        return ApiClient.getApiService().login(body).execute().code();
    }

    /** The next Intent the app started for the given screen, passing over others (the first-run intro). */
    static Intent started(Activity from, Class<?> screen) {
        Intent next;
        // Host.nextStarted gives null when nothing starts within its wait, which ends the loop
        // with null; otherwise screens other than the wanted one are skipped.
        do {
            next = Host.nextStarted(from);
        } while (next != null && !next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    @Test
    public void signOutClearsTokenAndReturnsToLauncher() throws Exception {
        Host.startServer();
        AppUtils appUtils = Host.signIn("signout@example.com");
        // The token is kept before sign-out so the test can check afterwards that the server no
        // longer accepts it.
        String token = appUtils.getPortalToken();
        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class, Host.launch()).setup().get();
        // Each round moves the clock 100 ms before looking for the profile image, since the
        // dashboard's views can depend on delayed steps.
        assertTrue(Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.findViewById(R.id.userProfileImage) != null;
        }));
        home.findViewById(R.id.userProfileImage).performClick();
        Intent next = started(home, ProfileActivity.class);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        // The sign-out click opens a confirm dialog whose positive button is pressed next.
        profile.signOutView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(started(profile, LauncherActivity.class) != null);
        // Sign-out must both empty the stored token and end it on the server, which then answers
        // the old token with 401.
        assertEquals("", appUtils.getPortalToken());
        assertEquals(401, ApiClient.getApiService().getProfileView(token).execute().code());
    }

    @Test
    public void fileQrCodeAfterTheProfileQrCodeIsAShare() throws Exception {
        ProfileActivity profile = open("profile-qr@example.com");
        profile.shareProfileImg.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareQRCodeText).performClick();
        // qrImageView is read through the class, as a static field; the wait ends once a QR
        // drawable has been set.
        assertTrue(Host.waitFor(() -> ShareQrDialog.qrImageView.getDrawable() != null));

        // The profile's QR dialog stays among the shown dialogs while a file is uploaded with the
        // same session and its details screen opened.
        ViewFilesDetailsActivity details = ViewFilesDetailsActivityTest.open(ViewFilesDetailsActivityTest.upload(
                profile.session.getPortalToken(), "", "lease.txt", "Lease\n".getBytes(), null), "lease.txt");
        details.findViewById(R.id.shareImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareQRCodeText).performClick();
        // reduce keeps the last ShareQrDialog shown, which is the file's rather than the profile's
        // opened earlier.
        ShareQrDialog qr = (ShareQrDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareQrDialog).reduce((a, b) -> b).get();
        // the file's share sheet with its settings, not the profile's bare code
        assertEquals(View.VISIBLE, qr.additionalSettingText.getVisibility());
    }

    @Test
    public void showsProfileAndSavesBio() throws Exception {
        ProfileActivity profile = open("bio@example.com");
        // Test User is the profile name that Host.signIn registers.
        assertEquals("Test User", profile.ownerText.getText().toString());
        profile.profileView.performClick();
        Dialog account = profile.accountDialog;
        account.findViewById(R.id.editText).performClick();
        // In edit mode the name field stays disabled; only the bio is typed into.
        assertFalse(account.findViewById(R.id.nameEditText).isEnabled());
        ((TextView) account.findViewById(R.id.bioEditText)).setText("Keeps every receipt");
        account.findViewById(R.id.btnSubmit).performClick();
        // Polls profileValue until it shows the new bio, then confirms the server holds it as
        // well.
        assertTrue(Host.waitFor(() -> "Keeps every receipt".equals(profile.profileValue("bio"))));
        assertEquals("Keeps every receipt", serverProfile(profile.session, "bio"));
    }

    @Test
    public void changedPasswordRefusesTheOldOne() throws Exception {
        ProfileActivity profile = open("pass@example.com");
        profile.changePasswordView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.oldPasswordText)).setText("Secret#123");
        ((TextView) dialog.findViewById(R.id.newPasswordText)).setText("Newer#4567");
        ((TextView) dialog.findViewById(R.id.confirmPasswordText)).setText("Newer#4567");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // An emptied old-password field is taken as the sign that the change went through.
        assertTrue(Host.waitFor(() -> ((TextView) dialog.findViewById(R.id.oldPasswordText)).getText().length() == 0));
        // Secret#123 is the password Host.signIn registers; after the change it must give 401 and
        // the new one 200.
        assertEquals(401, login("pass@example.com", "Secret#123"));
        assertEquals(200, login("pass@example.com", "Newer#4567"));
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongOldPassword() throws Exception {
        ProfileActivity profile = open("wrongpass@example.com");
        profile.changePasswordView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.oldPasswordText)).setText("Secret#123");
        ((TextView) dialog.findViewById(R.id.newPasswordText)).setText("Newer#4567");
        ((TextView) dialog.findViewById(R.id.confirmPasswordText)).setText("Newer#4568");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The mismatch is caught without a wait: the error dialog is there at once, holding the
        // mismatch text from ApiClient.getStrings.
        assertEquals(ApiClient.getStrings(profile.session).getPasswordMismatch(), message(ShadowDialog.getLatestDialog()));

        ((TextView) dialog.findViewById(R.id.oldPasswordText)).setText("Guess#0000");
        ((TextView) dialog.findViewById(R.id.confirmPasswordText)).setText("Newer#4567");
        // Now the confirmation matches but the old password is wrong, so the refusal arrives later
        // and is waited for.
        dialog.findViewById(R.id.btnSubmit).performClick();
        String refused = ApiClient.getStrings(profile.session).getSomethingWentWrongHint();
        assertTrue(Host.waitFor(() -> refused.equals(message(ShadowDialog.getLatestDialog()))));
        // The original password still logs in, so neither refused attempt changed it.
        assertEquals(200, login("wrongpass@example.com", "Secret#123"));
    }

    static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Returns null for a dialog without a standard message view, which keeps the polled
        // comparison above false instead of throwing.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void notificationsTurnOffAfterConfirm() throws Exception {
        ProfileActivity profile = open("notify@example.com");
        profile.preferenceView.performClick();
        SwitchButton notifications = profile.emailNotificationSwitch;
        // A newly registered user starts with email notifications on.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait ends when the field refers to a different SwitchButton than before, and that
        // new switch must be off.
        assertTrue(Host.waitFor(() -> profile.emailNotificationSwitch != notifications));
        assertTrue(!profile.emailNotificationSwitch.isChecked());
        assertTrue(serverProfile(profile.session, "notification").contains("false"));
    }

    @Test
    public void twoWayNeedsPhone() throws Exception {
        ProfileActivity profile = open("nophone@example.com");
        profile.preferenceView.performClick();
        // The new user has no phone number, so turning two-way on must show the phone-required
        // text in the dialog and leave the server at 0.
        profile.preferencesDialog.findViewById(R.id.twoWaySwitch).performClick();
        String needed = ApiClient.getStrings(profile.session).getPhoneRequired();
        assertTrue(Host.waitFor(() -> Host.shows(profile.preferencesDialog.getWindow().getDecorView(), needed)));
        assertEquals("0", serverProfile(profile.session, "twoWay"));
    }

    @Test
    public void twoWayToggleReachesServer() throws Exception {
        ProfileActivity profile = open("twoway@example.com");
        HashMap<String, Object> phone = new HashMap<>();
        phone.put("mobile", "5550100");
        phone.put("country_code", "+1");
        // The phone is saved by API and the returned profile stored in the session, so the
        // preferences dialog sees a phone when the switch is turned.
        profile.session.saveUserProfile(ApiClient.getApiService().updateProfileView(phone, profile.session.getPortalToken()).execute().body());
        profile.preferenceView.performClick();
        SwitchButton twoWay = profile.preferencesDialog.findViewById(R.id.twoWaySwitch);
        twoWay.performClick();
        // Polls until the stored profile holds twoWay 1, then checks the server and the switch
        // itself.
        assertTrue(Host.waitFor(() -> "1".equals(profile.profileValue("twoWay"))));
        assertEquals("1", serverProfile(profile.session, "twoWay"));
        assertTrue(twoWay.isChecked());
    }
}
