/*
 * Robolectric tests that run the archive tab of the home activity against Host's server.
 * openArchive signs in, grants storage permissions, launches the dashboard and switches to the
 * archive fragment. pick answers the upload sheet's file source with a file through the activity
 * result. Tests then click views and dialog rows, and idle the main looper so posted UI work runs.
 * Host.waitFor polls until the fragment's adapter or folder list shows the outcome.
 */
package app.ui.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import m.e.a.h.i.i.folder.FolderEntry;

/**
 * Archive: a file uploaded with an expiry, and the expiry changed afterwards; a PDF sent with its
 * page count; no expiry, no upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a screen tall enough for the list rows
public class ArchiveDashboardFragmentTest {

    /**
     * Set by openArchive; pick uses it to find and answer the started picker activity.
     */
    HomeNavigationActivity home;
    /**
     * Assigned inside openArchive's wait condition, so it stays null until the archive fragment is
     * in the container.
     */
    ArchiveDashboardFragment archive;

    @Test
    public void archivedFileGetsExpiryThatCanBeChanged() throws Exception {
        Dialog sheet = openArchiveAndPick("archive@example.com");
        sheet.findViewById(R.id.selectExpiryText).performClick();
        choose(1); // 12 months
        sheet.findViewById(R.id.btnSubmit).performClick();
        // Idles the main looper for half a second so the work the submit posts can run before
        // polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Host.waitFor(() -> archive.archiveAdapter != null && archive.archiveAdapter.getItemCount() == 1));
        assertEquals("warranty.txt", entry().getFileName());
        // The expiry comes back as month-count text, 12 for the row chosen above.
        assertEquals("12", entry().getExpireTime());

        updateFirstRowExpiryTo24Months();
    }

    @Test
    public void archiveFolderExpiryCanBeChanged() throws Exception {
        openArchive("archive-folder@example.com");
        archive.uploadFab.performClick();
        // The create-folder option opens a naming dialog, which then becomes the latest dialog.
        archive.filePickerSheet.findViewById(R.id.createFolderLayout).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((TextView) create.findViewById(R.id.mTextInputEditText)).setText("Taxes");
        create.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(Host.waitFor(() -> archive.archiveAdapter != null && archive.archiveAdapter.getItemCount() == 1));
        updateFirstRowExpiryTo24Months();
    }

    /** The first row's menu, Update expiry, 24 months. */
    void updateFirstRowExpiryTo24Months() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // idle above runs layout first.
        archive.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Archive rows must hide the share-link item.
        assertFalse(menu.getMenu().findItem(R.id.menu_contract_share_link).isVisible());
        // The item is fired through the shadow's click listener, so no popup window has to be
        // shown.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_update_expiry));
        Dialog expiry = ShadowDialog.getLatestDialog();
        expiry.findViewById(R.id.expiryText).performClick();
        choose(3); // 24 months
        expiry.findViewById(R.id.updateText).performClick();
        // Reads the expiry from the reloaded folder list, so the update counts only once the list
        // shows 24.
        assertTrue(Host.waitFor(() -> !archive.folderList.isEmpty() && "24".equals(entry().getExpireTime())));
    }

    @Test
    public void pickedPdfIsSentWithItsPageCount() throws Exception {
        openArchive("archive-pdf@example.com");
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "deed.pdf");
        // Writes a minimal PDF header and end marker; the server listing must then report it as
        // one page.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.UTF_8));
        Dialog sheet = pick(pdf);
        sheet.findViewById(R.id.selectExpiryText).performClick();
        choose(1);
        sheet.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Host.waitFor(() -> archive.archiveAdapter != null && archive.archiveAdapter.getItemCount() == 1));
        // The list model has no page numbers, so the archive server's own listing is read.
        String listing = new OkHttpClient().newCall(new Request.Builder().url(archive.getString(R.string.archive_base_url)
                + "file/categoryWiseListing").header("Authorization", archive.userToken)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().body().string();
        // The raw listing JSON is the failure message, so a missing page number shows what the
        // server actually returned.
        assertTrue(listing, listing.contains("\"pageNumber\":1"));
    }

    @Test
    public void uploadWithoutExpiryIsRefused() throws Exception {
        Dialog sheet = openArchiveAndPick("no-expiry@example.com");
        // Submit is tapped with no expiry chosen; the fragment must refuse with the
        // invalid-selection toast and keep the sheet open.
        sheet.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ApiClient.getStrings(archive.session).getInvalidSelection(), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // A fresh reload that ends on the empty view shows that nothing was uploaded behind the
        // refusal.
        archive.loadFiles(true);
        assertTrue(Host.waitFor(() -> archive.noDataView.getVisibility() == android.view.View.VISIBLE));
    }

    /** Signs in, opens the archive tab from the dashboard and picks a file for its upload sheet. */
    Dialog openArchiveAndPick(String email) throws Exception {
        openArchive(email);
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "warranty.txt");
        Files.write(picked.toPath(), "Warranty until 2030\n".getBytes(StandardCharsets.UTF_8));
        return pick(picked);
    }

    /** Picks the file from the upload sheet's file source; the host's picker hands it back. */
    Dialog pick(File file) {
        archive.uploadFab.performClick();
        archive.filePickerSheet.findViewById(R.id.sourceFile).performClick();
        // Lets the sheet's click start the picker activity before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Completes the started picker with RESULT_OK and the file's URI, as a real picker would;
        // the latest dialog is then returned as the upload sheet.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Host.picked(file)));
        return ShadowDialog.getLatestDialog();
    }

    /** Signs in and opens the archive tab from the dashboard. */
    void openArchive(String email) throws Exception {
        Host.startServer();
        Host.signIn(email);
        // Permissions are granted before launch so the file flow is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeNavigationActivity.class, Host.launch()).setup().get();
        // The looper is idled on each try, since the home fragment appears only after queued
        // main-thread work runs.
        assertTrue(Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeDashboardFragment;
        }));
        home.openArchivesLayout.performClick();
        // Ready once the fragment is present and has loaded both its file size limit and its
        // folder list, which later steps read.
        assertTrue(Host.waitFor(() -> (archive = (ArchiveDashboardFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)) != null && archive.fileSizeLimit > 0 && archive.folderList != null));
    }

    FolderEntry entry() {
        // The first entry of the first folder-list page; it throws on an empty list, which is why
        // the waits check folderList first.
        return archive.folderList.get(0).getData().getData().get(0);
    }

    /** Picks a row of the choice dialog now showing. */
    static void choose(int row) {
        // performItemClick needs a row view, so one is built from the adapter; choose(1) clicks
        // the second row with id 1.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }
}
