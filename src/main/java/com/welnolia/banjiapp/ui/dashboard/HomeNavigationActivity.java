/*
 * Hosts the main dashboard. A bottom navigation bar swaps fragments in fragment_container, and a
 * quick-access panel offers shortcuts that either select a navigation tab or start another
 * activity. onCreate marks the window secure, reads the portal token and haptic preference, opens
 * the logout socket, requests the config keys and looks up the views. onResume then reloads the
 * profile picture and restarts the in-app update check, which onStop detaches again.
 * currentFragmentTag stops a reselected tab from rebuilding its fragment, and onActivityResult
 * routes results by request code.
 */
package com.welnolia.banjiapp.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.welnolia.banjiapp.ui.share.SharedActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import java.util.Calendar;

import app.helpers2.AppUtils;
import app.ui.text.AppState;
import app.dashboard.listeners.ConfigResponseCallback;
import app.dashboard.listeners.DismissAndLogoutListener;
import app.dashboard.listeners.SyncResultListener;
import app.dashboard.listeners.UpdateCheckListener;
import app.ui.listeners2.ArchiveDashboardFragment;
import app.ui.listeners2.FavoritesFragment;
import app.ui.listeners2.HomeDashboardFragment;
import app.ui.listeners2.MyFolderFragment;
import app.login.socket.DeviceLogoutSocket;
import com.bumptech.glide.Glide;

