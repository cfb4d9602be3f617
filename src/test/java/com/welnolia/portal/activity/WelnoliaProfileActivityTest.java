/*
 * Robolectric tests for the portal account screens reached from the profile: personal info and
 * photo, security with devices, two-step and password, notifications, the selfie camera and the
 * KYC steps. openProfile starts the stub server, signs in and has the launcher route a "user-kyc"
 * push to the profile. open clicks a view and builds whichever activity that click started. The
 * KYC tests chain documentsStep, pick and takeSelfie, and register streams on the shadow content
 * resolver so that images the screens save can be read back. Results are checked both on screen
 * and on the server through ApiClient and plain HTTP requests.
 */
package com.welnolia.portal.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.LauncherActivity;
import com.welnolia.portal.activity.camera.CameraCustom;
import com.welnolia.portal.activity.kyc.KYCActivity;
import com.welnolia.portal.view.cropper.CropImageActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.net.model.kyc.response.KycDocumentStatus;
import app.network.ApiClient;
import app.security.account.ProfileFieldUpdateDialog;
import kyc.documents.upload.KycDetailsFragment;
import kyc.documents.upload.KycPersonalInfoFragment;
import kyc.documents.upload.UploadDocumentsFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The portal account as the program opens it: profile and personal info, security, devices and
 * password, notifications, KYC.
 */
@RunWith(RobolectricTestRunner.class)
public class WelnoliaProfileActivityTest {

