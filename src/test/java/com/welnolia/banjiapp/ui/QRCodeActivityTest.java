/*
 * Drives QRCodeActivity end to end under Robolectric with native graphics: each test signs in
 * against the stub host, lets the scanner start its picker, answers with a picture's address and
 * reads the result the scanner sets before finishing. The two scan helpers share one path. The
 * email-and-Picture overload renders a 300 by 300 black-and-white PNG into the cache directory and
 * hands it to the file overload. The file overload grants the camera, clicks the gallery header
 * and waits on isFinishing.
 */
package com.welnolia.banjiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import app.files.dialog.ShareQrDialog;
import app.helpers2.AppUtils;

/** The scanner decodes a picked picture of a QR code and returns its text; other pictures fail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeActivityTest {

    @Test
    public void pickedPictureIsDecoded() throws Exception {
        // ZXing builds a 300 by 300 BitMatrix, the same size the scan helper renders, so
        // matrix.get can serve pixel for pixel as the Picture.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/share/42", BarcodeFormat.QR_CODE, 300, 300);
        QRCodeActivity activity = scan("qr@example.com", (x, y) -> matrix.get(x, y));
        // A decoded code must set RESULT_OK and carry the exact encoded text in the
        // got_qr_scan_relult extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://example.com/share/42", shadowOf(activity).getResultIntent().getStringExtra("got_qr_scan_relult"));
    }

    @Test
    public void pictureWithoutCodeIsRefused() throws Exception {
        // A checkerboard of 30 pixel squares: for pixel (45, 10), (1 + 0) % 2 = 1, so it is light.
        // It has sharp edges but is not a QR code, so the scanner must cancel.
        QRCodeActivity activity = scan("noqr@example.com", (x, y) -> (x / 30 + y / 30) % 2 == 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Only the presence of the error extra is checked, not its wording.
        assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("error_decoding_image"));
    }

    @Test
    public void codeTheAppDrawsIsDecoded() throws Exception {
        Host.startServer();
        AppUtils user = Host.signIn("drawn@example.com");
        Host.launch();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The share dialog's QR entry makes the app draw the code, and the wait below polls until
        // the static ShareQrDialog.qrImageView holds a BitmapDrawable.
        profile.shareProfileImg.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareQRCodeText).performClick();
        assertTrue(Host.waitFor(() -> ShareQrDialog.qrImageView.getDrawable() instanceof BitmapDrawable));
        // The drawn bitmap is saved as PNG at quality 100 so the scanner reads the same pixels the
        // app showed.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((BitmapDrawable) ShareQrDialog.qrImageView.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The expected text joins a fixed prefix with the signed-in user's stored username, so the
        // drawn code must carry the live profile address.
        assertEquals("https://files.example/userprofile/" + user.getUserProfile().getString("username"),
                shadowOf(scan(file)).getResultIntent().getStringExtra("got_qr_scan_relult"));
    }

    @Test
    public void pictureFromDownloadsWithTextIdIsIgnored() throws Exception {
        Host.startServer();
        Host.signIn("downloads@example.com");
        Host.launch();
        // The host's part: the Downloads documents provider, whose newer ids are not plain numbers.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        // A resolve for the documents provider interface now finds the Downloads authority, as it
        // would on a device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        activity.findViewById(R.id.qr_code_header_black_pic).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The document id has a text prefix before its digits. The test requires only that the
        // activity does not finish after receiving it.
        Uri picture = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:1000000042");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertFalse(activity.isFinishing());
    }

    /**
     * Sets each pixel of the rendered picture: true paints black, false paints white.
     */
    interface Picture {
        boolean dark(int x, int y);
    }

    /** Opens the scanner, picks a 300 px picture from the device and waits for the scanner to close. */
    static QRCodeActivity scan(String email, Picture picture) throws Exception {
        Host.startServer();
        Host.signIn(email);
        Host.launch();
        // TYPE_INT_RGB with only pure black and white gives a two-tone image, and each call
        // overwrites the same picture.png in the cache.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, picture.dark(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        ImageIO.write(image, "png", file);
        return scan(file);
    }

    /** Opens the scanner, picks the picture and waits for the scanner to close. */
    static QRCodeActivity scan(File file) throws Exception {
        // The host's part: a device with a camera, the camera permission and the picture on it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // Clicking the gallery header must start an ACTION_GET_CONTENT picker. Its own started
        // intent is passed back to receiveResult so the reply matches the request.
        activity.findViewById(R.id.qr_code_header_black_pic).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Host.waitFor polls until the scanner finishes; if it never does, the assert fails before
        // any result is read.
        assertTrue(Host.waitFor(activity::isFinishing));
        return activity;
    }
}
