/*
 * Finishes a share request. On success it builds a share link from the returned item id and opens
 * the system chooser with a plain-text SEND intent carrying a subject and the link. A network
 * failure, an error status or an exception while building the link each shows the generic error.
 * Every path reverts the progress button animation, calls triggerFeedback(null) and clicks
 * imageView exactly once.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.folder.select.ItemIdResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileShareCallback implements Callback<ItemIdResponse> {
    public final HomeDashboardFragment host;
    public final ImageView imageView;
    public final CircularProgressButton button;

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable t) {
        host.sessionManager.triggerFeedback(null);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        host.sessionManager.showGenericError();
        imageView.performClick();
    }

    @Override
    public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> response) {
        // The button is reverted before the status is checked, so it stops spinning on every
        // reply.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        if (response.isSuccessful()) {
            host.sessionManager.triggerFeedback(null);
            // A missing body or data throws here; it is logged and a generic error is shown.
            // That path ends with the trailing click.
            try {
                String link = "https://files.example/share/" + response.body().getData().getItemId();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Shareable file link.");
                intent.putExtra("android.intent.extra.TEXT", link);
                host.startActivity(Intent.createChooser(intent, "Banji-app"));
                // Returning here skips the trailing click below, so success gets only one click.
                imageView.performClick();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                host.sessionManager.showGenericError();
            }
        } else {
            host.sessionManager.triggerFeedback(null);
            host.sessionManager.showGenericError();
        }
        // The error-status branch also ends here, so both failure paths share this single click.
        imageView.performClick();
    }

    public FileShareCallback(HomeDashboardFragment homeDashboardFragment, CircularProgressButton circularProgressButton, ImageView imageView) {
        this.host = homeDashboardFragment;
        this.button = circularProgressButton;
        this.imageView = imageView;
    }
}
