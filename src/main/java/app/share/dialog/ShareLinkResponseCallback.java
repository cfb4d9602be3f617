package app.share.dialog;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.folder.select.ItemIdResponse;
import app.files.dialog.ShareQrDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for creating a shareable link.
 * On success the link is either shown or shared via the Android share intent;
 * on failure a generic error is shown.
 */
public class ShareLinkResponseCallback implements Callback<ItemIdResponse> {

    public final SharedByMeSubFolderActivity activity;
    public final CircularProgressButton button;
    public final boolean copyOnly;
    public final ImageView icon;

    /**
     * Constructs a new ShareLinkResponseCallback.
     *
     * @param activity The SharedByMeSubFolderActivity that initiated the link creation
     * @param button The loading button to update based on operation status
     * @param copyOnly Whether to only show the link (true) or share it (false)
     * @param icon The image view that is clicked after the operation completes
     */
    public ShareLinkResponseCallback(final SharedByMeSubFolderActivity activity, final CircularProgressButton button, final boolean copyOnly, final ImageView icon){
        this.activity = activity;
        this.button = button;
        this.copyOnly = copyOnly;
        this.icon = icon;
    }

    /**
     * Handles failed API requests.
     * Updates UI to show an error message when link creation fails.
     *
     * @param call The original API call
     * @param t The throwable representing the error
     */
    @Override public void onFailure(Call<ItemIdResponse> call, Throwable t) {
        activity.prefs.triggerFeedback(null);
        // The button gets the same reset as in onResponse, so it ends in one state whatever the
        // outcome.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        activity.prefs.showGenericError();
        // icon is clicked exactly once per outcome: here on failure, before each success return,
        // and at the end of onResponse otherwise.
        icon.performClick();
    }

    /**
     * Handles API responses.
     * 
     * On success the shareable link is built from the response and then:
     * - If copyOnly is true, the link is shown
     * - If copyOnly is false, the link is shared via the Android share intent
     *
     * @param call The original API call
     * @param response The response from the server containing the link ID
     */
    @Override public void onResponse(Call<ItemIdResponse> call, final Response<ItemIdResponse> response) {
        // The button is reset before branching, so both success and error leave it in the same
        // state.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        if (response.isSuccessful()) {
            activity.prefs.triggerFeedback(null);
            // Any exception while building or sending the link is printed and falls through to the
            // final icon click.
            try {
                final String link = "https://files.example/share/" + response.body().getData().getItemId();
                
                if (copyOnly) {
                    // Show the link
                    icon.performClick();
                    ShareQrDialog.showShareLink(link);
                    return;
                } else {
                    // Share link via Android share intent
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Shareable file link.");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                    // The chooser opens every time, even when a default app for text/plain exists.
                    activity.startActivity(Intent.createChooser(sendIntent, "Banji-app"));
                    icon.performClick();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.prefs.showGenericError();
            }
        } else {
            // Handle unsuccessful response
            activity.prefs.triggerFeedback(null);
            activity.prefs.showGenericError();

        }
        // Reached only after a non-success reply or an exception, because both success branches
        // return earlier.
        icon.performClick();
    }

}
