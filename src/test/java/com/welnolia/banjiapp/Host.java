package com.welnolia.banjiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.helpers2.AppUtils;
import app.net.model.user.LoginData;
import app.network.ApiClient;
import com.welnolia.banjiapp.ui.LauncherActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/**
 * What the tests need of the host: the stub server on loopback, time for the main looper while
 * replies arrive, and a user signed in the way the sign-in screen leaves one.
 */
public final class Host {

    private Host() {
    }

    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Runs the main looper until done holds, for at most ten seconds; returns done's last value. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Whether a text view under root shows the text (snackbars, dialogs, screens). */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The next activity that the given one started, waiting for it while replies arrive. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next Intent the activity started for the screen (any screen for null), skipping others. */
    public static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (screen == null || (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()))) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /**
     * Starts the launcher as the program does (settings and labels from the server) and returns
     * the Intent it starts next: the dashboard for a signed-in user.
     */
    public static Intent launch() {
        return nextStarted(Robolectric.buildActivity(LauncherActivity.class).setup().get());
    }

    /**
     * Registers the email at the stub server and stores the token, user id and profile as the
     * launcher does after a sign-in.
     */
    public static AppUtils signIn(String email) throws Exception {
        HashMap<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", "Secret#123");
        body.put("profileName", "Test User");
        body.put("deviceId", "test-device");
        body.put("deviceName", "Robolectric");
        LoginData login = ApiClient.getAuthApi().register(body).execute().body().getData();
        AppUtils appUtils = new AppUtils(RuntimeEnvironment.getApplication());
        appUtils.savePreference("PORTAL_TOKEN", login.getToken());
        appUtils.savePreference("PORTAL_USER_ID", login.getUserId());
        appUtils.saveUserProfile(ApiClient.getApiService().getProfileView(login.getToken()).execute().body());
        return appUtils;
    }

    /** Acts as another signed-in user: stores their token and profile as the sign-in leaves them. */
    public static void actAs(String token) throws Exception {
        AppUtils appUtils = new AppUtils(RuntimeEnvironment.getApplication());
        appUtils.savePreference("PORTAL_TOKEN", token);
        appUtils.saveUserProfile(ApiClient.getApiService().getProfileView(token).execute().body());
    }
}
