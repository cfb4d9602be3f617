/*
 * Runs sharing flows against the stub server, switching the acting user with Host.actAs to see
 * each side. It covers sharing a file with a user, by link and by QR code, then downloading and
 * opening it as the recipients. It also covers changing a member's rights from a recipient's
 * details dialog, QR codes for several files, and passing on a selection with only its common
 * rights. Further tests open a shared folder as owner and as recipient, including paging a longer
 * listing, and route a photo from a scan-upload code into the upload sheet. Helpers build the
 * shared lists as the dashboard does, bind rows off screen, pick dialog choices, and read a user's
 * rights from the server as a three-digit string.
 */
package com.welnolia.banjiapp.ui.share;

import static com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivityTest.open;
import static com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivityTest.saved;
import static com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivityTest.start;
import static com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivityTest.upload;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivityTest;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.files.dialog.ChooseCategoryDialog;
import app.files.dialog.ShareQrDialog;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.share.sharedwithme.SharedWithMeFragment;
import app.share.sharedwithme.adapter.SharedWithMeItemAdapter;
import app.ui.listeners2.MyFolderFragment;

/** Sharing: with a user, by link and by QR code; shared by me and with me, and their folders. */
@RunWith(RobolectricTestRunner.class)
public class SharedActivityTest {

    /**
     * The same bytes are uploaded for every file, so downloaded and opened copies can be compared
     * byte for byte.
     */
    static final byte[] LEASE = "Shared lease\n".getBytes(StandardCharsets.UTF_8);

    /** The code that asks for a photo to upload. */
    static final String SCAN_UPLOAD = "https://portal.example/qrScan?qrUpload=Docs";

