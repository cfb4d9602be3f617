/*
 * Drives the subscription history screen against the stub server. One test buys a plan through the
 * API, reaches the history screen from the profile's subscription entry, checks the listed plan
 * name, and taps the row to save an invoice PDF to external storage. The other test flips the
 * auto-renew switch, confirms the dialog and reads the flag back from the profile endpoint. Both
 * tests start the server and sign in before Host.launch, so each screen is built with a signed-in
 * session already in place.
 */
package com.welnolia.banjiapp.ui.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import stubserver.StubServer;

/** Purchase history from the profile's subscription entry, and a purchase's invoice as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptionActivityTest {

    @Test
    public void historyListsPurchaseAndSavesInvoice() throws Exception {
        Host.startServer();
        AppUtils appUtils = Host.signIn("history@example.com");
        // Billing is set on the stub server before the purchase call, so the stub's billing state
        // is in place when buyPlan runs.
        StubServer.setBillingPaid(true);
        HashMap<String, Object> purchase = new HashMap<>();
        purchase.put("custTokenId", "tok_test");
        purchase.put("planId", "650000000000000000000002");
        purchase.put("isSubscribe", 1);
        // Buying through the API rather than the UI gives the history exactly one purchase, and
        // the later wait for a single child row depends on that.
        assertEquals(200, ApiClient.getService().buyPlan(purchase, appUtils.getPortalToken()).execute().code());
        Host.launch();
        // Storage permissions are granted up front because the invoice is later read back from the
        // external storage directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.subscriptionView.performClick();
        // Host.nextStarted returns the intent the click started, and building the history screen
        // from that same intent keeps whatever extras the profile passed.
        Intent intent = Host.nextStarted(profile);
        MySubscriptionActivity history = Robolectric.buildActivity(MySubscriptionActivity.class, intent).setup().get();
        // The list fills asynchronously, so the test polls until exactly one row is laid out
        // before reading it.
        assertTrue(Host.waitFor(() -> history.recyclerView.getChildCount() == 1));
        TextView planName = history.recyclerView.getChildAt(0).findViewById(R.id.planNameText);
        assertEquals("Personal", planName.getText().toString());

        history.recyclerView.getChildAt(0).performClick();
        // The screen records a file name once the invoice is saved, so waiting for a non-empty
        // name orders the file read after the save.
        assertTrue(Host.waitFor(() -> !history.pdfFileName.isEmpty()));
        File invoice = new File(Environment.getExternalStorageDirectory(), history.pdfFileName);
        // ISO-8859-1 maps each byte to one char, so the first four characters equal the PDF header
        // bytes exactly, whatever binary data follows.
        assertTrue(new String(Files.readAllBytes(invoice.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // The message of the latest dialog must name the saved file.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(invoice.getName()));
    }

    @Test
    public void autoRenewSwitchReachesServer() throws Exception {
        Host.startServer();
        AppUtils appUtils = Host.signIn("renew@example.com");
        Host.launch();
        MySubscriptionActivity history = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        // A fresh account starts with auto-renew off, and the click shows a confirmation dialog
        // before any change is made.
        assertTrue(!history.autoRenewSwitch.isChecked());
        history.autoRenewSwitch.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting on autoRenewEnabled gives the request time to finish before the switch and the
        // server are checked.
        assertTrue(Host.waitFor(() -> history.autoRenewEnabled));
        assertTrue(history.autoRenewSwitch.isChecked());
        // The stored toggle is read back through a separate profile call, so this assertion shows
        // the change reached the server and not only the widget.
        assertEquals("true", ApiClient.getApiService().getProfileView(appUtils.getPortalToken()).execute().body().getData().get("autoRenewToggle").getAsString());
    }
}
