/*
 * Walks one path through the app. A user with a saved signature and a signed-contract folder named
 * Leases opens the contracts tab from home and taps that folder. There the user uploads a PDF
 * chosen through the file source. After the details screen returns OK, the test expects the
 * folder's list to show contract.pdf. Setup goes through ApiClient services, and each screen is
 * built with Robolectric from the intent the previous screen started.
 */
package com.welnolia.banjiapp.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A contract folder opened from the contracts tab, and a contract saved into it. */
@RunWith(RobolectricTestRunner.class)
public class UploadContractSubFolderActivityTest {

    @Test
    public void contractSavedIntoFolderOpenedFromTheTab() throws Exception {
        Host.startServer();
        // Storage read and write permissions are granted before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppUtils owner = Host.signIn("folder@example.com");
        String token = owner.getPortalToken();
        // A three-byte image is saved as the user's signature before the folder is made.
        assertTrue(ApiClient.getMultipartService().updateView(MultipartBody.Part.createFormData("signature", "signature.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})), token).execute().isSuccessful());
        HashMap<String, String> folder = new HashMap<>();
        folder.put("category_name", "Leases");
        // issigned is set to 1 on the new folder, and the contracts tab is then expected to list
        // the folder first.
        folder.put("issigned", "1");
        assertTrue(ApiClient.getApiService().addCategory(folder, token).execute().isSuccessful());
        Host.actAs(token);

        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class, Host.launch()).setup().get();
        // Waits until the tab button has a click listener. The 600 ms idles around the click let
        // delayed work on the main looper run.
        assertTrue(Host.waitFor(home.openBsignLayout::hasOnClickListeners));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        home.openBsignLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        BSignDashboardFragment tab = (BSignDashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(Host.waitLater(() -> tab.mRecyclerView.findViewHolderForAdapterPosition(0) != null));
        // Taps the first row, the Leases folder, and takes the intent it starts.
        tab.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = Host.nextStarted(home, UploadContractSubFolderActivity.class);
        assertEquals("Leases", open.getStringExtra("categoryName"));

        UploadContractSubFolderActivity screen = Robolectric.buildActivity(UploadContractSubFolderActivity.class, open).setup().get();
        // The folder starts empty, so the wait ends once the size limit has loaded and the no-data
        // view shows.
        assertTrue(Host.waitFor(() -> screen.fileSizeLimit > 0 && screen.NoDataView.getVisibility() == View.VISIBLE));
        screen.uploadFab.performClick();
        screen.bottomSheet.findViewById(R.id.sourceFile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file source must launch an ACTION_GET_CONTENT picker.
        assertEquals(Intent.ACTION_GET_CONTENT, Host.nextStarted(screen, null).getAction());
        // The picker's result is fed back by hand with the PDF uri that
        // BSignDashboardFragmentTest.pdf makes.
        screen.onActivityResult(204, Activity.RESULT_OK, new Intent().setData(BSignDashboardFragmentTest.pdf(screen)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog options = ShadowDialog.getLatestDialog();
        // Chooses a one-month term in the options dialog before saving.
        BSignDashboardFragmentTest.chooseOneMonth(options);
        options.findViewById(R.id.saveButton).performClick();
        Intent details = Host.nextStarted(screen, ContractFileDetailsActivity.class);
        // After OK comes back from the details screen, the list is checked by the name in its
        // first row.
        shadowOf(screen).receiveResult(details, Activity.RESULT_OK, new Intent());
        assertTrue(Host.waitLater(() -> screen.mRecyclerView.findViewHolderForAdapterPosition(0) != null));
        assertEquals("contract.pdf", screen.itemAt(0).getFileName());
    }
}
