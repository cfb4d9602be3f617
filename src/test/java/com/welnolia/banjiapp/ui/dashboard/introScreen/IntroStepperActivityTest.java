/*
 * Follows a new user's first launch, where the dashboard starts IntroStepperActivity. The country
 * chosen on the first step is compared with the server-side profile. The test then advances two
 * pages, picks an image on the photo step and checks the server's profilePicture. Page indexes are
 * read from intro.currentPage, which the steps move forward by themselves after a save.
 */
package com.welnolia.banjiapp.ui.dashboard.introScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.intro.steps.CountryFragment;
import app.intro.steps.UploadProfileFragment;
import app.network.ApiClient;

/** The first-run intro that the dashboard opens: its steps save the country and the profile photo. */
@RunWith(RobolectricTestRunner.class)
public class IntroStepperActivityTest {

    static String serverProfile(IntroStepperActivity intro, String key) throws Exception {
        // Reads one key of the server-side profile with the intro session's token, so assertions
        // check saved data rather than screen text.
        return ApiClient.getApiService().getProfileView(intro.session.getPortalToken()).execute().body().getData().get(key).getAsString();
    }

    @Test
    public void stepsSaveCountryAndPhoto() throws Exception {
        Host.startServer();
        Host.signIn("intro@example.com");
        HomeNavigationActivity home = Robolectric.buildActivity(HomeNavigationActivity.class, Host.launch()).setup().get();
        Intent intent = Host.nextStarted(home);
        assertEquals(IntroStepperActivity.class.getName(), intent.getComponent().getClassName());
        IntroStepperActivity intro = Robolectric.buildActivity(IntroStepperActivity.class, intent).setup().get();
        // The fragments list is filled only once the pager adapter exists, and the first step
        // needs a view before its text can be clicked.
        assertTrue(Host.waitFor(() -> intro.pagerAdapter != null && intro.fragments.get(0).getView() != null));

        CountryFragment country = (CountryFragment) intro.fragments.get(0);
        country.selectedCountryText.performClick();
        ListView countries = ShadowDialog.getLatestDialog().findViewById(R.id.List);
        // Picks the row at position 2. Whichever name then shows in the text is what the server
        // must hold, and saving it moves the pager to page 1.
        shadowOf(countries).performItemClick(2);
        String chosen = country.selectedCountryText.getText().toString();
        assertTrue(Host.waitFor(() -> intro.currentPage == 1));
        assertEquals(chosen, serverProfile(intro, "country"));

        // Two more clicks take the pager to the photo step, which is fetched by the current page
        // index rather than a fixed one.
        intro.nextButton.performClick();
        intro.nextButton.performClick();
        UploadProfileFragment photo = (UploadProfileFragment) intro.fragments.get(intro.currentPage);
        assertTrue(Host.waitFor(() -> photo.getView() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        photo.enableButton.performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        sources.findViewById(R.id.sourceImage).performClick();
        Intent pick = Host.nextStarted(intro);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // A small file is written to the cache so the picked URI points at real bytes.
        Files.write(jpg.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        // The result goes to the activity that started the picker. Once it is handled, the pager
        // reaches page 4 and the profile picture path ends with the file name.
        shadowOf(intro).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        assertTrue(Host.waitFor(() -> intro.currentPage == 4));
        assertTrue(serverProfile(intro, "profilePicture").endsWith("me.jpg"));
    }
}