public class HomeNavigationActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public FrameLayout fragmentContainer;
    /**
     * Read from AppUtils in onCreate and sent with the getKeys request.
     */
    public String portalToken = "";
    public BottomNavigationView bottomNavigation;
    public AppUtils appUtils;

    public RelativeLayout quickAccessView;
    public LinearLayout openDashboardLayout , openMyFolderLayout , openFavouritesLayout , openBsignLayout , openActivitiesLayout , openArchivesLayout , openBSignSharedByMeLayout;
    public CircleImageView profileImageView;
    public AppCompatImageView closeQuickAccImageView , timeBasedWallpaper;
    public ConstraintLayout mainContainer;
    public TextView timeText, timeTextTwo, archiveText, bShareText, activityText, bsignText, favoriteText , dashboardText , myFolderText;
    public Calendar calendar;
    /**
     * Starts as the dashboard tag, so selecting the dashboard item does nothing until another tab
     * has been shown. Tags are compared ignoring case and only need to match the strings set in
     * onNavigationItemSelected.
     */
    public String currentFragmentTag = "HomeDashboardFragment";
    /**
     * Set by the first back press. Nothing in this class resets it, so any later back press exits.
     */
    public boolean backPressedOnce = false;

    /**
     * Only the value "upload_now" reaches MyFolderFragment, and it is cleared once used. Any other
     * non-empty value gives an empty action and stays stored.
     */
    public String pendingFolderAction = "";

    public ProgressBar progressBar;

    public HomeNavigationActivity() {
        HomeDashboardFragment homeFragment = new HomeDashboardFragment();
        homeFragment.getId();
    }

    /**
     * The dialog cannot be cancelled. It closes only through the positive button, which
     * DismissAndLogoutListener handles.
     */
    public static void showLogoutNoticeDialog(HomeNavigationActivity activity) {
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                .setTitle(ApiClient.getStrings(activity.appUtils).getNotice())
                .setMessage(ApiClient.getStrings(activity.appUtils).getNoticeMessage())
                .setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(activity.appUtils).getOk(), new DismissAndLogoutListener(activity))
                .show();
    }

    /**
     * Replaces whatever is in fragment_container and returns true, or returns false for a null
     * fragment. commitAllowingStateLoss lets the swap run even after the state has been saved, at
     * the cost that the change may be lost if the activity is restored.
     */
    public final boolean showFragment(Fragment fragment) {
        if (fragment instanceof HomeDashboardFragment) {
            HomeDashboardFragment homeDashboardFragment = (HomeDashboardFragment) fragment;
        }

        if (fragment != null) {
            int fragmentId = fragment.getId();
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            return true;
        }

        return false;
    }

    /**
     * Saves the folder choice as four preferences, storing the flag as the string "true" or
     * "false", then selects the My Folder tab, which triggers onNavigationItemSelected. If that
     * tab is already current, no new fragment is created.
     */
    public void openFolder(boolean openFolder, String categoryId, String categoryName, String isDefaultCategory) {
        appUtils.savePreference("OPEN_FOLDER", openFolder ? "true" : "false");
        appUtils.savePreference("OPEN_FOLDER_categoryId", categoryId);
        appUtils.savePreference("OPEN_FOLDER_categoryName", categoryName);
        appUtils.savePreference("OPEN_FOLDER_isDefaultCategory", isDefaultCategory);

        bottomNavigation.setSelectedItemId(R.id.nav_myFolder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 repeats the update check. 1024 is an authentication result: OK clears the busy
        // flag, and anything else shows a toast and closes every activity in the task. 1003 comes
        // from LogActivity.
        if (requestCode == 1001) {
            checkForUpdates();
        } else if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                app.helpers2.AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                // A result without a categoryId opens nothing.
                if (data.getStringExtra("categoryId") != null) {
                    appUtils.savePreference("OPEN_FOLDER", "true");
                    openFolder(true, data.getStringExtra("categoryId"), data.getStringExtra("categoryName"), data.getStringExtra("isDefaultCategory"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks are matched by view id. The close icon and the dashboard shortcut both only hide
        // the panel.
        if (v.getId() == closeQuickAccImageView.getId() || v.getId() == openDashboardLayout.getId()) {
            hideQuickAccess();
        } else if (v.getId() == openActivitiesLayout.getId()) {
            hideQuickAccess();

            Intent intent = new Intent(HomeNavigationActivity.this, LogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("", "");
            intent.putExtras(bundle);
            // Request code 1003 is the one onActivityResult handles to open a chosen folder.
            startActivityForResult(intent, 1003);

            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        } else if (v.getId() == openBSignSharedByMeLayout.getId()) {
            hideQuickAccess();

            Intent intent = new Intent(HomeNavigationActivity.this, SharedActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("SENT", false);
            intent.putExtras(bundle);
            // 216 has no branch in onActivityResult, so this screen's result is not acted on here.
            startActivityForResult(intent, 216);

            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        } else if (v.getId() == openBsignLayout.getId()) {
            hideQuickAccess();
            selectBSignTab();

        } else if (v.getId() == openMyFolderLayout.getId()) {
            hideQuickAccess();
            bottomNavigation.setSelectedItemId(R.id.nav_myFolder);
        } else if (v.getId() == openFavouritesLayout.getId()) {
            hideQuickAccess();
            bottomNavigation.setSelectedItemId(R.id.nav_fav);
        } else if (v.getId() == openArchivesLayout.getId()) {
            hideQuickAccess();
            bottomNavigation.setSelectedItemId(R.id.nav_archive);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops the window's content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_home_navigation);
        getSupportActionBar().hide();
        calendar = Calendar.getInstance();

        appUtils = new AppUtils(this);
        portalToken = appUtils.getPortalToken();
        // AppState.enabled becomes true only when the preference equals "1" (ignoring case); if
        // the preference is missing, the flag is left unchanged.
        if (appUtils.getPreference("HAPTIC_TOUCH") != null) {
            AppState.enabled = (appUtils.getPreference("HAPTIC_TOUCH") != null && appUtils.getPreference("HAPTIC_TOUCH").equalsIgnoreCase("1"));
        }

        new DeviceLogoutSocket(this, HomeNavigationActivity.this, appUtils.getPreference("PORTAL_USER_ID"), new SyncResultListener(HomeNavigationActivity.this));

        // The keys reply is handled by ConfigResponseCallback, which is given this activity.
        ApiClient.getService().getKeys(portalToken).enqueue(new ConfigResponseCallback(HomeNavigationActivity.this));

        fragmentContainer = findViewById(R.id.fragment_container);
        bottomNavigation = findViewById(R.id.mBottomNavigationView);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        quickAccessView = findViewById(R.id.quickAccessView);
        mainContainer = findViewById(R.id.mainContainer);
        closeQuickAccImageView = findViewById(R.id.closeQuickAccImageView);
        timeText = findViewById(R.id.timeText);
        timeTextTwo = findViewById(R.id.timeTextTwo);
        dashboardText = findViewById(R.id.dashboardText);
        favoriteText = findViewById(R.id.favoriteText);
        bsignText = findViewById(R.id.bsignText);
        activityText = findViewById(R.id.activityText);
        bShareText = findViewById(R.id.bShareText);
        archiveText = findViewById(R.id.archiveText);
        openDashboardLayout = findViewById(R.id.openDashboard);
        openMyFolderLayout = findViewById(R.id.openMyFolder);
        openFavouritesLayout = findViewById(R.id.openFavourites);
        openBsignLayout = findViewById(R.id.openBsign);
        openActivitiesLayout = findViewById(R.id.openActivities);
        openBSignSharedByMeLayout = findViewById(R.id.openBSignSharedByMe);
        openArchivesLayout = findViewById(R.id.openArchives);
        timeBasedWallpaper = findViewById(R.id.timeBasedWallpaper);
        profileImageView = findViewById(R.id.mCircleImageView);
        myFolderText = findViewById(R.id.myFolderText);
        progressBar = findViewById(R.id.mProgressBar);
    }

    public AppUpdateManager appUpdateManager;
    /**
     * Reacts only to the INSTALLED status, and at that point detaches itself from the current
     * manager; all other install states are ignored.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            }
        }
    };

    /**
     * Runs on every onResume and after request 1001. Each call unregisters the listener from the
     * previous manager, then creates a new manager and registers the listener on it.
     */
    public final void checkForUpdates() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Track install state updates.
        appUpdateManager.registerListener(installStateListener);

        // Only a success listener is added, so a failed update-info request does nothing here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(HomeNavigationActivity.this));

    }

    /**
     * Reverses showQuickAccess: the same three views get the opposite helper and animation, and
     * all use a zero delay.
     */
    public final void hideQuickAccess() {
        appUtils.showViewDelayed(quickAccessView, 0, R.anim.fadeout);
        appUtils.hideViewThenRun(fragmentContainer, 0, R.anim.fadein);
        appUtils.hideViewThenRun(bottomNavigation, 0, R.anim.fadein);
    }

    /**
     * Refreshes the profile image and greeting before swapping the views, so the panel opens with
     * current content. It uses the AppUtils passed in, not the field.
     */
    public void showQuickAccess(AppUtils appUtils) {
        loadProfileImage();
        setGreeting();
        appUtils.showViewDelayed(fragmentContainer, 0, R.anim.fadeout);
        appUtils.showViewDelayed(bottomNavigation, 0, R.anim.fadeout);
        appUtils.hideViewThenRun(quickAccessView, 0, R.anim.fadein);
        appUtils.hideViewThenRun(openDashboardLayout, 0, R.anim.fadein);
        appUtils.hideViewThenRun(openMyFolderLayout, 0, R.anim.fadein);
        appUtils.hideViewThenRun(openFavouritesLayout, 0, R.anim.fadein);
        appUtils.hideViewThenRun(openBsignLayout, 0, R.anim.fadein);
        appUtils.hideViewThenRun(openActivitiesLayout, 0, R.anim.fadein);
        appUtils.hideViewThenRun(openBSignSharedByMeLayout, 0, R.anim.fadein);
        appUtils.hideViewThenRun(openArchivesLayout, 0, R.anim.fadein);
    }

    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.exit_app), Toast.LENGTH_LONG).show();
        } else {
            finishAffinity();
        }
    }

    /**
     * Builds a fragment only when the tapped tab differs from currentFragmentTag. Example: on the
     * dashboard, tapping nav_fav sets the tag to FavoritesDashboardFragment and shows
     * FavoritesFragment, while tapping it again leaves fragment null and returns false. An unknown
     * item id also returns false.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment = null;
        if (item.getItemId() == R.id.navigation_dashboard) {
            if (!currentFragmentTag.equalsIgnoreCase("HomeDashboardFragment")) {
                currentFragmentTag = "HomeDashboardFragment";
                fragment = new HomeDashboardFragment();
            }
        } else if (item.getItemId() == R.id.nav_bsign) {
            if (!currentFragmentTag.equalsIgnoreCase("BSignDashboardFragment")) {
                currentFragmentTag = "BSignDashboardFragment";
                fragment = new BSignDashboardFragment();
            }
        } else if (item.getItemId() == R.id.nav_myFolder) {
            if (!currentFragmentTag.equalsIgnoreCase("MyFolderDashboardFragment")) {
                currentFragmentTag = "MyFolderDashboardFragment";
                if (pendingFolderAction.equalsIgnoreCase("")) {
                    fragment = new MyFolderFragment("");
                } else if (pendingFolderAction.equalsIgnoreCase("upload_now")) {
                    fragment = new MyFolderFragment(pendingFolderAction);
                    pendingFolderAction = "";
                } else {
                    fragment = new MyFolderFragment("");
                }
            }
        } else if (item.getItemId() == R.id.nav_fav) {
            if (!currentFragmentTag.equalsIgnoreCase("FavoritesDashboardFragment")) {
                currentFragmentTag = "FavoritesDashboardFragment";
                fragment = new FavoritesFragment();
            }
        } else if (item.getItemId() == R.id.nav_archive) {
            if (!currentFragmentTag.equalsIgnoreCase("ArchiveDashboardFragment")) {
                currentFragmentTag = "ArchiveDashboardFragment";
                fragment = new ArchiveDashboardFragment();
            }
        }

        if (fragment == null) {
            return false;
        }
        return showFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProfileImage();
        // Each resume starts a fresh update check, which pairs with onStop removing the listener.
        checkForUpdates();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Detaches the install listener while the activity is stopped; onResume registers it again
        // through checkForUpdates.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    public final void loadProfileImage() {
        // Looked up again if still null, so this works even if called before onCreate has assigned
        // the field.
        if (progressBar == null)
            progressBar = findViewById(R.id.mProgressBar);

        progressBar.setVisibility(View.VISIBLE);

        // Loads the stored profile picture into the circular image view in the quick-access panel.
        Glide.with(HomeNavigationActivity.this)
                .load(appUtils.getProfilePicture())
                .into(profileImageView);

        progressBar.setVisibility(View.GONE);
    }


    /**
     * calendar is refreshed on each call, so the greeting reflects the hour of each call.
     */
    public final void setGreeting() {
        String timeToGreet = ApiClient.getStrings(appUtils).getGoodMorning();
        // Get the current hour of the day in 24-hour format
        calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        // Generate the greeting based on the current hour
        if (hourOfDay >= 0 && hourOfDay < 12) {
            timeToGreet = ApiClient.getStrings(appUtils).getGoodMorning();
        } else if ((hourOfDay >= 12 && hourOfDay < 14) || (hourOfDay >= 14 && hourOfDay < 16)) {
            timeToGreet = ApiClient.getStrings(appUtils).getGoodAfternoon();
        } else if ((hourOfDay >= 16 && hourOfDay < 21) || (hourOfDay >= 21 && hourOfDay < 24)) {
            timeToGreet = ApiClient.getStrings(appUtils).getGoodEvening();
        }

        // The greeting needs at least two space-separated words. For example, "Good evening" shows
        // "Good" in timeText and "evening!" in timeTextTwo; a single word would make timeSplits[1]
        // throw.
        String[] timeSplits = timeToGreet.split(" ");
        timeText.setText(timeSplits[0]);
        timeTextTwo.setText((timeSplits[1] + "!"));

        // The wallpaper only has two cases, so the afternoon hours 12–15 already get the evening
        // picture.
        if (hourOfDay >= 0 && hourOfDay < 12) {
            timeBasedWallpaper.setImageResource(R.drawable.morning_user);
        } else {
            timeBasedWallpaper.setImageResource(R.drawable.evening_user);
        }

    }

    public void selectBSignTab() {
        // Selecting the tab runs onNavigationItemSelected, so the fragment swap follows the same
        // tag rules as a user tap.
        bottomNavigation.setSelectedItemId(R.id.nav_bsign);
    }
}
