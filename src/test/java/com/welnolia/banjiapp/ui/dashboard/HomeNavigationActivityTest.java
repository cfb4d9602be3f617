/*
 * Tests home navigation against data put in place through ApiClient. openDashboard signs in, runs
 * the launcher into HomeNavigationActivity and closes the quick-access overlay. The tests then
 * switch tabs, act on lists and dialogs, and wait on what the screens show. The waits do not
 * sleep: waitFor and later advance the main looper's clock. settle runs after each test and gives
 * late replies time to land. Lists are read as text: texts flattens a view tree into TextView
 * texts, each ended by "|", and row picks the first attached list child whose text contains a
 * string.
 */
package com.welnolia.banjiapp.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.LauncherActivity;
import com.welnolia.banjiapp.ui.RecentActivity;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.files.dialog.SearchDialog;
import app.network.ApiClient;
import app.ui.listeners2.FavoritesFragment;
import app.ui.listeners2.HomeDashboardFragment;
import app.ui.listeners2.MyFolderFragment;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The dashboard and my folders, from the signed-in launcher: folders, moving a file, favourites,
 * search, storage, recent files and the activity log. A tall screen lets the placeholder layouts
 * give the lists room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeNavigationActivityTest {

    @Test
    public void foldersAreCreatedRenamedMarkedFavouriteAndDeleted() throws Exception {
        HomeNavigationActivity home = openDashboard("folders@example.com");
        // the tab the code titles "My folder" (position 2) opens my folders
        assertEquals(ApiClient.getStrings(home.appUtils).getMyFolder(), home.bottomNavigation.getMenu().getItem(2).getTitle().toString());
        home.bottomNavigation.setSelectedItemId(home.bottomNavigation.getMenu().getItem(2).getItemId());
        MyFolderFragment folders = (MyFolderFragment) shownFragment(home);
        // folderList holds loaded responses, and later checks read items from its first one, so
        // the test waits for that response.
        assertTrue(waitFor(() -> folders.folderList.size() == 1));

        // a blank name is refused in the dialog and nothing is sent
        Dialog create = openCreateFolderDialog(folders);
        ((TextView) create.findViewById(R.id.mTextInputEditText)).setText("   ");
        create.findViewById(R.id.btnSubmit).performClick();
        assertTrue(create.isShowing());
        assertEquals(ApiClient.getStrings(home.appUtils).getNameIsRequired(),
                String.valueOf(((TextInputLayout) create.findViewById(R.id.mTextInputLayout)).getError()));
        // Dismissed so that the next getLatestDialog returns the newly opened dialog.
        create.dismiss();

        create = openCreateFolderDialog(folders);
        ((TextView) create.findViewById(R.id.mTextInputEditText)).setText("Taxes");
        create.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(() -> texts(folders.fileRecycler).contains("Taxes")));

        row(folders.fileRecycler, "Taxes").findViewById(R.id.moreImageView).performClick();
        // renameText sits in the sheet that the row's more icon opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.renameText).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.mTextInputEditText)).setText("Tax 2025");
        rename.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(() -> texts(folders.fileRecycler).contains("Tax 2025")));

        row(folders.fileRecycler, "Tax 2025").findViewById(R.id.moreImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addFavouritesText).performClick();
        // Reads the flag from item 0 of the first loaded response, which the test expects to be
        // the new folder.
        assertTrue(waitFor(() -> !folders.folderList.isEmpty() && folders.folderList.get(0).getData().getItems().get(0).getFavourite() == 1));
        home.bottomNavigation.setSelectedItemId(R.id.nav_fav);
        FavoritesFragment favourites = (FavoritesFragment) shownFragment(home);
        // The favourites tab must list the folder and hide its no-data text.
        assertTrue(waitFor(() -> texts(favourites.getView()).contains("Tax 2025")));
        assertFalse(favourites.noDataText.isShown());

        home.bottomNavigation.setSelectedItemId(R.id.nav_myFolder);
        MyFolderFragment again = (MyFolderFragment) shownFragment(home);
        assertTrue(waitFor(() -> texts(again.fileRecycler).contains("Tax 2025")));
        row(again.fileRecycler, "Tax 2025").findViewById(R.id.moreImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteText).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !texts(again.fileRecycler).contains("Tax 2025")));
    }

    @Test
    public void fileIsMarkedFavouriteAndUnmarkedFromItsSheet() throws Exception {
        Host.startServer();
        upload(Host.signIn("favourite@example.com").getPortalToken(), "notes.txt");
        HomeNavigationActivity home = openDashboard(null);
        home.bottomNavigation.setSelectedItemId(R.id.nav_myFolder);
        MyFolderFragment folders = (MyFolderFragment) shownFragment(home);
        assertTrue(waitFor(() -> texts(folders.fileRecycler).contains("notes.txt")));
        // Two rounds on the same sheet item: the first tap marks the file (1) and the second
        // unmarks it (0). Each round waits for item 0's flag to match.
        for (int favourite : new int[]{1, 0}) {
            row(folders.fileRecycler, "notes.txt").findViewById(R.id.moreImageView).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.addFavouritesText).performClick();
            assertTrue(waitFor(() -> !folders.folderList.isEmpty() && folders.folderList.get(0).getData().getItems().get(0).getFavourite() == favourite));
        }
    }

    /** Opens the move sheet of notes.txt in my folders; returns the intent that starts the move screen. */
    static Intent moveNotes(HomeNavigationActivity home) {
        home.bottomNavigation.setSelectedItemId(R.id.nav_myFolder);
        MyFolderFragment folders = (MyFolderFragment) shownFragment(home);
        assertTrue(waitFor(() -> texts(folders.fileRecycler).contains("notes.txt")));
        row(folders.fileRecycler, "notes.txt").findViewById(R.id.moreImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.moveText).performClick();
        // The move item starts the move screen; its intent is returned so the caller can build
        // that screen.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void fileIsMovedIntoAnotherFolder() throws Exception {
        Host.startServer();
        String token = Host.signIn("move@example.com").getPortalToken();
        upload(token, "notes.txt");
        // Arguments run innermost first: Receipts is made at the top level, Scans inside Receipts,
        // and Old inside Scans.
        addFolder(token, "Old", addFolder(token, "Scans", addFolder(token, "Receipts", "")));
        HomeNavigationActivity home = openDashboard(null);
        Intent moveIntent = moveNotes(home);
        MyFolderFragment folders = (MyFolderFragment) shownFragment(home);
        MoveFileActivity move = Robolectric.buildActivity(MoveFileActivity.class, moveIntent).setup().get();
        assertTrue(waitFor(() -> texts(move.mRecyclerView).contains("Receipts")));
        row(move.mRecyclerView, "Receipts").performClick();
        move.moveText.performClick();
        assertTrue(waitFor(move::isFinishing));

        // Hands OK back to home for the move intent before the list is checked.
        shadowOf(home).receiveResult(moveIntent, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> texts(folders.fileRecycler).contains("Receipts")
                && !texts(folders.fileRecycler).contains("notes.txt")));
        // texts ends each TextView with "|", so the count must end that text: it matches "1 " plus
        // the files label plus "|", and not the same words followed by more text.
        assertTrue(texts(row(folders.fileRecycler, "Receipts")).contains("1 " + ApiClient.getStrings(home.appUtils).getFiles() + "|"));
        row(folders.fileRecycler, "Receipts").performClick();
        assertTrue(waitFor(() -> texts(folders.categoryRecycler).contains("notes.txt")));
        // Opening Receipts lists notes.txt and Scans, and Scans counts one folder (Old). The first
        // argument is the message shown on failure.
        assertTrue(texts(folders.categoryRecycler), texts(row(folders.categoryRecycler, "Scans")).contains("1 " + ApiClient.getStrings(home.appUtils).getFolders()));
    }

    @Test
    public void moveScreenSearchListsOnlyMatchingFolders() throws Exception {
        Host.startServer();
        String token = Host.signIn("move-search@example.com").getPortalToken();
        upload(token, "notes.txt");
        addFolder(token, "Receipts", "");
        addFolder(token, "Scans", "");
        HomeNavigationActivity home = openDashboard(null);
        MoveFileActivity move = Robolectric.buildActivity(MoveFileActivity.class, moveNotes(home)).setup().get();
        // Waits for the folder list to load before searching.
        assertTrue(waitFor(() -> !move.categoryResult.getCategories().isEmpty()));

        move.searchFolder.performClick();
        move.searchEditText.setText("rec");
        // Lowercase "rec" is expected to match Receipts alone.
        assertEquals(1, move.searchAdapter.getItemCount());
        // text that matches no folder empties the list instead of keeping the last matches
        move.searchEditText.setText("Taxes");
        assertEquals(0, move.searchAdapter.getItemCount());
    }

    @Test
    public void uploadFromFavouritesOffersEachFavouriteFolder() throws Exception {
        Host.startServer();
        String token = Host.signIn("favourite-folders@example.com").getPortalToken();
        for (String name : new String[]{"Receipts", "Scans"}) {
            HashMap<String, String> favourite = new HashMap<>();
            favourite.put("categoryId", addFolder(token, name, ""));
            favourite.put("isFavourite", "1");
            // Each folder is marked favourite through the API; the replies are not checked.
            ApiClient.getApiService().addFavourite(favourite, token).execute();
        }
        HomeNavigationActivity home = openDashboard(null);
        home.bottomNavigation.setSelectedItemId(R.id.nav_fav);
        FavoritesFragment favourites = (FavoritesFragment) shownFragment(home);
        // The size limit is waited on as well, because the picker opens right after.
        assertTrue(waitFor(() -> texts(favourites.getView()).contains("Scans") && favourites.fileSizeLimit > 0));
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        // Writes the 20-byte text that is then returned as the picked file.
        Files.write(picked.toPath(), "hello world of notes".getBytes(StandardCharsets.UTF_8));
        favourites.showFilePicker("");
        favourites.filePickerDialog.findViewById(R.id.sourceFile).performClick();
        // Lets the file source start its activity before the result is returned.
        later(300);
        // Returns the picked file's uri as the result for the intent the source started.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Host.picked(picked)));
        ShadowDialog.getLatestDialog().findViewById(R.id.select).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The folder choices must list both favourite folders.
        assertEquals(2, choices.getAdapter().getCount());
    }

    /** Makes a folder through the app's service and returns its id. */
    static String addFolder(String token, String name, String parentId) throws Exception {
        HashMap<String, String> folder = new HashMap<>();
        folder.put("category_name", name);
        folder.put("parentCategoryId", parentId);
        // The reply is read as a raw map, and the _id of its data object is the new folder's id.
        return (String) ((Map<?, ?>) ((Map<?, ?>) ApiClient.getApiService().addCategory(folder, token).execute().body()).get("data")).get("_id");
    }

    @Test
    public void homeShowsStorageSearchRecentAndActivityLog() throws Exception {
        Host.startServer();
        upload(Host.signIn("home@example.com").getPortalToken(), "notes.txt");
        HomeNavigationActivity home = openDashboard(null);
        assertEquals(ApiClient.getStrings(home.appUtils).getActivityLog(), home.activityText.getText().toString());
        assertEquals(ApiClient.getStrings(home.appUtils).getShared(), home.bShareText.getText().toString());
        HomeDashboardFragment dashboard = (HomeDashboardFragment) shownFragment(home);
        // "hello world of notes" is 20 bytes, so the storage text contains "(20 Bytes/".
        assertTrue(waitFor(() -> dashboard.storageText.getText().toString().contains("(20 Bytes/")));
        // A fresh user with one upload and no folders.
        assertTrue(waitFor(() -> dashboard.fileCountTextView.getText().toString().equals("1 Files 0 Folders")));
        assertTrue(waitFor(() -> ApiClient.getStrings(home.appUtils).getLatestNews().equals(dashboard.latestNewsTextView.getText().toString())));
        assertTrue(dashboard.timeDurationLabel.getText().toString().startsWith(ApiClient.getStrings(home.appUtils).getHey() + ", "));

        dashboard.searchImage.performClick();
        SearchDialog search = (SearchDialog) ShadowDialog.getLatestDialog();
        // A partial name must find the file.
        search.searchBox.setText("note");
        assertTrue(waitFor(() -> texts(search.resultList).contains("notes.txt")));
        search.dismiss();

        dashboard.menuImageView.performClick();
        dashboard.recentText.performClick();
        // Each menu item starts its screen, which is built from the intent that home started.
        RecentActivity recent = Robolectric.buildActivity(RecentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> texts(recent.mRecyclerView).contains("notes.txt")));

        dashboard.menuImageView.performClick();
        dashboard.activitiesText.performClick();
        Intent logIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), logIntent.getComponent().getClassName());
        LogActivity log = Robolectric.buildActivity(LogActivity.class, logIntent).setup().get();
        // The upload is expected to appear in the log as "Uploaded notes.txt".
        assertTrue(waitFor(() -> texts(log.getWindow().getDecorView()).contains("Uploaded notes.txt")));
    }

    @Test
    public void activityLogRefreshedWhileLoadingShowsEachEntryOnce() throws Exception {
        Host.startServer();
        upload(Host.signIn("logrefresh@example.com").getPortalToken(), "notes.txt");
        HomeDashboardFragment dashboard = (HomeDashboardFragment) shownFragment(openDashboard(null));
        dashboard.menuImageView.performClick();
        dashboard.activitiesText.performClick();
        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class,
                shadowOf(dashboard.getActivity()).getNextStartedActivity()).setup();
        LogActivity log = controller.get();
        assertTrue(waitFor(() -> texts(log.mRecyclerView).contains("Uploaded notes.txt")));
        // Back on the screen, the reload of the resume is still on its way when the user pulls.
        controller.pause().resume();
        // The pull to refresh starts a second load while the load from the resume is still
        // pending.
        log.onRefresh();
        assertTrue(waitFor(() -> texts(log.mRecyclerView).contains("Uploaded notes.txt")));
        // Lets both loads land before the entries are counted.
        settle();
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches. For example, "a|Uploaded notes.txt|" splits into 2 pieces, which is
        // one entry.
        assertEquals(1, texts(log.mRecyclerView).split("Uploaded notes.txt", -1).length - 1);
    }

    @After
    public void settleReplies() {
        // Runs after every test in this class.
        settle();
    }

    /** Lets replies still on their way land in this test, not in the next one. */
    public static void settle() {
        int[] rounds = {0};
        // The supplier is true only on its 20th call, and each call first advances the looper 50
        // ms, so about one second of main-looper time passes.
        Host.waitFor(() -> {
            later(50);
            return ++rounds[0] == 20;
        });
    }

    /**
     * Signs in (unless email is null: then the caller has), starts the launcher and the dashboard
     * it opens, lets the 500 ms delayed home fragment appear and closes the quick-access overlay.
     */
    public static HomeNavigationActivity openDashboard(String email) throws Exception {
        Host.startServer();
        if (email != null) {
            Host.signIn(email);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // The launcher is expected to start the dashboard; the intent it starts is used to build
        // HomeNavigationActivity.
        Intent intent = Host.nextStarted(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class, intent).setup().get();
        // A click listener on the close button shows the overlay is ready. The 600 ms idles before
        // and after the tap outlast the 500 ms delay.
        assertTrue(waitFor(() -> home.closeQuickAccImageView.hasOnClickListeners()));
        later(600);
        home.closeQuickAccImageView.performClick();
        later(600);
        // Once the overlay closes, the home fragment must be the one shown.
        assertTrue(shownFragment(home) instanceof HomeDashboardFragment);
        return home;
    }

    static Dialog openCreateFolderDialog(MyFolderFragment folders) {
        folders.fab.performClick();
        // The fab opens a sheet whose create-folder item opens the name dialog returned here.
        ShadowDialog.getLatestDialog().findViewById(R.id.createFolderLayout).performClick();
        return ShadowDialog.getLatestDialog();
    }

    public static androidx.fragment.app.Fragment shownFragment(HomeNavigationActivity home) {
        // Advances the looper 100 ms before reading the container, so work posted by a tab
        // selection just made can run.
        later(100);
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Puts a text file at the top level through the app's upload service. */
    public static String upload(String token, String name) throws Exception {
        MediaType plain = MediaType.parse("text/plain");
        // The 20-byte body is the size the storage check expects.
        MultipartBody.Part part = MultipartBody.Part.createFormData("attachments", name,
                RequestBody.create(plain, "hello world of notes"));
        // Sends the name and the text/plain type, leaves the other parts null, and returns the id
        // of the first returned file.
        return ApiClient.getMultipartApi().addFileVariant(part, token, RequestBody.create(plain, ""), null, null, null, null,
                RequestBody.create(plain, name), null, null, null, null, null, null, RequestBody.create(plain, "text/plain"))
                .execute().body().getData().get(0).getId();
    }

    /** Lets the clock run (layout passes, posted animations) while replies arrive. */
    public static boolean waitFor(java.util.function.BooleanSupplier done) {
        return Host.waitFor(() -> {
            // Each poll advances the clock 50 ms before checking, so delayed UI work can run
            // between checks.
            later(50);
            return done.getAsBoolean();
        });
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String texts(View view) {
        // Depth-first: a TextView gives its text plus "|", a ViewGroup joins its children's
        // results, and any other view gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static View row(RecyclerView list, String text) {
        // Only the children the RecyclerView currently has attached are searched, so rows off the
        // screen are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message names the wanted text and gives the whole list's text.
        throw new AssertionError("No row " + text + " in " + texts(list));
    }
}
