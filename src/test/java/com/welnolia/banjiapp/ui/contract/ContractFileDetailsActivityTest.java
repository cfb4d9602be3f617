/*
 * Exercises the contract details screen end to end. contract() signs in a signatory and an owner,
 * uploads a one-page PDF and shares it through ApiClient. It leaves ownerToken, signerToken and
 * fileId in fields that stored() and the tests then read, so it must run first in each test.
 * Before a screen opens, Host.actAs is called with the token of the user whose view is under test;
 * open() builds the screen with Robolectric and returns only once the file info has loaded.
 * Outcomes are checked on the screens and by reading the contract back through stored(), which
 * always uses the owner's token.
 */
package com.welnolia.banjiapp.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;

import app.contract.folder.list.ShareWithMeAdapter;
import app.contract.model.ContractInfo;
import app.files.dialog.UpgradePlanDialog;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A contract's details: a date change asked for and approved, a decline, and its signatories changed. */
@RunWith(RobolectricTestRunner.class)
public class ContractFileDetailsActivityTest {

    /**
     * A small single-page PDF body, uploaded as lease.pdf by contract().
     */
    static final byte[] PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes();

    /**
     * Set by contract(); stored(), signAsSignatory() and the tests read them, so they hold the
     * contract made last in the running test.
     */
    String ownerToken, signerToken, fileId;

    /** The owner uploads and sends a contract to the signatory (and themself), through the app's API. */
    void contract(String name, String start, String end, boolean ownerSigns) throws Exception {
        Host.startServer();
        // The signatory signs in before the upload because its profile id goes into the
        // coordinates.
        AppUtils signer = Host.signIn("signer-" + name + "@example.com");
        signerToken = signer.getPortalToken();
        String signerId = signer.getUserProfile().getString("_id");
        AppUtils owner = Host.signIn("owner-" + name + "@example.com");
        ownerToken = owner.getPortalToken();
        // One place per signatory: with ownerSigns the array is [signer, owner], otherwise just
        // [signer]. The same string is sent with both the upload and the share.
        String coordinates = "[" + place(signerId) + (ownerSigns ? "," + place(owner.getUserProfile().getString("_id")) : "") + "]";
        // Uploads with the given start and end dates, which are empty strings in most tests, and
        // keeps the id of the first returned file.
        fileId = ApiClient.getMultipartApi().addPagedSignedFile(MultipartBody.Part.createFormData("attachments", "lease.pdf",
                        RequestBody.create(MediaType.parse("application/pdf"), PDF)), ownerToken, text(""), text("Lease"),
                text("AttachmentHash"), text("0.0"), text("0.0"), text("1"), text("lease.pdf"), text("1"),
                text(start), text(end), text(coordinates)).execute().body().getData().get(0).getId();
        // share=1 with the same fileId and coordinates sends the contract; the assertion stops the
        // test if the server refuses.
        HashMap<String, String> send = new HashMap<>();
        send.put("share", "1");
        send.put("fileId", fileId);
        send.put("coordinates", coordinates);
        assertTrue(ApiClient.getApiService().shareFile(send, ownerToken).execute().isSuccessful());
        Host.launch();
    }

    static String place(String userId) {
        // One unsigned place (signedstatus 0) on page 1 at x 10, y 20 for the given user id,
        // written as a JSON object literal.
        return "{\"_id\":\"" + userId + "\",\"pagenumber\":\"1\",\"signedstatus\":0,\"userdetail\":{\"_id\":\"" + userId + "\"},\"x\":10,\"y\":20}";
    }

    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The details screen as the contracts tab (owner) or the shared-with-me list opens it. */
    static ContractFileDetailsActivity open(String fileId, boolean shared, boolean onlyOpen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractFileDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_NAME", "lease.pdf");
        bundle.putString("FILE_ID", fileId);
        bundle.putString("FILE_TYPE", "pdf");
        // An owner open sends an empty DOWNLOAD; the shared-with-me path sends "0" and adds the
        // two share flags below.
        bundle.putString("DOWNLOAD", shared ? "0" : "");
        // The tests pass true to view or edit and false to open a contract for signing.
        bundle.putString("onlyOpenFile", onlyOpen ? "TRUE" : "FALSE");
        if (shared) {
            bundle.putString("SHARE_CONTRACT", "TRUE");
            bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
        }
        intent.putExtras(bundle);
        ContractFileDetailsActivity activity = Robolectric.buildActivity(ContractFileDetailsActivity.class, intent).setup().get();
        // If this wait reports false, the test fails here, so callers always get a screen whose
        // file info has arrived.
        assertTrue(Host.waitFor(() -> activity.fileInfoResponse != null));
        return activity;
    }

