/*
 * Finishes home-screen setup once the key request answers. On success it decodes and stores two
 * keys plus the stripeKey value, and wires the quick-access clicks. When the stored profile has no
 * timezone, it asks the server to record the device's zone through StatusResponseCallback. On
 * first start it launches IntroStepperActivity. It then labels the menu and quick-access texts
 * from ApiClient strings and posts DelayedShowRunnable. All state it touches lives in the
 * HomeNavigationActivity passed in, reached through that activity's public fields.
 */
package app.dashboard.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.TimeZone;

import app.network.ApiClient;
import app.dashboard.keys.ApiKeysResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the key/config response. A non-success status, an empty body or a network failure all go
 * to showLogoutNoticeDialog, and no dashboard setup runs.
 */
public class ConfigResponseCallback implements Callback<ApiKeysResponse> {

    /**
     * The activity whose views, appUtils, portalToken and currentFragmentTag onResponse reads or
     * changes.
     */
    public final HomeNavigationActivity dashboard;

    public ConfigResponseCallback(HomeNavigationActivity dashboard) {
        this.dashboard = dashboard;
    }

    // Timezone of the stored user profile, or "" when it is missing or unreadable.
    private static String readTimezone(AppUtils appUtils) {
        try {
            // getUserProfile is fetched again for each check, and a JSONException from getString
            // is caught below and treated like a missing value.
            if (appUtils.getUserProfile() != null && appUtils.getUserProfile().getString("timezone") != null) {
                return appUtils.getUserProfile().getString("timezone");
            }
            return "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onResponse(Call<ApiKeysResponse> call, Response<ApiKeysResponse> response) {
        if (response.isSuccessful()) {
            ApiKeysResponse apiKeys = response.body();
            if (apiKeys != null) {
                AppUtils appUtils = dashboard.appUtils;
                try {
                    // Flag 0 is Base64.DEFAULT, and the decoded bytes are read as UTF-8 text
                    // before being reshaped and stored.
                    String decodedAKey = new String(Base64.decode(apiKeys.getData().getAccessKey(), 0), "UTF-8");
                    String decodedPKey = new String(Base64.decode(apiKeys.getData().getSecretKey(), 0), "UTF-8");
                    // Each key is stored as its reversed tail followed by its reversed head
                    appUtils.saveEncryptedPref("A_K",
                            new StringBuffer(decodedAKey).reverse().substring(0, 10)
                            + new StringBuffer(new StringBuffer(decodedAKey).substring(0, 10)).reverse());
                    // P_K uses 20 characters per side, so it is 40 characters long. For A_K with
                    // decoded key "abcdefghijkl", the tail reversed gives "lkjihgfedc" and the
                    // head reversed gives "jihgfedcba", so A_K is "lkjihgfedcjihgfedcba".
                    // Characters between head and tail are not stored. A key shorter than the side
                    // length makes substring throw StringIndexOutOfBoundsException, which this
                    // catch does not handle.
                    appUtils.saveEncryptedPref("P_K",
                            new StringBuffer(decodedPKey).reverse().substring(0, 20)
                            + new StringBuffer(new StringBuffer(decodedPKey).substring(0, 20)).reverse());
                    // Stored as received, with no decoding or reshaping.
                    appUtils.saveEncryptedPref("stripeKey", apiKeys.getData().getStripeKey());
                } catch (UnsupportedEncodingException e) {
                    // Only the charset error is caught, and the setup below still runs even if the
                    // keys were not saved.
                    e.printStackTrace();
                }

                // The activity itself handles these clicks, and they are wired only after a
                // successful, non-empty key response.
                dashboard.closeQuickAccImageView.setOnClickListener(dashboard);
                dashboard.openDashboardLayout.setOnClickListener(dashboard);
                dashboard.openMyFolderLayout.setOnClickListener(dashboard);
                dashboard.openFavouritesLayout.setOnClickListener(dashboard);
                dashboard.openBsignLayout.setOnClickListener(dashboard);
                dashboard.openActivitiesLayout.setOnClickListener(dashboard);
                dashboard.openBSignSharedByMeLayout.setOnClickListener(dashboard);
                dashboard.openArchivesLayout.setOnClickListener(dashboard);

                String timezone = readTimezone(dashboard.appUtils);
                // readTimezone never returns null, so checkValue is true exactly when the profile
                // holds a non-empty timezone. A missing one triggers the update below.
                boolean checkValue = timezone != null && !readTimezone(dashboard.appUtils).equalsIgnoreCase("");
                if (!checkValue) {
                    HashMap<String, String> timeZone = new HashMap<>();
                    // The device's default zone ID, such as "Europe/Paris", is sent. The call is
                    // queued without waiting, and StatusResponseCallback saves its reply as the
                    // new profile.
                    timeZone.put("timezone", TimeZone.getDefault().getID() + "");
                    ApiClient
                            .getApiService()
                            .updateView(timeZone, dashboard.portalToken)
                            .enqueue(new StatusResponseCallback(dashboard));
                }

                AppState.isDarkMode = true;
                dashboard.progressBar.setVisibility(View.VISIBLE);
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.dashboard);
                // A missing PREF_FIRST_INTRO reads as false, so the intro runs only on the first
                // successful response. The flag is written before the intro starts, so later
                // responses skip this branch.
                boolean isFirstStart = pref.getBoolean(dashboard.getString(R.string.PREF_FIRST_INTRO), false);
                if (!isFirstStart) {
                    dashboard.appUtils.savePreference("HAPTIC_TOUCH", "1");

                    SharedPreferences.Editor edit = pref.edit();
                    edit.putBoolean(dashboard.getString(R.string.PREF_FIRST_INTRO), true);
                    edit.apply();
                    Intent intent = new Intent(dashboard, IntroStepperActivity.class);
                    TextHelpers.putStringExtraBundle("", "", intent);
                    // Request code 1002 identifies the intro's result when it returns to the
                    // activity.
                    dashboard.startActivityForResult(intent, 1002);
                    dashboard.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                // Indices 0 to 4 need a bottom menu of at least five items, or getItem throws.
                dashboard.bottomNavigation.getMenu().getItem(0).setTitle(ApiClient.getStrings(dashboard.appUtils).getDashboard());
                dashboard.bottomNavigation.getMenu().getItem(1).setTitle(ApiClient.getStrings(dashboard.appUtils).getBsign());
                dashboard.bottomNavigation.getMenu().getItem(2).setTitle(ApiClient.getStrings(dashboard.appUtils).getMyFolder());
                dashboard.bottomNavigation.getMenu().getItem(3).setTitle(ApiClient.getStrings(dashboard.appUtils).getFavourites());
                dashboard.bottomNavigation.getMenu().getItem(4).setTitle(ApiClient.getStrings(dashboard.appUtils).getArchive());

                // The quick-access titles don't follow menu order: My Folder, Favourites and BSign
                // come second to fourth.
                dashboard.dashboardText.setText(ApiClient.getStrings(dashboard.appUtils).getDashboard());
                dashboard.myFolderText.setText(ApiClient.getStrings(dashboard.appUtils).getMyFolder());
                dashboard.favoriteText.setText(ApiClient.getStrings(dashboard.appUtils).getFavourites());
                dashboard.bsignText.setText(ApiClient.getStrings(dashboard.appUtils).getBsign());
                dashboard.activityText.setText(ApiClient.getStrings(dashboard.appUtils).getActivityLog());
                dashboard.bShareText.setText(ApiClient.getStrings(dashboard.appUtils).getShared());
                dashboard.archiveText.setText(ApiClient.getStrings(dashboard.appUtils).getArchive());

                dashboard.showQuickAccess(dashboard.appUtils);

                // The tag is set now, while the fragment itself is shown only when the delayed
                // runnable fires.
                dashboard.currentFragmentTag = "HomeDashboardFragment";
                if (!dashboard.isFinishing()) {
                    // Retrofit delivers Android callbacks on the main thread, so this Handler
                    // posts to the main looper. No fragment is scheduled once the activity is
                    // finishing.
                    new Handler().postDelayed(new DelayedShowRunnable(dashboard), 500L);
                }
                dashboard.loadProfileImage();

            } else {
                HomeNavigationActivity.showLogoutNoticeDialog(this.dashboard);
            }
        } else {
            HomeNavigationActivity.showLogoutNoticeDialog(this.dashboard);
        }
    }

    @Override
    public void onFailure(Call<ApiKeysResponse> call, Throwable t) {
        HomeNavigationActivity.showLogoutNoticeDialog(this.dashboard);
    }

}