    /** The portal profile as a KYC notification opens it through the launcher. */
    private static WelnoliaProfileActivity openProfile(String email) throws Exception {
        // Each test that calls this starts its own stub server and signs in with its own email.
        Host.startServer();
        Host.signIn(email);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        // The "user-kyc" message type makes the launcher start the profile, as the next assertion
        // checks.
        push.putExtra("messageType", "user-kyc");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, push).setup().get();
        Intent profile = Host.nextStarted(launcher);
        assertEquals(WelnoliaProfileActivity.class.getName(), profile.getComponent().getClassName());
        WelnoliaProfileActivity activity = Robolectric.buildActivity(WelnoliaProfileActivity.class, profile).setup().get();
        // userFullName being set shows the profile has loaded its views.
        assertTrue(Host.waitFor(() -> activity.userFullName != null));
        return activity;
    }

    /** Clicks the view and builds the screen that its click starts. */
    private static <T extends Activity> T open(Activity from, View card, Class<T> screen) {
        // The click must start exactly one activity of the expected class; the returned screen is
        // built from that intent, so its extras are the ones the click set.
        card.performClick();
        Intent next = Host.nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void profileShowsUserAndSavesNameChange() throws Exception {
        WelnoliaProfileActivity profile = openProfile("portal-info@example.com");
        // The greeting joins "Welcome," and the full name with no space; "Test User" is the name
        // the signed-in account carries.
        assertEquals("Welcome,Test User", profile.userFullName.getText().toString());

        PersonalInfoActivity info = open(profile, profile.findViewById(R.id.personalInfoCard), PersonalInfoActivity.class);
        assertTrue(Host.waitFor(() -> info.profileNameText != null));
        assertEquals("Test User", info.profileNameText.getText().toString());
        assertEquals("portal-info@example.com", info.emailText.getText().toString());

        info.findViewById(R.id.userNameArea).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.firstNameEditText)).setText("Jane");
        ((EditText) edit.findViewById(R.id.lastNameEditText)).setText("Doe");
        edit.findViewById(R.id.positiveButton).performClick();
        assertTrue(Host.waitFor(() -> info.profileNameText.getText().toString().equals("Jane Doe")));
        // The server, read back with the profile's token, holds the new first name.
        assertEquals("Jane", ApiClient.getAuthApi().getUserInfo(profile.portalToken).execute().body().getData().getFirstName());

        info.findViewById(R.id.birthdayArea).performClick();
        info.editDialog.dateEdit.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May and the text below reads 17/05/1990 in
        // day/month/year order.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work so the picked date reaches the dialog before its save
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        info.editDialog.positiveButton.performClick();
        assertTrue(Host.waitFor(() -> info.birthdayText.getText().toString().equals("17/05/1990")));

        info.findViewById(R.id.genderArea).performClick();
        info.editDialog.femaleRadio.performClick();
        info.editDialog.positiveButton.performClick();
        assertTrue(Host.waitFor(() -> info.genderText.getText().toString().equals("Female")));
    }

    @Test
    public void profilePhotoPickOpensTheSquareCropper() throws Exception {
        WelnoliaProfileActivity profile = openProfile("portal-photo@example.com");
        PersonalInfoActivity info = open(profile, profile.findViewById(R.id.personalInfoCard), PersonalInfoActivity.class);
        assertTrue(Host.waitFor(() -> info.profileNameText != null));
        info.profileImageView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.editProfileImage).performClick();
        // Grants whatever the screen asked for, then reports it back; the new int array is all
        // zeros, which is PackageManager.PERMISSION_GRANTED for each permission.
        String[] asked = shadowOf(info).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        info.onRequestPermissionsResult(999, asked, new int[asked.length]);
        ShadowDialog.getLatestDialog().findViewById(R.id.imagePicker).performClick();
        // A 320 by 240 PNG, so the picked image is not square and the crop has to change it.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Answering the pick makes the screen start the cropper for a result instead of using the
        // picked file.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertTrue(Host.waitFor(() -> cropper.cropImageView.bitmap != null));
        // The host's part: this JVM can't hand a file descriptor to the content resolver.
        File cropped = new File(cropper.getCacheDir(), "cropped.jpg");
        // Each time the cropper opens an output stream on the cropped file's Uri it gets a new
        // stream into that file; an IOException is rethrown unchecked because a supplier cannot
        // throw checked exceptions.
        shadowOf(cropper.getContentResolver()).registerOutputStreamSupplier(Uri.fromFile(cropped), () -> {
            try {
                return new FileOutputStream(cropped);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        cropper.findViewById(R.id.cropButton).performClick();
        assertTrue(Host.waitFor(cropper::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The dialog asks for a square of at most 150 pixels.
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        // The 320 by 240 source becomes a 150 by 150 square.
        assertEquals(150, square.getWidth());
        assertEquals(150, square.getHeight());
        // The profile then takes the cropped image, not the picked one.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertEquals(Uri.fromFile(cropped), info.editDialog.cropImageUri);

        info.editDialog.positiveButton.performClick();
        assertTrue(Host.waitFor(() -> !info.editDialog.isShowing()));
        // A profile, now with a photo, that is answered after the screen was left.
        ActivityController<PersonalInfoActivity> left = Robolectric.buildActivity(PersonalInfoActivity.class, info.getIntent()).create().destroy();
        left.get().loadProfile();
        // waitFor returns false when it times out, so this passes only if the profile answer is
        // dropped once the screen is destroyed.
        assertFalse(Host.waitFor(() -> left.get().profile != null));
    }

    @Test
    public void securityListsDevicesAndSignsOutAnother() throws Exception {
        WelnoliaProfileActivity profile = openProfile("portal-devices@example.com");
        HashMap<String, Object> login = new HashMap<>();
        login.put("email", "portal-devices@example.com");
        login.put("password", "Secret#123");
        login.put("deviceId", "second-device");
        login.put("deviceName", "Second phone");
        // Signing in again from a second device id gives the account two devices; the token is
        // kept to check later that its session ended.
        String secondToken = ApiClient.getAuthApi().login(login).execute().body().getData().getToken();

        SecurityInfoActivity security = open(profile, profile.findViewById(R.id.securityCard), SecurityInfoActivity.class);
        // The count text uses "Devices" for 2 and "Device" for 1, as the check after the logout
        // shows.
        assertTrue(Host.waitFor(() -> security.connectedDeviceCountText != null
                && security.connectedDeviceCountText.getText().toString().equals("2 Devices")));
        security.findViewById(R.id.signInDevicesArea).performClick();
        RecyclerView list = security.connectedDevicesSheet.findViewById(R.id.mRecyclerView);
        // Not asserted; getChildAt(1) below fails if the list has fewer than two rows.
        Host.waitFor(() -> list.getChildCount() == 2);
        View second = list.getChildAt(1);
        assertEquals("Second phone", ((TextView) second.findViewById(R.id.deviceNameText)).getText().toString());
        second.findViewById(R.id.menuImg).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the logout item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_logout_device));
        assertTrue(Host.waitFor(() -> security.connectedDeviceCountText.getText().toString().equals("1 Device")));
        // The server now refuses the second device's token with 401.
        assertEquals(401, ApiClient.getAuthApi().getUserInfo(secondToken).execute().code());

        security.twoWayAuthSwitch.performClick();
        // Turning the switch first shows a dialog whose next button opens the password dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNext).performClick();
        ProfileFieldUpdateDialog twoStep = (ProfileFieldUpdateDialog) ShadowDialog.getLatestDialog();
        twoStep.passwordEdit.setText("Wrong#123");
        twoStep.positiveButton.performClick();
        assertTrue(Host.waitFor(() -> Host.shows(twoStep.getWindow().getDecorView(), security.getString(R.string.incorrect_pass))));
        // Dismissed so the two-step dialog is no longer showing before the password screen is
        // opened.
        twoStep.dismiss();

        ChangePasswordActivity change = open(security, security.findViewById(R.id.changePassView), ChangePasswordActivity.class);
        change.oldPasswordField.setText("Wrong#123");
        change.newPasswordField.setText("Better#456");
        change.confirmPasswordField.setText("Better#456");
        change.changePasswordButton.performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Host.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The old password is wrong")));
        change.oldPasswordField.setText("Secret#123");
        change.changePasswordButton.performClick();
        assertTrue(Host.waitFor(change::isFinishing));
        login.put("password", "Better#456");
        // The server accepts the new password, so the change was saved.
        assertEquals(200, ApiClient.getAuthApi().login(login).execute().code());
    }

    @Test
    public void notificationsAreListedAndCleared() throws Exception {
        WelnoliaProfileActivity profile = openProfile("portal-notes@example.com");
        NotificationActivity notes = open(profile, profile.notificationImage, NotificationActivity.class);
        // A new account has two notifications on the stub server.
        assertTrue(Host.waitFor(() -> notes.notificationList.getChildCount() == 2));
        assertEquals(View.GONE, notes.noDataLayout.getVisibility());
        assertTrue(Host.shows(notes.notificationList, "Welcome, your account was created"));

        notes.notificationList.getChildAt(0).findViewById(R.id.deleteImg).performClick();
        // Deleting one row leaves one item in the adapter.
        assertTrue(Host.waitFor(() -> notes.adapter.getItemCount() == 1));
        notes.clearAllText.performClick();
        // Clearing all shows the empty layout and a confirmation message.
        assertTrue(Host.waitFor(() -> notes.noDataLayout.getVisibility() == View.VISIBLE));
        assertTrue(Host.shows(notes.getWindow().getDecorView(), "All Notification Cleared successfully"));
    }

    @Test
    public void clearingTheLastNotificationEmptiesTheList() throws Exception {
        WelnoliaProfileActivity profile = openProfile("portal-notes-each@example.com");
        NotificationActivity notes = open(profile, profile.notificationImage, NotificationActivity.class);
        assertTrue(Host.waitFor(() -> notes.notificationList.getChildCount() == 2));
        notes.notificationList.getChildAt(0).findViewById(R.id.deleteImg).performClick();
        // Deleting one at a time, rather than clearing all, still ends with the empty layout when
        // the last one goes.
        assertTrue(Host.waitFor(() -> notes.notificationList.getChildCount() == 1));
        notes.notificationList.getChildAt(0).findViewById(R.id.deleteImg).performClick();
        assertTrue(Host.waitFor(() -> notes.noDataLayout.getVisibility() == View.VISIBLE));
        assertTrue(Host.waitFor(() -> notes.notificationList.getChildCount() == 0));
    }

    /** The selfie camera as the KYC step starts it, left and returned to before the picture. */
    @Test
    public void selfieCameraCapturesAfterResume() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at index 0 so the screen finds one to open.
        ShadowCamera.addCameraInfo(0, front);
        ActivityController<CameraCustom> controller = Robolectric.buildActivity(CameraCustom.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraCustom.class)).setup();
        CameraCustom camera = controller.get();
        // The host's part: the camera hands the picture callback a JPEG.
        Camera.PictureCallback taken = camera.pictureCallback;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        camera.pictureCallback = (data, hardware) -> taken.onPictureTaken(jpeg.toByteArray(), hardware);
        // Pauses and resumes before capturing, so capture has to work with the camera as reopened
        // on resume.
        controller.pause().resume();
        camera.captureImage.performClick();
        assertTrue(Host.waitFor(camera::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    }

    /** On a device with no front camera the selfie screen stays open and a tap on capture does nothing. */
    @Test
    public void selfieCameraWithoutAFrontCameraIgnoresCapture() {
        // No camera info is registered, so the device has no front camera.
        CameraCustom camera = Robolectric.buildActivity(CameraCustom.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraCustom.class)).setup().get();
        camera.captureImage.performClick();
        assertFalse(camera.isFinishing());
    }

    /** A gallery pick of a document image (300 KB to 5 MB), delivered to the screen that asked. */
    private static void pick(KYCActivity kyc, View upload) throws Exception {
        upload.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imagePicker).performClick();
        File image = File.createTempFile("document", ".jpg");
        // 400000 zero bytes, inside the 300 KB to 5 MB size range.
        Files.write(image.toPath(), new byte[400000]);
        // The image picker button starts an activity for a result; its intent is answered with the
        // file's Uri.
        Intent request = shadowOf(kyc).getNextStartedActivityForResult().intent;
        shadowOf(kyc).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Opens KYC through the profile's status link and fills the personal step; returns the documents step. */
    private static UploadDocumentsFragment documentsStep(WelnoliaProfileActivity profile) {
        // Granting storage and camera permissions up front means the KYC screens do not stop to
        // ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Spanned status = (Spanned) profile.kycStatusTextView.getText();
        // Clicks the first clickable span in the KYC status text, which starts the KYC screen.
        status.getSpans(0, status.length(), ClickableSpan.class)[0].onClick(profile.kycStatusTextView);
        KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class, Host.nextStarted(profile)).setup().get();
        FragmentManager fragments = kyc.getSupportFragmentManager();
        assertTrue(Host.waitFor(() -> fragments.findFragmentById(R.id.fragmentcontainer) instanceof KycPersonalInfoFragment));
        KycPersonalInfoFragment personal = (KycPersonalInfoFragment) fragments.findFragmentById(R.id.fragmentcontainer);
        personal.countryOriginEditText.performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.List)).performItemClick(null, 0, 0);
        personal.maleTextView.performClick();
        personal.nextButton.performClick();
        assertTrue(Host.waitFor(() -> fragments.findFragmentById(R.id.fragmentcontainer) instanceof UploadDocumentsFragment));
        return (UploadDocumentsFragment) fragments.findFragmentById(R.id.fragmentcontainer);
    }

    @Test
    public void kycSubmissionReachesServer() throws Exception {
        WelnoliaProfileActivity profile = openProfile("portal-kyc@example.com");
        // A profile without KYC ends its status text with this prompt.
        assertTrue(profile.kycStatusTextView.getText().toString().endsWith("To get verified. Click here for KYC"));
        UploadDocumentsFragment documents = documentsStep(profile);
        KYCActivity kyc = (KYCActivity) documents.getActivity();
        FragmentManager fragments = kyc.getSupportFragmentManager();
        // Passport is chosen before the front and back images are picked.
        documents.getView().findViewById(R.id.passportArea).performClick();
        pick(kyc, documents.getView().findViewById(R.id.uploadFronttextView));
        pick(kyc, documents.getView().findViewById(R.id.uploadBacktextView));
        documents.documentNumberInput.setText("P1234567");
        documents.nextButton.performClick();
        assertTrue(Host.waitFor(() -> fragments.findFragmentById(R.id.fragmentcontainer) instanceof KycDetailsFragment));

        KycDetailsFragment details = (KycDetailsFragment) fragments.findFragmentById(R.id.fragmentcontainer);
        // The first selfie is saved as media store row 1.
        byte[] saved = takeSelfie(kyc, details, 1);
        details.startVerificationButton.performClick();
        assertTrue(Host.waitFor(() -> details.thankYouDialog != null && details.thankYouDialog.isShowing()));
        KycDocumentStatus sent = storedKyc(profile);
        assertEquals("Passport", sent.getDocumentType());
        assertEquals("P1234567", sent.getDocumentNumber());
        // The server's live image is byte for byte what the screen saved.
        assertArrayEquals(saved, new OkHttpClient().newCall(new Request.Builder().url(sent.getLiveImageUrl()).build())
                .execute().body().bytes());

        // "Click here" reopens the submitted KYC through its three steps with the stored values.
        WelnoliaProfileActivity again = Robolectric.buildActivity(WelnoliaProfileActivity.class, profile.getIntent()).setup().get();
        assertTrue(Host.waitFor(() -> again.kycStatusTextView.getText().toString().startsWith("Your KYC request")));
        Spanned waiting = (Spanned) again.kycStatusTextView.getText();
        waiting.getSpans(0, waiting.length(), ClickableSpan.class)[0].onClick(again.kycStatusTextView);
        // This nextStarted overload is given the expected class, KYCActivity.
        KYCActivity reopened = Robolectric.buildActivity(KYCActivity.class, Host.nextStarted(again, KYCActivity.class)).setup().get();
        FragmentManager steps = reopened.getSupportFragmentManager();
        assertTrue(Host.waitFor(() -> steps.findFragmentById(R.id.fragmentcontainer) instanceof KycPersonalInfoFragment));
        ((KycPersonalInfoFragment) steps.findFragmentById(R.id.fragmentcontainer)).nextButton.performClick();
        assertTrue(Host.waitFor(() -> steps.findFragmentById(R.id.fragmentcontainer) instanceof UploadDocumentsFragment));
        UploadDocumentsFragment storedDocuments = (UploadDocumentsFragment) steps.findFragmentById(R.id.fragmentcontainer);
        assertEquals("P1234567", storedDocuments.documentNumberInput.getText().toString());
        storedDocuments.nextButton.performClick();
        assertTrue(Host.waitFor(() -> steps.findFragmentById(R.id.fragmentcontainer) instanceof KycDetailsFragment));
        KycDetailsFragment review = (KycDetailsFragment) steps.findFragmentById(R.id.fragmentcontainer);
        // Start is disabled when the stored KYC is reopened and enabled again only after a new
        // selfie.
        assertFalse(review.startVerificationButton.isEnabled());
        // Row 2 and a width of 80 make this selfie's bytes differ from the first one's.
        byte[] newSelfie = takeSelfie(reopened, review, 2);
        assertTrue(review.startVerificationButton.isEnabled());
        review.startVerificationButton.performClick();
        assertTrue(Host.waitFor(() -> review.thankYouDialog != null && review.thankYouDialog.isShowing()));
        assertArrayEquals(newSelfie, new OkHttpClient().newCall(new Request.Builder().url(storedKyc(profile).getLiveImageUrl()).build())
                .execute().body().bytes());
    }

    @Test
    public void kycStepsKeepTheirImagesRight() throws Exception {
        WelnoliaProfileActivity profile = openProfile("portal-kyc-steps@example.com");
        UploadDocumentsFragment documents = documentsStep(profile);
        KYCActivity kyc = (KYCActivity) documents.getActivity();
        FragmentManager fragments = kyc.getSupportFragmentManager();

        // Back to the personal info and forth again: the documents still need their images.
        documents.backButton.performClick();
        assertTrue(Host.waitFor(() -> fragments.findFragmentById(R.id.fragmentcontainer) instanceof KycPersonalInfoFragment));
        kyc.onBackPressed();
        assertTrue(Host.waitFor(() -> documents.isResumed()));
        documents.documentNumberInput.setText("P1234567");
        documents.nextButton.performClick();
        // Without images, next shows an upload message and stays on the documents step.
        assertTrue(Host.waitFor(() -> Host.shows(kyc.getWindow().getDecorView(), "Please Upload front side Image of Passport")));
        assertSame(documents, fragments.findFragmentById(R.id.fragmentcontainer));

        // Another type and back again keeps the images picked for the first.
        pick(kyc, documents.getView().findViewById(R.id.uploadFronttextView));
        pick(kyc, documents.getView().findViewById(R.id.uploadBacktextView));
        documents.nextButton.performClick();
        assertTrue(Host.waitFor(() -> fragments.findFragmentById(R.id.fragmentcontainer) instanceof KycDetailsFragment));
        kyc.onBackPressed();
        assertTrue(Host.waitFor(() -> documents.isResumed()));
        documents.getView().findViewById(R.id.drivingLicenseArea).performClick();
        // Choosing another type and then passport again keeps the passport images, so next still
        // reaches the details step.
        documents.getView().findViewById(R.id.passportArea).performClick();
        documents.nextButton.performClick();
        assertTrue(Host.waitFor(() -> fragments.findFragmentById(R.id.fragmentcontainer) instanceof KycDetailsFragment));

        // A selfie that the full media store can't save leaves the step waiting for another.
        KycDetailsFragment details = (KycDetailsFragment) fragments.findFragmentById(R.id.fragmentcontainer);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // Row 1's stream throws on both write and close.
        shadowOf(kyc.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"),
                new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("No space left on device");
                    }

                    @Override
                    public void close() throws IOException {
                        throw new IOException("No space left on device");
                    }
                });
        details.selfieTextView.performClick();
        Intent camera = shadowOf(kyc).getNextStartedActivityForResult().intent;
        shadowOf(kyc).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("BitmapImage", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // A failed save leaves no selfie Uri, and the step stays open.
        assertNull(details.selfieUriString);
        assertSame(details, fragments.findFragmentById(R.id.fragmentcontainer));
    }

    /** A front-camera selfie, which the screen saves as the given row of the device's media store. */
    private static byte[] takeSelfie(KYCActivity kyc, KycDetailsFragment details, int row) {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ContentResolver resolver = kyc.getContentResolver();
        Uri selfie = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(row));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(selfie, saved);
        shadowOf(resolver).registerInputStreamSupplier(selfie, () -> new ByteArrayInputStream(saved.toByteArray()));
        details.selfieTextView.performClick();
        Intent camera = shadowOf(kyc).getNextStartedActivityForResult().intent;
        shadowOf(kyc).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("BitmapImage", Bitmap.createBitmap(40 * row, 40, Bitmap.Config.ARGB_8888)));
        return saved.toByteArray();
    }

    /**
     * Looks up the user id with the profile's token, then fetches "auth/kyc/" plus that id.
     */
    private static KycDocumentStatus storedKyc(WelnoliaProfileActivity profile) throws IOException {
        String userId = ApiClient.getAuthApi().getUserInfo(profile.portalToken).execute().body().getData().getUserId();
        return ApiClient.getAuthApi().fetchLinkWithAuth("auth/kyc/" + userId, profile.portalToken).execute().body().getData();
    }
}
