/*
 * Tests SupportActivity against the stub server along two paths. One opens it from
 * ProfileActivity's support entry, fills the message dialog and waits for the received notice. The
 * other opens the FAQ dialog and waits for its list to fill. Expected texts come from
 * ApiClient.getStrings for the activity's session, so they follow the server's labels rather than
 * fixed strings.
 */
package com.welnolia.banjiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.network.ApiClient;

/** A support message from the profile's support entry, and the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Test
    public void supportMessageReachesServer() throws Exception {
        Host.startServer();
        Host.signIn("support@example.com");
        Host.launch();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.supportView.performClick();
        // SupportActivity is built from the intent the profile actually started, with whatever
        // extras it set.
        Intent intent = Host.nextStarted(profile);
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();

        support.supportView.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form must come prefilled with the signed-in email.
        assertEquals("support@example.com", ((TextView) form.findViewById(R.id.emailEditText)).getText().toString());
        ((TextView) form.findViewById(R.id.phoneEditText)).setText("5550100");
        // The first submit has no message, so the form must put getEnterMessage on the message
        // layout as its error instead of sending.
        form.findViewById(R.id.btnSubmit).performClick();
        TextInputLayout message = form.findViewById(R.id.msgTextInputLayout);
        assertEquals(ApiClient.getStrings(support.session).getEnterMessage(), message.getError().toString());

        ((TextView) form.findViewById(R.id.msgEditText)).setText("My invoice shows the wrong name.");
        form.findViewById(R.id.btnSubmit).performClick();
        String received = ApiClient.getStrings(support.session).getRequestReceived();
        // Success is judged by the decor view showing getRequestReceived, polled because the reply
        // arrives later.
        assertTrue(Host.waitFor(() -> Host.shows(support.getWindow().getDecorView(), received)));
    }

    @Test
    public void faqShowsItsQuestions() throws Exception {
        Host.startServer();
        Host.signIn("faq@example.com");
        Host.launch();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.FAQView.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        // The list counts as loaded only once it has an adapter and at least one child view.
        assertTrue(Host.waitLater(() -> list.getAdapter() != null && list.getChildCount() > 0));
    }
}
