/*
 * Checks the username typed in the search field when the keyboard search action fires. When the
 * name passes every check, it starts a server lookup of that username. It reads the activity's
 * share lists, profile and owner id, and writes errors to the input layout. The result of the
 * lookup arrives in UsernameShareCallback.
 */
package app.share.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

import java.util.HashMap;

import org.json.JSONException;

import app.network.ApiClient;

public final class UsernameSearchEditorListener implements TextView.OnEditorActionListener {
    public final ShareWithUsernameActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Only the search action is handled. Any other editor action returns false, so the
        // system's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            boolean userExists = false;
            for (int index = 0; index < activity.shareUsers.size(); index++) {
                if (activity.usernameEditText.getText().toString().equalsIgnoreCase(activity.shareUsers.get(index).getData().getUsername())) {
                    userExists = true;
                }
            }

            // The second check looks through the user details of the first shared result, ignoring
            // case. If reading those details throws, feedback is triggered and userExists keeps
            // the answer from the first loop. For example, "Alice" still matches "alice" in
            // shareUsers.
            try {
                if (activity.sharedResults.size() > 0 && activity.sharedResults.get(0).getData().getUserDetails().size() > 0) {
                    for (int i = 0; i < activity.sharedResults.get(0).getData().getUserDetails().size(); i++) {
                        if (activity.usernameEditText.getText().toString().equalsIgnoreCase(activity.sharedResults.get(0).getData().getUserDetails().get(i).getUsername())) {
                            userExists = true;
                        }
                    }
                }
            } catch (Exception e) {
                activity.session.triggerFeedback(null);
                e.printStackTrace();
            }

            // The checks run in a fixed order: already shared, then empty input, then your own
            // username, then the owner id. Only the first failing check sets an error.
            if(userExists){
                activity.inputLayout.setError(ApiClient.getStrings(activity.session).getAlreadyShareWithUser());
                activity.session.triggerFeedback(activity.inputLayout);
            }else if (activity.usernameEditText.getText().toString().equalsIgnoreCase("")) {
                activity.inputLayout.setError(ApiClient.getStrings(activity.session).getEnterValidUseraname());
                activity.session.triggerFeedback(activity.inputLayout);
            } else {
                // If there is no profile or it has no username, ownUsername stays empty. Empty
                // input was already rejected above, so that case cannot reach this comparison.
                String ownUsername = "";
                try {
                    if (activity.session.getUserProfile() != null) {
                        ownUsername = activity.session.getUserProfile().getString("username");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (activity.usernameEditText.getText().toString().equalsIgnoreCase(ownUsername)) {
                    activity.inputLayout.setError(ApiClient.getStrings(activity.session).getCannotShareToyourself());
                    activity.session.triggerFeedback(activity.inputLayout);
                } else if (!activity.usernameEditText.getText().toString().equalsIgnoreCase(activity.ownerId)) {
                    activity.session.hideKeyboard(activity);
                    activity.inputLayout.setError(null);
                    activity.progressBar.setVisibility(View.VISIBLE);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("username", activity.usernameEditText.getText().toString());
                    // The keyboard is hidden, the old error cleared and the spinner shown before
                    // the call. The request sends the typed username as the "username" parameter
                    // together with the access token.
                    ApiClient.getApiService().validateUsername(params, activity.accessToken).enqueue(new UsernameShareCallback(activity));
                } else {
                    activity.inputLayout.setError(ApiClient.getStrings(activity.session).getCannotShareToUser());
                    activity.session.triggerFeedback(activity.inputLayout);

                }
            }
            // The search action counts as handled whichever check failed, so the keyboard does not
            // act on it again.
            handled = true;
        }

        return handled;
    }

    public UsernameSearchEditorListener(ShareWithUsernameActivity shareWithUsernameActivity) {
        this.activity = shareWithUsernameActivity;
    }
}
