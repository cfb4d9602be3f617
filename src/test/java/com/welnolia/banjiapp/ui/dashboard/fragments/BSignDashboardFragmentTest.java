/*
 * Drives one contract from upload to signature through the real screens under Robolectric. The
 * owner picks a PDF in the contracts tab, sets a one-month duration, adds a signatory and sends
 * the contract. The signer then opens the share link, signs from the shared-with-me list, and the
 * server record is read to confirm the signature. The last signIn sets whose session the screens
 * use, and actAs later switches requests to the signer's token. After each step the main looper is
 * idled, or Host.waitFor polls, because the screens load their data asynchronously.
 */
package com.welnolia.banjiapp.ui.dashboard.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.SignatureActivity;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.share.SharedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import app.contract.folder.list.ShareWithMeAdapter;
import app.contract.model.ContractResponse;
import app.helpers2.AppUtils;
import app.network.ApiClient;

/** The contracts tab: a contract uploaded with a signatory, then signed by them. */
@RunWith(RobolectricTestRunner.class)
public class BSignDashboardFragmentTest {

    /**
     * The byte length of this array is also reported as the SIZE column in pdf(), so the name,
     * size and content the tab reads all agree.
     */
    static final byte[] PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes();

    @Test
    public void contractUploadedWithSignatoryAndSigned() throws Exception {
        Host.startServer();
        // These are granted before any screen starts, because the upload flow later reads the
        // picked file through the content resolver.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The signer signs in first only so the test can keep their token and username. The
        // owner's sign-in after it becomes the active session, which the usersignature assertion
        // confirms.
        AppUtils signer = Host.signIn("signer@example.com");
        String signerToken = signer.getPortalToken();
        String signerName = signer.getUserProfile().getString("username");
        AppUtils owner = Host.signIn("owner@example.com");
        Intent dashboard = Host.launch();
        // The owner must have a saved signature before uploading, and saveSignature stores it for
        // whichever user is active.
        saveSignature();
        assertFalse(owner.getUserProfile().getString("usersignature").isEmpty());

        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class, dashboard).setup().get();
        // A click sent before the listener exists would do nothing, so the test polls for the
        // listener and then idles before clicking.
        assertTrue(Host.waitFor(home.openBsignLayout::hasOnClickListeners));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        home.openBsignLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The tab is read from the container only after the click has swapped it in. A positive
        // fileSizeLimit shows that its settings have loaded.
        BSignDashboardFragment tab = (BSignDashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(Host.waitFor(() -> tab.fileSizeLimit > 0));

        // Pick a PDF, ask to add a recipient, place the signatory, then save and share.
        tab.uploadFab.performClick();
        // The test only checks that the picker Intent is ACTION_GET_CONTENT. The result, holding
        // the URI that pdf() registered, then goes straight to the fragment's onActivityResult
        // under request code 204.
        tab.filePickerDialog.findViewById(R.id.sourceFile).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, Host.nextStarted(home, null).getAction());
        tab.onActivityResult(204, Activity.RESULT_OK, new Intent().setData(pdf(home)));
        // Idling lets the tab show the upload options dialog, which is then the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog options = ShadowDialog.getLatestDialog();
        chooseOneMonth(options);
        options.findViewById(R.id.saveShareButton).performClick();
        // Saving and sharing opens ContractAddUserActivity, and its view_type extra must be
        // add_user.
        Intent places = Host.nextStarted(home, ContractAddUserActivity.class);
        assertEquals("add_user", places.getStringExtra("view_type"));
        ContractAddUserActivity addUser = Robolectric.buildActivity(ContractAddUserActivity.class, places).setup().get();
        addUser.addUserButton.performClick();
        TextView name = addUser.addUserDialog.findViewById(R.id.usernameText);
        name.setText(signerName);
        // Action code 3 is EditorInfo.IME_ACTION_SEARCH and starts the username lookup. On
        // failure, the assertion message shows the owner's signatory preference and the latest
        // dialog.
        name.onEditorAction(3);
        assertTrue("limit " + owner.getSecurePreference("signatory") + " " + ShadowDialog.getLatestDialog(),
                Host.waitFor(() -> addUser.profiles.size() == 1));
        addUser.shareButton.performClick();
        addUser.nextButton.performClick();
        // The add-user screen's result Intent goes back to the tab under request code 100. Idling
        // lets the tab show the dialog whose save button sends the contract.
        tab.onActivityResult(100, Activity.RESULT_OK, shadowOf(addUser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveShareButton).performClick();
        ContractFileDetailsActivity sent = Robolectric.buildActivity(ContractFileDetailsActivity.class,
                Host.nextStarted(home, ContractFileDetailsActivity.class)).setup().get();
        // fileInfoResponse is set once the details screen has loaded the sent contract. Its status
        // text must equal the pending label from the owner's string set.
        assertTrue(Host.waitFor(() -> sent.fileInfoResponse != null));
        assertEquals(ApiClient.getStrings(owner).getPending(), sent.contractStatusText.getText().toString());

        // The contract's share link, as the tab's share sheet hands it on.
        tab.showShareDialog(false, sent.fileId);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        String link = ((Intent) Host.nextStarted(home, null).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);

        // The signatory saves a signature, opens the shared link, finds the contract shared with them and signs it.
        Host.actAs(signerToken);
        saveSignature();
        // handleScannedCode takes the link as if it had been scanned. It must start
        // ViewFilesDetailsActivity for the same file id the owner sent.
        Robolectric.buildActivity(SharedActivity.class, new Intent().putExtra("SENT", false)).setup().get().handleScannedCode(link, "");
        assertEquals(sent.fileId, Host.nextStarted(home, ViewFilesDetailsActivity.class).getStringExtra("FILE_ID"));
        ContractSharedWithMeActivity shared = Robolectric.buildActivity(ContractSharedWithMeActivity.class,
                new Intent().putExtra("", "")).setup().get();
        // The first row's view holder exists only after the shared list has loaded and been laid
        // out.
        assertTrue(Host.waitLater(() -> shared.mRecyclerView.findViewHolderForAdapterPosition(0) != null));
        ((ShareWithMeAdapter.ShareWithMeViewHolder) shared.mRecyclerView.findViewHolderForAdapterPosition(0)).optionMenuIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the add-signature item instead of clicking
        // a shown row.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_add_signature));
        ImageView signature = ShadowDialog.getLatestDialog().findViewById(R.id.imagView);
        // The dialog must hold a decoded bitmap of the signer's saved signature before the add
        // button is pressed.
        assertTrue(Host.waitFor(() -> signature.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) signature.getDrawable()).getBitmap() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.addSignButton).performClick();
        ContractFileDetailsActivity signing = Robolectric.buildActivity(ContractFileDetailsActivity.class,
                Host.nextStarted(shared, ContractFileDetailsActivity.class)).setup().get();
        // The signing screen finishing marks the end of its work. The contract is then read back
        // with the signer's token.
        assertTrue(Host.waitFor(signing::isFinishing));

