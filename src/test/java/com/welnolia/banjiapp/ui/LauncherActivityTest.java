/*
 * Checks the three ways the launcher leaves its start. A signed-out user gets onboarding and then
 * the sign-in screen, a signed-in user goes to the dashboard, and with the stub server stopped a
 * dialog reports a connection issue. Each test builds LauncherActivity under Robolectric and waits
 * on the main looper while replies arrive.
 */
package com.welnolia.banjiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.portal.activity.WelnoliaAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.helpers2.AppUtils;
import stubserver.StubServer;

/** The start: settings and labels from the server, then sign-in or the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void signedOutUserSeesOnboardingThenSignIn() throws Exception {
        Host.startServer();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View onboarding = activity.findViewById(R.id.onboarding_layout);
        assertTrue(Host.waitFor(() -> onboarding.getVisibility() == View.VISIBLE));
        // The labels downloaded at start are stored as JSON under LABEL_DATA; the check only asks
        // that an EN entry is present.
        assertTrue(new AppUtils(activity).getPreference("LABEL_DATA").contains("\"EN\""));

        // onFinishButton is called directly rather than from a click, so there is no view to pass.
        activity.onFinishButton(null);
        Intent next = Host.nextStarted(activity);
        assertEquals(WelnoliaAuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserOpensDashboard() throws Exception {
        Host.startServer();
        Host.signIn("start@example.com");
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = Host.nextStarted(activity);
        assertEquals(HomeNavigationActivity.class.getName(), next.getComponent().getClassName());
        // Building the dashboard from that Intent checks that it sets up without throwing.
        Robolectric.buildActivity(HomeNavigationActivity.class, next).setup();
    }

    @Test
    public void unreachableServerShowsConnectionError() {
        // Stopping the server before the launcher runs makes its requests fail, which is what
        // brings up the connection dialog.
        StubServer.stop();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals(activity.getString(R.string.CONNECTION_ISSUE),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
