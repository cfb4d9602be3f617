/*
 * Retrofit callback for a share-link request. Every outcome reverts the progress button and ends
 * with one simulated tap on the given image view. A successful reply builds a link from the
 * returned item id and opens the system share chooser with it as plain text. An error reply or a
 * network failure shows the session's generic error instead.
 */
package app.contract.listeners;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.folder.select.ItemIdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareFileCallback implements Callback<ItemIdResponse> {

    public final UploadContractSubFolderActivity activity;

    public final CircularProgressButton button;

    public final ImageView imageView;

    public ShareFileCallback(UploadContractSubFolderActivity activity,
                             CircularProgressButton button, ImageView imageView) {
        this.activity = activity;
        this.button = button;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Call<ItemIdResponse> call,
                           Response<ItemIdResponse> response) {
        // Reverted before the status check, so the button stops spinning on success and on error
        // alike.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);

        if (response.isSuccessful()) {

            activity.session.triggerFeedback(null);

            try {

                // Reading the body throws if the reply has no body or no data; the catch below
                // handles that case.
                String url = "https://files.example/share/" +
                        response.body().getData().getItemId();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Shareable file link.");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                // createChooser makes the system show its picker with this title instead of going
                // straight to a default app.
                Intent shareIntent = Intent.createChooser(sendIntent, "Banji-app");
                activity.startActivity(shareIntent);
                // Returning here keeps the image view from being tapped a second time at the end
                // of the method.
                imageView.performClick();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.session.triggerFeedback(null);
            activity.session.showGenericError();
        }
        imageView.performClick();
    }

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable t) {
        activity.session.triggerFeedback(null);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        activity.session.showGenericError();
        imageView.performClick();
    }
}