    /**
     * Advances the main looper's clock by the given time and runs the delayed posts that fall due
     * within it.
     */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the details' share icon, then one option of its sheet. */
    static void shareOption(ViewFilesDetailsActivity details, int option) {
        // The share icon opens a sheet dialog, and the option is looked up inside the latest
        // dialog, so the sheet must be the most recent one shown.
        details.findViewById(R.id.shareImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** The screen as the dashboard opens it: SENT true lists shared by me, false shared with me. */
    static RecyclerView sharedList(boolean sent, int rows) {
        // Builds a fresh SharedActivity on each call and waits until its adapter holds exactly the
        // given number of items; any other count makes waitFor fail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharedActivity.class).putExtra("SENT", sent);
        RecyclerView list = Robolectric.buildActivity(SharedActivity.class, intent).setup().get().findViewById(R.id.mRecyclerView);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
        return list;
    }

    static View row(RecyclerView list, int position) {
        // A holder is created and bound off screen for the position, so the returned view carries
        // whatever listeners binding attaches.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.nameTextView)).getText().toString();
    }

    /** Picks a row of the choice list now showing. */
    static void choose(int row) {
        // Treats the latest dialog as a list AlertDialog and clicks the row as a user would,
        // passing the row as both position and id.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void shareAFileWithAUserByLinkAndByQrCode() throws Exception {
        Host.startServer();
        String bob = Host.signIn("bob@example.com").getPortalToken();
        String carol = Host.signIn("carol@example.com").getPortalToken();
        AppUtils alice = start("alice@example.com");
        String id = upload(alice.getPortalToken(), "", "lease.txt", LEASE, null);
        ViewFilesDetailsActivity details = open(id, "lease.txt");

        shareOption(details, R.id.sharePeopleText);
        // The people option starts the username share screen, whose intent is taken from the
        // details screen's started activities.
        ShareWithUsernameActivity share = Robolectric.buildActivity(ShareWithUsernameActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        share.usernameEditText.setText("bob");
        share.usernameEditText.onEditorAction(3);
        // Exactly one matching user is added once the lookup for bob returns.
        assertTrue(Host.waitFor(() -> share.shareUsers.size() == 1));
        share.grantRadio.performClick();
        share.shareButton.performClick();
        // The share screen finishes after the share is sent, and the looper is advanced inside the
        // poll so that delayed work after the answer can run.
        assertTrue(Host.waitFor(() -> {
            later(100);
            return share.isFinishing();
        }));

        shareOption(details, R.id.shareLinkText);
        Dialog linkSheet = ShadowDialog.getLatestDialog();
        // The expiry field opens a choice list, and the first choice's label must equal the
        // server's five-minute string.
        linkSheet.findViewById(R.id.select).performClick();
        choose(0); // 300 seconds
        assertEquals(ApiClient.getStrings(alice).getFiveMinute(), ((TextView) linkSheet.findViewById(R.id.select)).getText().toString());
        // Submitting starts a chooser whose wrapped intent carries the link text, which is kept
        // for carol to scan later.
        linkSheet.findViewById(R.id.btnSubmit).performClick();
        Intent chooser = Host.nextStarted(details);
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);

        shareOption(details, R.id.shareQRCodeText);
        assertTrue(Host.waitFor(() -> ShareQrDialog.qrImageView.getDrawable() != null));
        // The QR dialog is picked by type from all shown dialogs rather than taken as the latest
        // one.
        ShareQrDialog qr = (ShareQrDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareQrDialog).findFirst().get();
        qr.expireTimeText.performClick();
        choose(1); // two hours
        // The second expiry choice must put the request's expDate about two hours ahead. The date
        // is parsed in the pattern the dialog writes and must fall within two minutes of the
        // expected time; for example, at 10:00 it must read between 11:58 and 12:02.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.HOUR_OF_DAY, 2);
        long expires = new SimpleDateFormat("yyyy-M-dd HH:mm:ss").parse(qr.shareRequest.expDate).getTime();
        assertTrue(qr.shareRequest.expDate, Math.abs(expires - due.getTimeInMillis()) < 120_000);

        // Alice's shared-by-me list now holds the one file.
        assertEquals("lease.txt", name(sharedList(true, 1), 0));

        Host.actAs(bob);
        // As bob, the file is listed as shared with him, and storage permissions are granted
        // before the download from the row's popup menu.
        RecyclerView withMe = sharedList(false, 1);
        assertEquals("lease.txt", name(withMe, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        row(withMe, 0).findViewById(R.id.moreOptionIcon).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_download, 0);
        // The download ends with an AlertDialog showing, which is polled for with looper advances;
        // the saved copy must then equal the uploaded bytes.
        assertTrue(Host.waitFor(() -> {
            later(100);
            return ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog;
        }));
        assertArrayEquals(LEASE, java.nio.file.Files.readAllBytes(saved("lease.txt").toPath()));

        // The file was shared only with bob, yet handing the link to carol's with-me screen scan
        // handler must open the details for the same id, with the same bytes.
        Host.actAs(carol);
        Intent withMeScreen = new Intent(RuntimeEnvironment.getApplication(), SharedActivity.class).putExtra("SENT", false);
        Robolectric.buildActivity(SharedActivity.class, withMeScreen).setup().get().handleScannedCode(link, "");
        // A one-element array lets the lambda keep the started intent; intents for other screens
        // are skipped until the details screen's intent arrives.
        Intent[] opened = new Intent[1];
        assertTrue(Host.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(ViewFilesDetailsActivity.class.getName())));
        assertEquals(id, opened[0].getStringExtra("FILE_ID"));
        assertArrayEquals(LEASE, java.nio.file.Files.readAllBytes(open(opened[0]).localFile.toPath()));
    }

    @Test
    public void anEditingRecipientGrantsEditingToAnother() throws Exception {
        Host.startServer();
        AppUtils signedIn = Host.signIn("editor@example.com");
        String bob = signedIn.getPortalToken();
        // access builds each user's entry: bob with editing on, and carol with download and share
        // on but editing off.
        String bobAccess = access(signedIn, 1);
        signedIn = Host.signIn("viewer@example.com");
        String carolId = signedIn.getUserProfile().getString("_id");
        String carolName = signedIn.getUserProfile().getString("username");
        String carolAccess = access(signedIn, 0);
        AppUtils alice = start("sharer@example.com");
        String id = upload(alice.getPortalToken(), "", "lease.txt", LEASE, null);
        HashMap<String, String> share = new HashMap<>();
        share.put("fileId", id);
        share.put("issigned", "0");
        share.put("shareduid", "[" + bobAccess + "," + carolAccess + "]");
        // Alice shares the file with both users in one shareduid array.
        ApiClient.getApiService().shareFile(share, alice.getPortalToken()).execute();

        Host.actAs(bob);
        // Acting as bob, memberMenu opens the file's members dialog and picks carol's sharing
        // item, and the returned confirmation is accepted.
        memberMenu(carolName, R.id.menu_sharing).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.waitFor(() -> flags(id, bob, carolId).equals("100"))); // sharing off clears editing
        AlertDialog confirm = memberMenu(carolName, R.id.menu_editor);
        // The confirmation message is the server's grant-edit string, then a space, carol's
        // username and a question mark.
        assertEquals(ApiClient.getStrings(alice).getGrantEditableAccess() + " " + carolName + "?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Granting editing turns download, share and edit all on for carol, which reads as "111".
        assertTrue(Host.waitFor(() -> flags(id, bob, carolId).equals("111")));
        memberMenu(carolName, R.id.menu_download).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.waitFor(() -> flags(id, bob, carolId).equals("010"))); // download off clears editing only

        // A recipient can also pass the file on by link. The menu's share action opens the sheet,
        // the link option opens the expiry form after a short delay, and the fifth choice reads as
        // never expiring.
        row(sharedList(false, 1), 0).findViewById(R.id.moreOptionIcon).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_share, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.shareLinkText).performClick();
        later(300);
        TextView expiry = ShadowDialog.getLatestDialog().findViewById(R.id.select);
        expiry.performClick();
        choose(4); // expiretime 0
        assertEquals(ApiClient.getStrings(alice).getNeverExpire(), expiry.getText().toString());
    }

