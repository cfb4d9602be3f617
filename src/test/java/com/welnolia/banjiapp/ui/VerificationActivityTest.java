/*
 * Covers VerificationActivity reached from ProfileActivity's verify badge. A first submit with
 * only the phone filled must show the upload-photo prompt. After pick fills the photo and ID proof
 * slots, a second submit must show the sent message. pick answers the picker with a content Uri
 * whose stream the shadow content resolver serves from memory.
 */
package com.welnolia.banjiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.network.ApiClient;

/** A verification request from the profile's verify badge: photo and ID proof are required. */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    /** Picks a file for the photo or the ID proof slot as the document picker returns it. */
    static void pick(VerificationActivity screen, int area, String name) throws Exception {
        screen.findViewById(area).performClick();
        // Tapping a slot opens a source chooser; sourceImage takes the picker route, whose started
        // intent Host.nextStarted returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.sourceImage).performClick();
        Intent picker = Host.nextStarted(screen);
        // The host's picker hands over a content address of the app's file provider, read as a stream.
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9};
        Uri uri = Uri.parse("content://com.welnolia.banjiapp.provider/cache/" + name);
        // The supplier makes a new stream on each call, so the screen can open the Uri more than
        // once and still read all four bytes.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg));
        // Only the name differs between calls, so the two picks have different addresses but the
        // same content.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void requestNeedsPhotoThenReachesServer() throws Exception {
        Host.startServer();
        Host.signIn("verify@example.com");
        Host.launch();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.verifyUserImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = Host.nextStarted(profile);
        assertEquals(VerificationActivity.class.getName(), intent.getComponent().getClassName());

        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        // The name field must come prefilled from the signed-in profile.
        assertEquals("Test User", screen.nameEditText.getText().toString());
        screen.phoneEditText.setText("5550100");
        // Submitting before any picture is picked must be refused with getUploadProfilePicture
        // shown.
        screen.submitButton.performClick();
        String needPhoto = ApiClient.getStrings(screen.session).getUploadProfilePicture();
        assertTrue(Host.waitFor(() -> Host.shows(screen.getWindow().getDecorView(), needPhoto)));

        // Each slot is filled through its own area view, photo first, then ID proof.
        pick(screen, R.id.profileArea, "me.jpg");
        pick(screen, R.id.idProofArea, "passport.jpg");
        screen.submitButton.performClick();
        assertTrue(Host.waitFor(() -> Host.shows(screen.getWindow().getDecorView(), "Verification request sent")));
    }
}
