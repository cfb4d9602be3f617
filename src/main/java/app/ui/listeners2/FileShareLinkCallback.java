/*
 * Finishes a share request by building a link from the returned item id and offering it through
 * the system chooser as plain text with a subject. The progress button is reverted first on every
 * reply. A network failure or error status shows the generic error, and every outcome ends with
 * exactly one click on imageView.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.folder.select.ItemIdResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileShareLinkCallback implements Callback<ItemIdResponse> {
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
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        if (response.isSuccessful()) {
            host.sessionManager.triggerFeedback(null);
            // A missing body or data, or a failed chooser launch, throws here; the catch only logs
            // it, so the user sees no error before the trailing click.
            try {
                String link = "https://files.example/share/" + response.body().getData().getItemId();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Shareable file link.");
                intent.putExtra("android.intent.extra.TEXT", link);
                host.startActivity(Intent.createChooser(intent, "Banji-app"));
                // The early return keeps the trailing click from running a second time.
                imageView.performClick();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            host.sessionManager.triggerFeedback(null);
            host.sessionManager.showGenericError();
        }
        imageView.performClick();
    }

    public FileShareLinkCallback(HomeDashboardFragment homeDashboardFragment, CircularProgressButton circularProgressButton, ImageView imageView) {
        this.host = homeDashboardFragment;
        this.button = circularProgressButton;
        this.imageView = imageView;
    }
}