    @Test
    public void aQrCodeForSeveralFilesOpensThemTogether() throws Exception {
        Host.startServer();
        String dora = Host.signIn("scanner@example.com").getPortalToken();
        AppUtils owner = start("several@example.com");
        // what the QR dialog sends for a selection of two files
        HashMap<String, String> qr = new HashMap<>();
        // Both uploads run while the string is built, giving a JSON array of the two new ids, such
        // as ["a","b"].
        qr.put("fileId", "[\"" + upload(owner.getPortalToken(), "", "lease.txt", LEASE, null) + "\",\""
                + upload(owner.getPortalToken(), "", "deed.txt", LEASE, null) + "\"]");
        qr.put("downloadable", "1");
        qr.put("shareable", "0");
        qr.put("editable", "0");
        qr.put("issigned", "0");
        // The id of the generated QR record is what the scanned URL carries.
        String qrId = ApiClient.getApiService().generateQrCode(qr, owner.getPortalToken()).execute().body().getData().get_id();

        Host.actAs(dora);
        // Dora opens the dashboard, switches to My Folder and feeds the URL to that fragment's QR
        // handler, as a scan would.
        HomeNavigationActivity home = HomeNavigationActivityTest.openDashboard(null);
        home.bottomNavigation.setSelectedItemId(R.id.nav_myFolder);
        ((MyFolderFragment) HomeNavigationActivityTest.shownFragment(home)).handleQrResult("https://files.example/qrCode?qr=" + qrId, "");
        Intent[] opened = new Intent[1];
        // Started activities are polled until the multi-file screen appears, and its whole window
        // text must then list both names.
        assertTrue(Host.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(MultiFilesFolderSharedActivity.class.getName())));
        String shown = HomeNavigationActivityTest.texts(Robolectric.buildActivity(MultiFilesFolderSharedActivity.class, opened[0])
                .setup().get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("lease.txt|") && shown.contains("deed.txt|"));
    }

    /** A recipient shares a selection on with only the rights that every selected item carries. */
    @Test
    public void aSelectionIsSharedOnWithTheRightsOfTheSelectedItemsOnly() throws Exception {
        Host.startServer();
        AppUtils signedIn = Host.signIn("picker@example.com");
        String bob = signedIn.getPortalToken();
        // deed.txt goes to bob without editing and lease.txt with editing; both carry download and
        // share.
        String[][] files = {{"deed.txt", access(signedIn, 0)}, {"lease.txt", access(signedIn, 1)}};
        AppUtils alice = start("lender@example.com");
        for (String[] file : files) {
            HashMap<String, String> share = new HashMap<>();
            share.put("fileId", upload(alice.getPortalToken(), "", file[0], LEASE, null));
            share.put("issigned", "0");
            share.put("shareduid", "[" + file[1] + "]");
            ApiClient.getApiService().shareFile(share, alice.getPortalToken()).execute();
        }

        Host.actAs(bob);
        RecyclerView list = sharedList(false, 2);
        // lease.txt lists first, so row 1 is deed.txt, and long-pressing that row starts a
        // selection of it alone.
        assertEquals("lease.txt", name(list, 0));
        row(list, 1).performLongClick();
        ((SharedWithMeFragment) ((SharedWithMeItemAdapter) list.getAdapter()).actionListener).shareButton.performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(share.getBooleanExtra("sharedWithMe_shareAble", false));
        assertFalse(share.getBooleanExtra("sharedWithMe_editable", true));
    }

    /** Opens the members of the first file shared with the signed-in user and picks an item of the member's menu. */
    static AlertDialog memberMenu(String member, int item) {
        // The with-me list is rebuilt on each call, so it must hold exactly one shared file.
        row(sharedList(false, 1), 0).findViewById(R.id.moreOptionIcon).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_details, 0);
        RecyclerView[] members = new RecyclerView[1];
        assertTrue(Host.waitFor(() -> (members[0] = ShadowDialog.getLatestDialog().findViewById(R.id.filesRecyclerView)) != null
                && members[0].getAdapter() != null));
        // Only the first two member rows are considered: when the first row does not show the
        // member's name, the second row is used without checking it.
        View memberRow = row(members[0], 0);
        if (!((TextView) memberRow.findViewById(R.id.mUsernameText)).getText().toString().contains(member)) {
            memberRow = row(members[0], 1);
        }
        // The share-off icon opens the member's popup menu, and the chosen item shows a
        // confirmation AlertDialog, which is returned without being clicked.
        memberRow.findViewById(R.id.shareOffImg).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A user's download, share and edit flags on the file, as the server holds them, e.g. "110". */
    static String flags(String fileId, String token, String userId) {
        // Concatenates the three numbers; for example, downloadable 1, shareable 0 and editable 0
        // give "100". A user missing from the details gives an empty string, so a waitFor keeps
        // polling.
        HashMap<String, String> query = new HashMap<>();
        query.put("fileId", fileId);
        try {
            return ApiClient.getApiService().getShareDetails(query, token).execute().body().getData().getUserDetails().stream()
                    .filter(u -> u.getId().equals(userId)).map(u -> "" + u.getDownloadable() + u.getShareable() + u.getEditable())
                    .findFirst().orElse("");
        } catch (Exception e) {
            // Checked exceptions from the call are wrapped so the method can be used inside
            // waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }

    /** One user's entry of a share request: download and share on, editing as given. */
    static String access(AppUtils user, int editable) throws Exception {
        // With editable 1, for example, this gives
        // {"userid":"<id>","downloadable":1,"shareable":1,"editable":1}, which is one element of a
        // shareduid array.
        return "{\"userid\":\"" + user.getUserProfile().getString("_id")
                + "\",\"downloadable\":1,\"shareable\":1,\"editable\":" + editable + "}";
    }

    @Test
    public void aSharedFolderOpensForItsOwnerAndItsRecipient() throws Exception {
        Host.startServer();
        AppUtils signedIn = Host.signIn("dora@example.com");
        String dora = signedIn.getPortalToken();
        String doraId = signedIn.getUserProfile().getString("_id");
        AppUtils erin = start("erin@example.com");
        String erinToken = erin.getPortalToken();
        HashMap<String, String> folder = new HashMap<>();
        folder.put("category_name", "Leases");
        // The folder is created by erin, the user signed in by start, and its id is taken out of
        // the untyped response.
        Object made = ApiClient.getApiService().addCategory(folder, erin.getPortalToken()).execute().body();
        String folderId = (String) ((Map) ((Map) made).get("data")).get("_id");
        upload(erin.getPortalToken(), folderId, "deed.txt", LEASE, null);
        HashMap<String, String> share = new HashMap<>();
        share.put("categoryId", folderId);
        share.put("issigned", "0");
        // Dora gets download only, with no share or edit.
        share.put("shareduid", "[{\"userid\":\"" + doraId + "\",\"downloadable\":1,\"shareable\":0,\"editable\":0}]");
        ApiClient.getApiService().shareFile(share, erin.getPortalToken()).execute();

        // Still acting as erin, the shared-by-me list shows the folder, and tapping it opens the
        // owner's subfolder screen listing the one file.
        RecyclerView byMe = sharedList(true, 1);
        assertEquals("Leases", name(byMe, 0));
        row(byMe, 0).performClick();
        SharedByMeSubFolderActivity owner = Robolectric.buildActivity(SharedByMeSubFolderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(Host.waitFor(() -> owner.mRecyclerView.getAdapter() != null && owner.mRecyclerView.getAdapter().getItemCount() == 1));
        assertEquals("deed.txt", name(owner.mRecyclerView, 0));

        Host.actAs(dora);
        RecyclerView withMe = sharedList(false, 1);
        assertEquals("Leases", name(withMe, 0));
        row(withMe, 0).performClick();
        SharedWithMeSubFolderActivity recipient = Robolectric.buildActivity(SharedWithMeSubFolderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(Host.waitFor(() -> recipient.mRecyclerView.getAdapter() != null && recipient.mRecyclerView.getAdapter().getItemCount() == 1));
        assertEquals("deed.txt", name(recipient.mRecyclerView, 0));
        // The bound row is kept so that one view takes both the long press and the tap, and its
        // unselected frame is checked afterwards.
        View deed = row(recipient.mRecyclerView, 0);
        deed.performLongClick();
        deed.performClick(); // deselects it again
        assertEquals(View.VISIBLE, deed.findViewById(R.id.unSelectedFrame).getVisibility());

        // Ten more files make eleven in the folder, and resharing with editing on lets the paged
        // screen's QR request carry the editor flag.
        for (int i = 0; i < 10; i++) {
            upload(erinToken, folderId, "note" + i + ".txt", LEASE, null);
        }
        share.put("shareduid", "[{\"userid\":\"" + doraId + "\",\"downloadable\":1,\"shareable\":0,\"editable\":1}]");
        ApiClient.getApiService().shareFile(share, erinToken).execute();
        RuntimeEnvironment.setQualifiers("+h1200dp"); // tall enough to give the list a height
        // A new screen built from the recipient's intent loads the added files and the new rights.
        SharedWithMeSubFolderActivity paged = Robolectric.buildActivity(SharedWithMeSubFolderActivity.class, recipient.getIntent()).setup().get();
        assertTrue(Host.waitFor(() -> paged.mRecyclerView.getAdapter() != null && paged.mRecyclerView.getAdapter().getItemCount() == 11));
        // A downward drag while at the top, then an upward drag after jumping to the last row,
        // exercises refresh and load-more; the test then waits until loading more has finished.
        drag(paged.mRecyclerView, 40); // at the top
        later(500);
        paged.mRecyclerView.scrollToPosition(10);
        later(100);
        drag(paged.mRecyclerView, -40);
        assertTrue(Host.waitLater(() -> !paged.loadingMore));
        // Selecting a row and tapping the QR action builds the QR share parameters, where isEditor
        // must be "true" now that dora can edit.
        row(paged.mRecyclerView, 0).performLongClick();
        paged.findViewById(R.id.selQRCode).performClick();
        ShareQrDialog qr = (ShareQrDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareQrDialog).findFirst().get();
        assertEquals("true", qr.shareParams.get("isEditor"));
    }

    /** A finger drag on the list, dy pixels down the screen. */
    static void drag(RecyclerView list, int dy) {
        // Sends down, move and up events 100 ms apart at x 100, moving from y 200 to y 200 plus
        // dy; for example, dy 40 ends at y 240.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 200 + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }

    /** Confirms the scan-upload code's prompt; the host's camera then holds the photo for the Uri it was given. */
    static Intent camera(Activity screen) {
        // Camera permission is granted before confirming, so the prompt can go on to start the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        later(100);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // Other started activities are skipped until the image-capture intent comes up.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = shadowOf(screen).getNextStartedActivity();
        }
        // Reading the Uri given as the capture output then yields the LEASE bytes.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                () -> new ByteArrayInputStream(LEASE));
        return camera;
    }

    @Test
    public void aPhotoTakenWhileTheSharedListIsRecreatedReachesTheUploadSheet() throws Exception {
        start("camera@example.com");
        // The screen is kept as a controller so it can be recreated mid-flow.
        ActivityController<SharedActivity> shared = Robolectric.buildActivity(SharedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharedActivity.class).putExtra("SENT", true)).setup();
        shared.get().handleScannedCode(SCAN_UPLOAD, "");
        Intent camera = camera(shared.get());
        shared.recreate(); // by the system, while the camera is open
        // The recreated instance loads its settings, and fileSizeLimit above zero marks that; only
        // then is the camera result delivered to it.
        assertTrue(Host.waitFor(() -> shared.get().fileSizeLimit > 0));
        shadowOf(shared.get()).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload sheet must hold the same Uri the camera was told to write to.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), ((ChooseCategoryDialog) ShadowDialog.getLatestDialog()).fileUri);
    }

    @Test
    public void aPhotoTakenInAFolderSharedByMeReachesTheUploadSheet() throws Exception {
        AppUtils owner = start("photos@example.com");
        HashMap<String, String> folder = new HashMap<>();
        folder.put("category_name", "Receipts");
        // The owner's new folder is opened in the shared-by-me subfolder screen by its id and
        // name.
        Object made = ApiClient.getApiService().addCategory(folder, owner.getPortalToken()).execute().body();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SharedByMeSubFolderActivity.class)
                .putExtra("categoryId", (String) ((Map) ((Map) made).get("data")).get("_id")).putExtra("categoryName", "Receipts");
        SharedByMeSubFolderActivity byMe = Robolectric.buildActivity(SharedByMeSubFolderActivity.class, open).setup().get();
        // The scan-upload code on this screen must also lead to the camera and then to the upload
        // sheet.
        byMe.handleScanResult(SCAN_UPLOAD, "");
        shadowOf(byMe).receiveResult(camera(byMe), Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseCategoryDialog);
    }
}
