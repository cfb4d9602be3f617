/*
 * Starts loading the home dashboard. It queues the global settings request and posts a block to
 * the handler that requests the profile and fills the greeting texts. It then resets userInfo to
 * an empty DashboardResponse, requests dashboard data, stores the current year and draws the
 * graph. Replies arrive through HomeSettingsCallback, HomeProfileCallback and
 * DashboardDataCallback, while the posted block reads whatever userInfo holds when it runs.
 */
package app.ui.listeners2;

import android.os.Handler;

import app.dashboard.DashboardResponse;
import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;

public class ProfileLoadRunnable implements Runnable {
    public final HomeDashboardFragment fragment;
    public final Handler handler;
    public ProfileLoadRunnable(HomeDashboardFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
     ApiClient.getService().getGlobalSettings().enqueue(new HomeSettingsCallback(fragment));
     // Posting defers the block to the handler's queue; the lines after this call do not wait for
     // it.
     handler.post(new Runnable() {
         @Override
         public void run() {
             HomeDashboardFragment homeFragment  = fragment;
             int authorization = HomeDashboardFragment.NO_FLAG;
             Objects.requireNonNull(homeFragment);

             ApiClient.getService().getProfileView(fragment.authToken).enqueue(new HomeProfileCallback(fragment));

             try {

                 // The username starts empty, and org.json's getString throws on a missing key, so
                 // a missing profile or username leaves only the welcome line without a name.
                 String username = "";

                 Objects.requireNonNull(fragment.sessionManager);
                 try {
                     if (fragment.sessionManager.getUserProfile() != null) {
                         username = fragment.sessionManager.getUserProfile()
                                 .getString("username");
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

                 fragment.usernameText.setText(username);

                 // These first texts are shown at once and may be replaced below, once the name
                 // and the counts are known.
                 String welcomeMessage = ApiClient.getStrings(fragment.sessionManager).getWelcome() + "\n" + username;
                 String actionHint = ApiClient.getStrings(fragment.sessionManager).getStartCreatingYourBlockchain();

                 fragment.sampleMessageText.setText(welcomeMessage);
                 fragment.actionHintText.setText(actionHint);

                 String nameValue = "";

                 Objects.requireNonNull(fragment.sessionManager);
                 try {
                     if (fragment.sessionManager.getUserProfile() != null && fragment.sessionManager.getUserProfile().getString("name") != null) {
                         nameValue = fragment.sessionManager.getUserProfile().getString("name");
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

                 String name = nameValue;

                 if (name != null) {
                     String displayName = "";
                     Objects.requireNonNull(fragment.sessionManager);
                     try {
                         if (fragment.sessionManager.getUserProfile() != null && fragment.sessionManager.getUserProfile().getString("name") != null) {
                             displayName = fragment.sessionManager.getUserProfile().getString("name");
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     // Example: for a profile name of "Anna Maria", usernameText shows the full
                     // name, while username becomes "Anna" for the greeting below.
                     if (!displayName.equalsIgnoreCase("")) {
                         String nameToUse = "";
                         Objects.requireNonNull(fragment.sessionManager);

                         try {
                             if (fragment.sessionManager.getUserProfile() != null && fragment.sessionManager.getUserProfile().getString("name") != null) {
                                 nameToUse = fragment.sessionManager.getUserProfile()
                                         .getString("name");
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                         }

                         fragment.usernameText.setText(nameToUse);

                         String firstName = "";
                         Objects.requireNonNull(fragment.sessionManager);

                         try {
                             if (fragment.sessionManager.getUserProfile() != null && fragment.sessionManager.getUserProfile().getString("name") != null) {
                                 firstName = fragment.sessionManager.getUserProfile()
                                         .getString("name");
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                         }

                         // Splitting on a single space keeps the text before the first space, so a
                         // name that starts with a space yields an empty first name.
                         username = firstName.split(" ")[0];
                     }
                 }

                 // The checks run in order and the first match wins: any files give the well-done
                 // texts, otherwise a negative pendingCount gives the second hint, otherwise a
                 // negative fileSizeThreshold gives the storage texts; if none match, the welcome
                 // texts stay.
                 if (fragment.userInfo.getData().getFileCount() > 0) {
                     welcomeMessage = ApiClient.getStrings(fragment.sessionManager).getWellDone() + "\n" + username;
                     actionHint = ApiClient.getStrings(fragment.sessionManager).getDashboardMsgOne();
                 } else if (fragment.pendingCount < 0) {
                     welcomeMessage = ApiClient.getStrings(fragment.sessionManager).getWelcome() + "\n" + username;
                     actionHint = ApiClient.getStrings(fragment.sessionManager).getDashboardMsgTwo();
                 } else if (fragment.fileSizeThreshold < 0) {
                     welcomeMessage = ApiClient.getStrings(fragment.sessionManager).getOneStepAway() + "\n" + username;
                     actionHint = ApiClient.getStrings(fragment.sessionManager).getStorageExceed();
                 }

                 // The texts are set again so that the greeting uses the first name whenever a
                 // profile name was found.
                 fragment.sampleMessageText.setText(welcomeMessage);
                 fragment.actionHintText.setText(actionHint);

                 fragment.bindUserInfo();

             } catch (Exception e) {
                 // Any exception, such as userInfo having no data yet, ends the block here, so
                 // bindUserInfo is skipped.
                 e.printStackTrace();
             }
         }
     });
     // userInfo is replaced before the dashboard request is queued, so readers see an empty
     // response until DashboardDataCallback fills it.
     fragment.userInfo = new DashboardResponse();
     String bearerToken = fragment.authToken;
     ApiClient.getService().getDashboard(bearerToken).enqueue(new DashboardDataCallback(fragment));
     // currentYear is taken from the YEAR field of the fragment's calendar and is set before
     // loadGraph is called.
     fragment.currentYear = TextHelpers.appendCalendarField(fragment.calendar, Calendar.YEAR, new StringBuilder().append(""));
     fragment.loadGraph();
    }
}
