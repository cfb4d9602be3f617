/*
 * Exercises BinActivity against the stub server with helpers from HomeNavigationActivityTest. Two
 * files are uploaded and removed through the API so both start in the bin. The bin is opened from
 * the dashboard menu, then one file is restored and the other deleted for good. Each outcome is
 * checked both on screen and through listing, which asks the server for the top level of the
 * user's folders. The After hook settles pending replies so they do not reach the next test.
 */
package com.welnolia.banjiapp.ui.bin;

import static com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivityTest.openDashboard;
import static com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivityTest.row;
import static com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivityTest.shownFragment;
import static com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivityTest.texts;
import static com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivityTest.upload;
import static com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;

import app.network.ApiClient;
import app.ui.listeners2.HomeDashboardFragment;

/** The recycle bin, opened from the home dashboard's menu: list, restore, delete for good. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BinActivityTest {

    @After
    public void settleReplies() {
        HomeNavigationActivityTest.settle();
    }

    @Test
    public void binnedFilesAreListedRestoredAndDeletedForGood() throws Exception {
        Host.startServer();
        String token = Host.signIn("bin@example.com").getPortalToken();
        for (String name : new String[]{"old.txt", "keep.txt"}) {
            HashMap<String, String> remove = new HashMap<>();
            // removeFile takes the file ids as a JSON array string, here a one-element list
            // holding the id upload returned.
            remove.put("fileId", new Gson().toJson(Collections.singletonList(upload(token, name))));
            assertTrue(ApiClient.getApiService().removeFile(remove, token).execute().isSuccessful());
        }
        HomeNavigationActivity home = openDashboard(null);
        HomeDashboardFragment dashboard = (HomeDashboardFragment) shownFragment(home);
        dashboard.menuImageView.performClick();
        dashboard.binText.performClick();
        // The dashboard only starts BinActivity; the test checks the intent's class, then builds
        // the activity from it.
        Intent binIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(BinActivity.class.getName(), binIntent.getComponent().getClassName());
        BinActivity bin = Robolectric.buildActivity(BinActivity.class, binIntent).setup().get();
        // Both names must be listed before acting, so row can find each one.
        assertTrue(waitFor(() -> texts(bin.mRecyclerView).contains("old.txt") && texts(bin.mRecyclerView).contains("keep.txt")));

        row(bin.mRecyclerView, "keep.txt").findViewById(R.id.moreOptionIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.restoreText).performClick();
        assertTrue(waitFor(() -> !texts(bin.mRecyclerView).contains("keep.txt")));
        // A restore is checked on both sides: the row leaves the bin and the name returns to the
        // server's top-level listing.
        assertTrue(listing(token).contains("keep.txt"));

        row(bin.mRecyclerView, "old.txt").findViewById(R.id.moreOptionIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBinText).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // keep.txt is already restored, so deleting old.txt empties the bin and the no-data text
        // must become visible.
        assertTrue(waitFor(() -> bin.noDataAvailText.getVisibility() == android.view.View.VISIBLE));
        assertFalse(listing(token).contains("old.txt"));
    }

    /** The names at the top level of my folders, as the server now holds them. */
    static String listing(String token) throws Exception {
        HashMap<String, String> page = new HashMap<>();
        page.put("signedlist", "0");
        StringBuilder names = new StringBuilder();
        // Names are joined with '|' so a contains check can find any of them; a null body would
        // throw here.
        ApiClient.getApiService().getCategoryWiseListing(page, token).execute().body().getData().getItems()
                .forEach(item -> names.append(item.getFileName()).append('|'));
        return names.toString();
    }
}