    ContractInfo stored() {
        HashMap<String, String> query = new HashMap<>();
        query.put("fileId", fileId);
        try {
            // Reads with the owner's token no matter who acted last. An I/O failure is rethrown
            // unchecked so that BooleanSupplier lambdas in waits can call this.
            return ApiClient.getContractService().getFileView(query, ownerToken).execute().body().getData().getSecureDetails().getDatabase();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Picks a date in the date picker that the view opens. */
    static void pick(View view, Calendar date) {
        // The click is expected to open a DatePickerDialog, which then becomes the latest dialog.
        view.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and the picker's months are both zero-based, so the month passes through
        // unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date set by the positive button reach the view before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signatory saves a signature and signs, as the shared-with-me list opens the contract for it. */
    void signAsSignatory() throws Exception {
        // Saves a three-byte image as the signer's signature before the signing screen opens.
        assertTrue(ApiClient.getMultipartService().updateView(MultipartBody.Part.createFormData("signature", "signature.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})), signerToken).execute().isSuccessful());
        Host.actAs(signerToken);
        ContractFileDetailsActivity signing = open(fileId, true, false);
        // The signing screen is expected to close by itself once it has signed.
        assertTrue(Host.waitFor(signing::isFinishing));
    }

    @Test
    public void dateChangeAskedByOwnerAndApprovedBySignatory() throws Exception {
        // ownerSigns is true, so both users have places on the contract.
        contract("dates", "2030-1-1 00:00:00", "2030-12-31 00:00:00", true);
        signAsSignatory();

        Host.actAs(ownerToken);
        ContractFileDetailsActivity own = open(fileId, false, true);
        assertEquals(View.VISIBLE, own.durationArea.getVisibility());
        own.durationArea.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 10);
        // The new term starts 10 days from today and ends six months after that. end is a clone,
        // so adding months to it does not move start.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 6);
        pick(sheet.findViewById(R.id.startDateText), start);
        pick(sheet.findViewById(R.id.endDateText), end);
        ((TextView) sheet.findViewById(R.id.reasonText)).setText("Longer term");
        sheet.findViewById(R.id.saveButton).performClick();
        // Saving the request is expected to close the owner's screen.
        assertTrue(Host.waitLater(own::isFinishing));
        // %tF gives yyyy-MM-dd, for example 2030-01-11. The stored values are compared by prefix,
        // so any time part after the date is ignored.
        String newStart = String.format("%tF", start);
        // Before approval, the requested start sits in the tmp start date.
        assertTrue(stored().getTmpStartDate().startsWith(newStart));

        Host.actAs(signerToken);
        ContractFileDetailsActivity signatory = open(fileId, true, true);
        // The signatory sees the accept and decline buttons for the pending change.
        assertEquals(View.VISIBLE, signatory.dateChangeButtonsView.getVisibility());
        signatory.acceptDateButton.performClick();
        assertTrue(Host.waitFor(signatory::isFinishing));
        // Accepting moves the requested date into the contract's start date.
        assertTrue(stored().getStartDate().startsWith(newStart));
    }

    @Test
    public void signatoryDeclinesAndTheContractIsNotSigned() throws Exception {
        contract("decline", "", "", true);
        Host.actAs(signerToken);
        // The signatory's shared-with-me list is built directly instead of through open().
        ContractSharedWithMeActivity list = Robolectric.buildActivity(ContractSharedWithMeActivity.class,
                new Intent().putExtra("", "")).setup().get();
        // Calls the row's menu listener directly with the cancel-contract item, as a tap on that
        // item would.
        menu(list).onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_cancel_contract));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) sheet.findViewById(R.id.reasonText)).setText("Wrong terms");
        sheet.findViewById(R.id.declineButton).performClick();
        // Waits until the server records status 2, and then until the first contract loaded in the
        // list shows 2 as well.
        assertTrue(Host.waitFor(() -> stored().getContractStatus() == 2));
        assertTrue(Host.waitLater(() -> !list.contracts.isEmpty() && list.contracts.get(0).getData().getData().get(0).getContractStatus() == 2));

        // Declined: signing is no longer offered, and the owner opening it for signing signs nothing.
        menu(list);
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_add_signature).isVisible());
        Host.actAs(ownerToken);
        ContractFileDetailsActivity details = open(fileId, false, false);
        // The supplier turns true only on its 20th call. The result is not asserted; the wait only
        // gives the screen time to load and react.
        int[] rounds = {0};
        Host.waitLater(() -> ++rounds[0] == 20);
        assertEquals(ApiClient.getStrings(new AppUtils(details)).getDeclined(), details.contractStatusText.getText().toString());
        assertEquals(0L, stored().getSignedCount().longValue());
        // The latest dialog must not show the sign-save error text.
        assertFalse(Host.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                ApiClient.getStrings(new AppUtils(details)).getSignSaveError()));
    }

    /** Opens the first row's menu in the shared-with-me list, once the list shows it. */
    static PopupMenu.OnMenuItemClickListener menu(ContractSharedWithMeActivity list) {
        // Rows appear only after the list loads, so this waits for position 0 to have a view
        // holder before tapping its menu icon.
        assertTrue(Host.waitLater(() -> list.mRecyclerView.findViewHolderForAdapterPosition(0) != null));
        ((ShareWithMeAdapter.ShareWithMeViewHolder) list.mRecyclerView.findViewHolderForAdapterPosition(0)).optionMenuIcon.performClick();
        // Returns the popup's listener so tests can choose items without tapping them.
        return shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener();
    }

    @Test
    public void dateChangeNeedsBothDates() throws Exception {
        // Makes a contract with no dates and no owner place. This test never calls Host.actAs
        // before opening the owner's screen.
        contract("both", "", "", false);
        ContractFileDetailsActivity own = open(fileId, false, true);
        own.durationArea.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 10);
        pick(sheet.findViewById(R.id.startDateText), start);
        // Saving with only a start date set must show the select-end-date message.
        sheet.findViewById(R.id.saveButton).performClick();
        assertEquals(ApiClient.getStrings(new AppUtils(own)).getSelectEndDate(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Two seconds of looper time let any request that was sent arrive, so an empty tmp start
        // date shows that nothing was stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", stored().getTmpStartDate());
    }

    @Test
    public void ownerPlacesAnotherSignatoryUpToThePlansLimit() throws Exception {
        contract("places", "", "", false);
        // Two more users sign in so their usernames can be added. Host.actAs is called for the
        // owner only after these sign-ins.
        String other = Host.signIn("other-places@example.com").getUserProfile().getString("username");
        String third = Host.signIn("third-places@example.com").getUserProfile().getString("username");
        Host.actAs(ownerToken);
        ContractFileDetailsActivity own = open(fileId, false, true);
        // The edit-sign button is tapped only once the local file is set.
        assertTrue(Host.waitLater(() -> own.localFile != null));
        own.editSignImageView.performClick();
        Intent places = shadowOf(own).getNextStartedActivity();
        assertEquals("add_user", places.getStringExtra("view_type"));
        ContractAddUserActivity addUser = Robolectric.buildActivity(ContractAddUserActivity.class, places).setup().get();
        addUser.addUserButton.performClick();
        TextView name = addUser.addUserDialog.findViewById(R.id.usernameText);
        name.setText(other);
        name.onEditorAction(3);
        // The contract's existing signatory plus the user just added make two profiles.
        assertTrue(Host.waitFor(() -> addUser.profiles.size() == 2));
        // The free plan allows two signatories: a third one is refused.
        name.setText(third);
        name.onEditorAction(3);
        // Adding a third user shows the upgrade-plan dialog and leaves the profile count at 2.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradePlanDialog);
        assertEquals(2, addUser.profiles.size());

        addUser.shareButton.performClick();
        addUser.nextButton.performClick();
        // The add-user result is handed to the details screen by calling onActivityResult with
        // request code 100.
        own.onActivityResult(100, Activity.RESULT_OK, shadowOf(addUser).getResultIntent());
        // Clicking the save button in the latest dialog commits the new places.
        ShadowDialog.getLatestDialog().findViewById(R.id.saveButton).performClick();
        assertTrue(Host.waitFor(own::isFinishing));
        // The stored contract ends with two places: the original signatory's and the added user's.
        assertEquals(2, stored().getCoordinates().size());
    }
}
