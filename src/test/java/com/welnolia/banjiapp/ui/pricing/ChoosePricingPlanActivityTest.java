/*
 * Tests the pricing screen: the plan list as the server returns it, card checkout through
 * GenerateTokenActivity, and web checkout through ConfirmPaymentActivity. Both checkout tests read
 * the account's current plan id before and after, and require it to be unchanged. Each checkout
 * screen's result is passed back to the plans screen with receiveResult, which shows the result
 * dialog.
 */
package com.welnolia.banjiapp.ui.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.stripe.android.Stripe;

import app.api.plan.PlanInfo;
import app.network.ApiClient;

/** Plans from the server, and checkout by card and by web page, which the billing stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePricingPlanActivityTest {

    static ChoosePricingPlanActivity open(String email) throws Exception {
        Host.startServer();
        Host.signIn(email);
        Host.launch();
        ChoosePricingPlanActivity plans = Robolectric.buildActivity(ChoosePricingPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoosePricingPlanActivity.class)).setup().get();
        // displayedPlans is set once the plan list has arrived from the server.
        assertTrue(Host.waitFor(() -> plans.displayedPlans != null));
        return plans;
    }

    /** Opens the payment sheet for the shown plan, picks a method and confirms; returns the Intent of the checkout screen. */
    static Intent checkout(ChoosePricingPlanActivity plans, int method) {
        plans.choosePlanButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(method)).setChecked(true);
        sheet.findViewById(R.id.mButton).performClick();
        // Returns the Intent the payment sheet started, so the caller can check which checkout
        // screen it targets and with what extras.
        return Host.nextStarted(plans);
    }

    static String currentPlanId(ChoosePricingPlanActivity plans) throws Exception {
        return ApiClient.getApiService().getAccessPlan(plans.session.getPortalToken()).execute().body().getData().getCurrentPlanId();
    }

    @Test
    public void listsPlansFromServer() throws Exception {
        ChoosePricingPlanActivity plans = open("plans@example.com");
        List<String> names = new ArrayList<>();
        for (PlanInfo plan : plans.displayedPlans.getData()) {
            names.add(plan.getName());
        }
        // The fifth plan has no name, so it prints as null. The screen shows Personal first.
        assertEquals("[Basic, Personal, Professional, Business, null]", names.toString());
        assertEquals("Personal", plans.planNameText.getText().toString());
        assertEquals(plans.displayedPlans.getData().size(), plans.recyclerView.getAdapter().getItemCount());
        // the plan rows are laid out with a height of their own, however long the details below
        assertTrue(Host.waitFor(() -> plans.recyclerView.getChildCount() > 0 && plans.recyclerView.getChildAt(0).getHeight() > 0));
    }

    @Test
    public void cardCheckoutStaysUnpaid() throws Exception {
        ChoosePricingPlanActivity plans = open("card@example.com");
        String before = currentPlanId(plans);
        Intent intent = checkout(plans, R.id.visaMasterRadio);
        assertEquals(GenerateTokenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(plans.selectedPlanId, intent.getStringExtra("selectedPlanId"));
        assertTrue(intent.getBooleanExtra("isSubscribe", false));

        GenerateTokenActivity card = Robolectric.buildActivity(GenerateTokenActivity.class, intent).setup().get();
        ViewGroup fields = card.cardInputWidget;
        ((TextView) fields.getChildAt(0)).setText("4242424242424242");
        ((TextView) fields.getChildAt(1)).setText("12/30");
        ((TextView) fields.getChildAt(2)).setText("123");
        card.buyButton.performClick();
        assertTrue(Host.waitFor(() -> Host.shows(card.getWindow().getDecorView(), "Your card was declined.")));

        // Even a card the stand-in takes (the test's own call) is not charged: the server answers unpaid.
        Stripe.acceptCardsForTest(true);
        try {
            card.buyButton.performClick();
            assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.titleInfoText) != null));
        } finally {
            Stripe.acceptCardsForTest(false);
        }
        Dialog result = ShadowDialog.getLatestDialog();
        // A taken card still ends in the cancelled title, because the server answers unpaid.
        assertEquals(ApiClient.getStrings(plans.session).getCancelled(), ((TextView) result.findViewById(R.id.titleInfoText)).getText().toString());
        result.findViewById(R.id.mButton).performClick();
        assertTrue(card.isFinishing());
        // The adapter is kept so that the list refresh after receiveResult shows up as a new
        // adapter instance.
        Object shown = plans.recyclerView.getAdapter();
        shadowOf(plans).receiveResult(intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertTrue(Host.waitFor(() -> plans.recyclerView.getAdapter() != shown));

        assertEquals(before, currentPlanId(plans));
        assertTrue(plans.choosePlanButton.isEnabled());
        assertEquals(ApiClient.getStrings(plans.session).getChoosePlan(), plans.choosePlanButton.getText().toString());
    }

    @Test
    public void webCheckoutReturnsCancelledAndStaysUnpaid() throws Exception {
        ChoosePricingPlanActivity plans = open("web@example.com");
        String before = currentPlanId(plans);
        Intent intent = checkout(plans, R.id.paypalRadio);
        assertEquals(ConfirmPaymentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(plans.selectedPlanId, intent.getStringExtra("selectedPlanId"));

        ConfirmPaymentActivity web = Robolectric.buildActivity(ConfirmPaymentActivity.class, intent).setup().get();
        // The host's browser: the checkout page sends it on to its return address.
        String page;
        // The checkout page is fetched the way a browser would, and the regex takes the first url=
        // value up to its closing quote.
        try (InputStream in = new URL(intent.getStringExtra("paymentUrl")).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher target = Pattern.compile("url=([^\"]+)\"").matcher(page);
        assertTrue(target.find());
        // That address is handed to the WebView client as a navigation. The client finishes the
        // screen with RESULT_CANCELED.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, target.group(1));
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());

        // Passing the cancelled result back must show the cancelled title and leave the current
        // plan as it was.
        shadowOf(plans).receiveResult(intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(ApiClient.getStrings(plans.session).getCancelled(), ((TextView) result.findViewById(R.id.titleInfoText)).getText().toString());
        assertEquals(before, currentPlanId(plans));
    }
}
