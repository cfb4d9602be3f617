/*
 * Checks that labels fetched by LauncherActivity reach AppLoginActivity's title and sign-in
 * button. The test waits until the LABEL_DATA preference holds an EN section, then builds the
 * login screen. It compares the screen's texts with the login and sign_in entries read from the
 * stub server's labels.json, so the file and the screen must agree.
 */
package com.welnolia.banjiapp.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.LauncherActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helpers2.AppUtils;

/**
 * The labels that the launcher fetches from the stub server and stores as LABEL_DATA reach the
 * sign-in screen's texts (the portal sign-in that the launcher opens shows none).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLabelsTest {

    @Test
    public void signInScreenShowsServerLabels() throws Exception {
        Host.startServer();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppUtils appUtils = new AppUtils(launcher);
        // The launcher's fetch ends later, so the stored JSON is polled for the "EN" key before
        // the login screen is built to read it.
        assertTrue(Host.waitFor(() -> appUtils.getPreference("LABEL_DATA").contains("\"EN\"")));

        AppLoginActivity activity = Robolectric.buildActivity(AppLoginActivity.class).setup().get();

        // Paths.get resolves against the working directory of the test run.
        JsonObject labels = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/stubserver/labels.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(labels.get("login").getAsString(),
                ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals(labels.get("sign_in").getAsString(),
                ((TextView) activity.findViewById(R.id.btnSignIn)).getText().toString());
    }
}
