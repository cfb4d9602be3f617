/*
 * Handles the reply to a request for a shareable item id. A good body yields a link built from the
 * item id. The link is either shown through ShareQrDialog or offered to other apps through a send
 * chooser. Every path, success or not, resets the progress button, gives a feedback pulse and
 * clicks the icon view.
 */
package app.share.dialog;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.folder.select.ItemIdResponse;
import app.files.dialog.ShareQrDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkCallback implements Callback<ItemIdResponse> {
    public final SharedByMeFragment fragment;
    public final CircularProgressButton button;
    /**
     * True when the link should only be shown, false to open the system share chooser.
     */
    public final boolean copyOnly;
    public final ImageView icon;

    public ShareLinkCallback(SharedByMeFragment fragment, CircularProgressButton button, boolean copyOnly, ImageView icon) {
        this.fragment = fragment;
        this.button = button;
        this.copyOnly = copyOnly;
        this.icon = icon;
    }

    @Override
    public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> response) {
        // The button animation is reverted before any branch, so it stops for both successful and
        // unsuccessful HTTP replies.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        if (response.isSuccessful()) {
            fragment.userSession.triggerFeedback(null);
            try {
                String shareUrl = "https://files.example/share/" + response.body().getData().getItemId();
                if (copyOnly) {
                    // In copy mode the icon is clicked before the link dialog shows; in share mode
                    // it is clicked after the chooser starts.
                    icon.performClick();
                    ShareQrDialog.showShareLink(shareUrl);
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shareable file link.");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    fragment.startActivity(Intent.createChooser(shareIntent, "Banji-app"));
                    icon.performClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment.userSession.showGenericError();
                icon.performClick();
            }
        } else {
            fragment.userSession.triggerFeedback(null);
            fragment.userSession.showGenericError();
            icon.performClick();
        }
    }

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable t) {
        fragment.userSession.triggerFeedback(null);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        fragment.userSession.showGenericError();
        icon.performClick();
    }
}
