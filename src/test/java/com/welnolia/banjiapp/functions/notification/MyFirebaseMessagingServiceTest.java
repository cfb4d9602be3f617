/*
 * Tests that the messaging service counts unread notifications in the signed-in session. Two
 * notification messages are handed straight to onMessageReceived, and the stored
 * NOTIFICATION_COUNTS preference must then read "2". The helper builds each RemoteMessage from a
 * Bundle in the shape Firebase delivers it.
 */
package com.welnolia.banjiapp.functions.notification;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.welnolia.banjiapp.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helpers2.AppUtils;

/** Push messages on a fresh install: each plain message counts one unread notification. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void plainMessagesAreCountedFromOne() throws Exception {
        Host.startServer();
        // The session must exist before the service runs, because the count is read back from its
        // preferences; a freshly registered user has no earlier count.
        AppUtils session = Host.signIn("push@example.com");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("New file shared", "Lena shared Taxes 2025 with you"));
        service.onMessageReceived(message("Storage almost full", "You have used 90% of your space"));
        assertEquals("2", session.getPreference("NOTIFICATION_COUNTS"));
    }

    /** A message as Firebase hands it to the service: a notification payload. */
    static RemoteMessage message(String title, String body) {
        Bundle b = new Bundle();
        // The nanoTime suffix gives each message its own id, so two messages built in one test are
        // never the same message.
        b.putString("google.message_id", "0:" + System.nanoTime());
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        b.putString("gcm.n.body", body);
        return new RemoteMessage(b);
    }
}
