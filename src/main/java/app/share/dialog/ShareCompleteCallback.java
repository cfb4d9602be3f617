package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;

/**
 * Callback for the response of a change to a shared user's access.
 *
 * On success it dismisses the sharing dialog, shows a confirmation message
 * and schedules a follow-up runnable.
 */
public class ShareCompleteCallback implements Callback<ResponseBody> {

    /** Reference to the parent class that initiated the share request */
    public final SharedByMeSubFolderActivity parent;

    /** Bottom sheet dialog to dismiss once sharing is complete */
    public final BottomSheetDialog dialog;

    /** Layout container for displaying feedback message */
    public final RelativeLayout layout;

    /** List containing share response data */
    public final List items;

    /** Index of the user in the shared users list */
    public final int index;


    /**
     * Constructs a new ShareCompleteCallback.
     *
     * @param parent The SharedByMeSubFolderActivity that initiated the sharing operation
     * @param dialog The BottomSheetDialog to dismiss after sharing is complete
     * @param layout The layout container for showing feedback messages
     * @param items List containing share response data
     * @param index Index of the user in the shared users list
     */
    public ShareCompleteCallback(SharedByMeSubFolderActivity parent, BottomSheetDialog dialog, RelativeLayout layout, List items, int index) {
        this.parent = parent;
        this.dialog = dialog;
        this.layout = layout;
        this.items = items;
        this.index = index;
    }

    /**
     * Handles failed API requests.
     *
     * Clears feedback when the sharing operation fails.
     *
     * @param call The original API call
     * @param t The throwable representing the error
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Failure only clears feedback; the dialog stays open and no message is shown.
        parent.prefs.triggerFeedback(null);
    }

    /**
     * Handles API responses.
     *
     * When sharing access is successfully changed:
     * 1. Dismisses the sharing dialog
     * 2. Shows a confirmation message
     * 3. Schedules a SentFolderReopenRunnable
     *
     * @param call The original API call
     * @param response The response from the server
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Feedback is cleared first, so it ends on every reply.
        parent.prefs.triggerFeedback(null);

        // A non-success reply is treated like failure: the dialog stays open and no message
        // appears.
        if (response.isSuccessful()) {
            dialog.dismiss();
            // items.get(0) must be a ShareResponse whose shared users still include index. The
            // message is the access-changed string, a space, then that user's name.
            parent.prefs.showPersistentSnackbar(
                    layout,
                    ApiClient.getStrings(parent.prefs).getSharingAccessChanged() + " " +
                            ((ShareResponse) items.get(0)).getData().getUserDetails().get(index).getUsername()
            );

            // Run the follow-up after a short delay
            new Handler().postDelayed(new SentFolderReopenRunnable(this), 1000);
        }
    }
}
