package app.share.callbacks;

import android.view.View;

import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

import app.helpers.TextHelpers;
import app.folder.select.FileListAdapter;
import app.folder.select.ItemUpdateResponse;
import app.selection.model.FilePermission;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for looking up a user to share with by username.
 * On success the returned user is added to the activity's share list and the list is shown;
 * otherwise an error is set on the username input.
 */
public class UsernameShareCallback implements Callback<ItemUpdateResponse> {
    /** Reference to the activity for UI updates and context access */
    public final ShareWithUsernameActivity activity;

    /**
     * Constructs a new UsernameShareCallback.
     *
     * @param activity The ShareWithUsernameActivity instance that started the request
     */
    public UsernameShareCallback(ShareWithUsernameActivity activity) {
        // The activity must outlive the request, because both callbacks write its views and lists
        // directly.
        this.activity = activity;
    }

    /**
     * Handles failed API requests.
     * Shows an error on the username input and hides the progress bar.
     *
     * @param call The original API call
     * @param t The throwable representing the error
     */
    @Override public void onFailure(Call<ItemUpdateResponse> call, Throwable t) {
        // A network failure and a non-success reply both end with the same "enter valid username"
        // error on the input.
        activity.inputLayout.setError(ApiClient.getStrings(activity.session).getEnterValidUseraname());
        activity.session.triggerFeedback(activity.inputLayout);
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Handles API responses.
     * On success adds the user to the sharing list, sets up the adapter for the recycler view
     * and shows the list; otherwise shows an error on the username input.
     *
     * @param call The original API call
     * @param response The response from the server
     */
    @Override public void onResponse(Call<ItemUpdateResponse> call, Response<ItemUpdateResponse> response) {
        // The progress bar is hidden before branching, so it never stays up after either outcome.
        activity.progressBar.setVisibility(View.GONE);
        
        if (response.isSuccessful()) {
            activity.session.triggerFeedback(null);
            // Clear radio selection for sharing options
            activity.radioGroup.clearCheck();
            
            // Add the shared user to the list and clear previous selections
            final ItemUpdateResponse responseBody = response.body();
            // Each successful lookup appends to shareUsers, so the list grows across lookups.
            // selectedUids is then cleared and rebuilt from the whole list.
            activity.shareUsers.add(responseBody);
            activity.selectedUids.clear();
            
            // Build a permission entry for every user in the list
            for (int i = 0; i < activity.shareUsers.size(); i++) {
                // One entry per user, in list order, so index i of selectedUids matches index i of
                // shareUsers. All three flags start at 0 before applyStatusToHolder fills them
                // from that user.
                final FilePermission filePermission = new FilePermission();
                filePermission.setShareable(0L);
                filePermission.setDownloadable(0L);
                filePermission.setEditable(0L);
                
                TextHelpers.applyStatusToHolder(activity.shareUsers.get(i), filePermission);
                activity.selectedUids.add(filePermission);
            }
            
            // Initialize permission variables
            final boolean editable;
            final boolean downloadable;
            final boolean shareable;

            // Set sharing permissions based on the sharing type
            if (activity.sharingType.equalsIgnoreCase("SHARED_WITH_ME")) {
                // sharingType is compared ignoring case and must be non-null. Only SHARED_WITH_ME
                // takes the activity's flags; every other type gets all three permissions.
                editable = activity.editable;
                downloadable = activity.downloadable;
                shareable = activity.shareAble;
            } else {
                editable = true;
                downloadable = true;
                shareable = true;
            }
            
            // Create and set up the file list adapter
            final FileListAdapter fileListAdapter = new FileListAdapter(editable, downloadable, shareable, this.activity.shareUsers, this.activity.session, this.activity.selectedUids, false, new FolderHolderImpl(this));
            
            // Update the UI to show the share list
            activity.recyclerView.setAdapter(fileListAdapter);
            activity.recyclerView.setVisibility(View.VISIBLE);
            // The username field is cleared only on success, so after an error the typed name
            // stays for correction.
            activity.usernameEditText.setText("");
            activity.shareButton.setVisibility(View.VISIBLE);
            activity.cardView.setVisibility(View.VISIBLE);
            
        } else {
            // Handle unsuccessful response by prompting for valid username
            activity.inputLayout.setError(ApiClient.getStrings(activity.session).getEnterValidUseraname());
            activity.session.triggerFeedback(activity.inputLayout);
        }
    }

}
