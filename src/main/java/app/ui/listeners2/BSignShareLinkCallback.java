/*
 * Retrofit callback for a request that returns an item id. It stops the loading button, then on
 * success builds a share link from that id and opens the system share chooser with the link as
 * plain text. An unsuccessful response, a network failure or any exception while building or
 * sending the link shows the generic error instead. Every path ends by clicking imageView, so that
 * view's own click handler runs whether or not sharing worked.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.folder.select.ItemIdResponse;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BSignShareLinkCallback implements Callback<ItemIdResponse> {
    public final BSignDashboardFragment fragment;
    public final CircularProgressButton button;
    public final ImageView imageView;

    public BSignShareLinkCallback(BSignDashboardFragment fragment, CircularProgressButton button, ImageView imageView) {
        this.fragment = fragment;
        this.button = button;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> response) {
        // The button is reverted before anything else on both paths, so the spinner stops before
        // any feedback, chooser or error appears.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        if (response.isSuccessful()) {
            fragment.sessionHelper.triggerFeedback(null);
            try {
                // A null body or null data here throws inside the try, and the catch below reports
                // it as a generic error.
                String shareablelink = "https://files.example/share/" + response.body().getData().getItemId();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Shareable file link.");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareablelink);
                fragment.startActivity(Intent.createChooser(sendIntent, "Example-app"));
                imageView.performClick();
            } catch (Exception e) {
                e.printStackTrace();
                fragment.sessionHelper.showGenericError();
                imageView.performClick();
            }
        } else {
            fragment.sessionHelper.showGenericError();
            imageView.performClick();
        }
    }

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable t) {
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        fragment.sessionHelper.showGenericError();
        imageView.performClick();
    }
}
