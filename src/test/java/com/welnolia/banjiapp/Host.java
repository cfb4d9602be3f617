package com.welnolia.banjiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.time.Duration;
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

    /** Like waitFor, but the main looper's clock moves on 200 ms a round, so delayed steps come due. */
    public static boolean waitLater(BooleanSupplier done) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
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
     * The host's document picker: the content Uri it hands back for a file, whose provider gives
     * the file's type, name and size and whose bytes the content resolver serves.
     */
    public static Uri picked(File file) {
        Robolectric.setupContentProvider(PickerProvider.class, "host.picker");
        Uri uri = Uri.parse("content://host.picker" + file.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** The provider behind picked(File). */
    public static class PickerProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return URLConnection.guessContentTypeFromName(uri.getPath());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File file = new File(uri.getPath());
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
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
