/*
 * Finishes a share-link request by first stopping the progress button's animation. On a good reply
 * it builds a link from the returned item id and either shows it in the share dialog (copy mode)
 * or opens the system share chooser. Every path clicks iconView exactly once, whether it succeeds,
 * fails or throws, and each failure shows the generic error.
 */
package app.details.listeners;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.files.dialog.ShareQrDialog;
import app.folder.select.ItemIdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkCallback implements Callback<ItemIdResponse> {

    public final ViewFilesDetailsActivity activity;

    public final boolean copyOnly;

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable t) {
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        activity.fileActionHelper.showGenericError();
        iconView.performClick();
    }

    @Override
    public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> response) {
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        if (response.isSuccessful()) {
            // hasChanged and the feedback run before the body is read, so they still hold if
            // building the link then throws.
            activity.hasChanged = true;
            activity.fileActionHelper.triggerFeedback(null);
            try {
                // A null body or data throws here. The catch shows a generic error and falls
                // through to the final iconView click.
                String finalUrl = "https://files.example/share/" + response.body().getData().getItemId();
                // In copy mode iconView is clicked before the link dialog opens, which is the
                // reverse of the order on the share path.
                if (copyOnly) {
                    iconView.performClick();
                    ShareQrDialog.showShareLink(finalUrl);
                    return;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shareable file link.");
                shareIntent.putExtra(Intent.EXTRA_TEXT, finalUrl);
                // The chooser wraps the plain-text intent, so the user picks the target app each
                // time.
                activity.startActivity(Intent.createChooser(shareIntent, "Sample-app"));
                iconView.performClick();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                activity.fileActionHelper.showGenericError();
            }
        } else activity.fileActionHelper.showGenericError();
        // Reached only by the unsuccessful-status and exception paths; the two successful paths
        // return early after their own click.
        iconView.performClick();
    }

    public ShareLinkCallback(ViewFilesDetailsActivity activity, CircularProgressButton button, boolean copyOnly, ImageView iconView) {
        this.iconView = iconView;
        this.copyOnly = copyOnly;
        this.activity = activity;
        this.button = button;
    }

    public final CircularProgressButton button;

    public final ImageView iconView;
}
