/*
 * Handles the reply to a share request. In every case it reverts the button animation first. On
 * success it builds a link from the returned item id and opens the system share chooser. Every
 * path then performs one click on the given ImageView.
 */
package app.contract.listeners;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.folder.select.ItemIdResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkCallback implements Callback<ItemIdResponse> {
    public final ContractFileDetailsActivity activity;
    public final CircularProgressButton button;
    public final ImageView imageView;

    public ShareLinkCallback(ContractFileDetailsActivity activity, CircularProgressButton button, ImageView imageView) {
        this.activity = activity;
        this.button = button;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> response) {
        Objects.requireNonNull(button);
        // Reverting before the status check means the spinner stops even when the reply is an
        // error.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);

        if (response.isSuccessful()) {
            try {

                activity.sessionManager.triggerFeedback(null);

                // A null body, data or id throws here. The catch shows a generic error and falls
                // through to the click below.
                String generatedId = response.body().getData().getItemId();
                // For example, an item id of "abc" gives a link ending in "/share/abc".
                String shareable_link = "https://files.example/share/" + generatedId;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Shareable file link.");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareable_link);
                // createChooser makes the system show the app picker each time, even if the user
                // has a default app.
                activity.startActivity(Intent.createChooser(sharingIntent, "Docs-app"));

                imageView.performClick();

                // Returning here stops the click at the end of the method from running a second
                // time.
                return;

            } catch (Exception e) {
                e.printStackTrace();
                activity.sessionManager.showGenericError();
            }
        } else {
            // An unsuccessful status, such as 500, stops feedback and shows the generic error
            // before the same final click.
            activity.sessionManager.triggerFeedback(null);
            activity.sessionManager.showGenericError();
        }

        // Reached after an error reply or after the catch block, so each path clicks exactly once.
        imageView.performClick();
    }

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable t) {

        // Network errors skip triggerFeedback, unlike both branches of onResponse.
        Objects.requireNonNull(button);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);

        activity.sessionManager.showGenericError();
        imageView.performClick();
    }
}
