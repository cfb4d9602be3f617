package com.welnolia.banjiapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.welnolia.banjiapp.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.AndroidKeyStore;
import stubserver.StubServer;

/**
 * The README's start: starts the app from its launcher under Robolectric as the host would, with
 * the stub server on this machine, and prints the texts that the screen shows. The host records no
 * store install, so the app's install check closes it at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.Device.class)
public class StartApp {

    public static void main(String[] args) {
        JUnitCore.runClasses(StartApp.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    /** The host's part before the Application starts: its keystore and the manifest's init providers. */
    public static class Device extends BaseApp {
        @Override
        public void onCreate() {
            AndroidKeyStore.install();
            FirebaseApp.initializeApp(this);
            FacebookSdk.sdkInitialize(this);
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Host.waitFor(() -> false);
        print(activity.getWindow().getDecorView());
        StubServer.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
