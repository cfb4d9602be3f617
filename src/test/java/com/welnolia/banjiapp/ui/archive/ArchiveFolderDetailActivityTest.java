/*
 * Walks an archive folder from creation to an expiry change. The test adds a category named Taxes
 * through the archive API, opens the home screen, switches to the archive tab and taps the first
 * folder, then builds ArchiveFolderDetailActivity from the started intent. It uploads a file
 * through the picker with a 12-month expiry and checks the first entry. It then changes that entry
 * to 24 months from the row's long-press menu. Main-looper idling between steps lets posted UI
 * work run.
 */
package com.welnolia.banjiapp.ui.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupMenu;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.ui.listeners2.ArchiveDashboardFragment;
import app.ui.listeners2.HomeDashboardFragment;
import m.e.a.h.i.i.folder.FolderEntry;

/** An archive folder opened from the archive tab: a file uploaded into it with an expiry, then changed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a screen tall enough for the list rows
public class ArchiveFolderDetailActivityTest {

    @Test
    public void fileInArchiveFolderGetsExpiryThatCanBeChanged() throws Exception {
        Host.startServer();
        AppUtils user = Host.signIn("archive-folder@example.com");
        HashMap<String, String> body = new HashMap<>();
        body.put("category_name", "Taxes");
        // The category must exist on the server before the app loads the archive list, since the
        // test later opens the first row.
        ApiClient.getArchiveApi().addCategory(body, user.getPortalToken()).execute();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class, Host.launch()).setup().get();
        // Each poll advances the main looper by 100 ms so queued fragment work runs, until the
        // home dashboard sits in fragment_container.
        assertTrue(Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeDashboardFragment;
        }));
        home.openArchivesLayout.performClick();
        // A one-element array lets the lambda store the fragment it found, since a captured local
        // must be effectively final.
        ArchiveDashboardFragment[] shown = new ArchiveDashboardFragment[1];
        assertTrue(Host.waitFor(() -> (shown[0] = (ArchiveDashboardFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)) != null && shown[0].archiveAdapter != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The extra idle lets the rows lay out so findViewHolderForAdapterPosition(0) returns a
        // holder; the tall h1000dp screen keeps that row on screen.
        shown[0].recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ArchiveFolderDetailActivity folder = Robolectric.buildActivity(ArchiveFolderDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        folder.uploadFab.performClick();
        folder.filePickerDialog.findViewById(R.id.sourceFile).performClick();
        // The 300 ms idle lets the chooser's click start the picker before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent pick = shadowOf(folder).getNextStartedActivity();
        // The host's part: the document picker hands back a file.
        File picked = new File(app.getFilesDir(), "tax-2024.txt");
        Files.write(picked.toPath(), "Tax return 2024\n".getBytes(StandardCharsets.UTF_8));
        // Host.picked turns the local file into the Uri returned by the picker, and the upload
        // sheet then appears as the latest dialog.
        shadowOf(folder).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Host.picked(picked)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.selectExpiryText).performClick();
        // Rows map to expiry lengths by the dialog's list order; row 1 gives 12 and row 3 gives
        // 24, as the getExpireTime checks confirm.
        choose(1); // 12 months
        sheet.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The folder is new, so an item count of exactly 1 means the uploaded file has arrived.
        assertTrue(Host.waitFor(() -> folder.adapter != null && folder.adapter.getItemCount() == 1));
        assertEquals("tax-2024.txt", entry(folder).getFileName());
        assertEquals("12", entry(folder).getExpireTime());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        folder.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu is not clicked; its listener is called directly with the menu_update_expiry
        // item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_update_expiry));
        Dialog expiry = ShadowDialog.getLatestDialog();
        expiry.findViewById(R.id.expiryText).performClick();
        choose(3); // 24 months
        expiry.findViewById(R.id.updateText).performClick();
        // The empty check keeps entry from throwing while pages reload after the update reply.
        assertTrue(Host.waitFor(() -> !folder.pages.isEmpty() && "24".equals(entry(folder).getExpireTime())));
    }

    /**
     * Returns the first entry of the first loaded page through the nested response wrappers; it
     * throws if pages or the inner list is empty.
     */
    static FolderEntry entry(ArchiveFolderDetailActivity folder) {
        return folder.pages.get(0).getData().getData().get(0);
    }

    /** Picks a row of the choice dialog now showing. */
    static void choose(int row) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs the row's view, built here from the adapter, and takes row as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }
}