        HashMap<String, String> query = new HashMap<>();
        query.put("fileId", sent.fileId);
        ContractResponse signed = ApiClient.getContractService().getFileView(query, signerToken).execute().body();
        // The stored contract status must now be 1, with exactly one signed attachment.
        assertEquals(1L, signed.getData().getSecureDetails().getDatabase().getContractStatus().longValue());
        assertEquals(1, signed.getData().getSignedAttachments().size());
    }

    /** The signed-in user draws a signature and saves it, as the profile opens the screen. */
    static void saveSignature() {
        SignatureActivity screen = Robolectric.buildActivity(SignatureActivity.class, new Intent().putExtra("ADD", "")).setup().get();
        View pad = screen.mSignaturePad;
        // All events share the down time t, and each event time is 20 ms later than the last. For
        // i = 10 the move lands at (90, 40), which is where the up event ends at t + 300, so the
        // pad records one continuous stroke.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 8, 10 + i * 3, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 90, 40, 0));
        // Saving stores the signature for the active user, and the screen finishing signals that
        // the save is done.
        screen.saveButton.performClick();
        assertTrue(Host.waitFor(screen::isFinishing));
    }

    /** Chooses "1 month" in the upload options' duration list: the end date shown is one month on. */
    public static void chooseOneMonth(Dialog options) {
        options.findViewById(R.id.durationText).performClick();
        ListView durations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs the row view, so the adapter builds the view for position 1 here;
        // the id passed is also 1.
        durations.performItemClick(durations.getAdapter().getView(1, null, durations), 1, 1);
        // The expected text is today plus one calendar month as day-month-year without zero
        // padding. Calendar.MONTH is zero-based, hence the + 1.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        assertEquals(end.get(Calendar.DAY_OF_MONTH) + "-" + (end.get(Calendar.MONTH) + 1) + "-" + end.get(Calendar.YEAR),
                ((TextView) options.findViewById(R.id.endDateText)).getText().toString());
        // Idles 1200 ms so delayed work from the duration list settles before the caller presses
        // save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    /** A PDF as the system picker hands it over. */
    public static Uri pdf(Activity activity) {
        Uri uri = Uri.parse("content://picker/contract.pdf");
        RoboCursor cursor = new RoboCursor();
        // A query on the URI returns one row with the display name and size, and
        // registerInputStream supplies the bytes that are read afterwards.
        cursor.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE));
        cursor.setResults(new Object[][]{{"contract.pdf", (long) PDF.length}});
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PDF));
        return uri;
    }
}
