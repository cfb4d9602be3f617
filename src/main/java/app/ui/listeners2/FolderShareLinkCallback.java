/*
 * Handles the share-link request for a folder item. Whatever the outcome, it first stops the
 * button's progress animation. On success it sends the item id as a link through the system share
 * chooser. Failures, unsuccessful status codes and exceptions raised while reading the body show
 * the generic error. Every outcome ends with a click on the icon.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.widget.ImageView;

import app.folder.select.ItemIdResponse;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FolderShareLinkCallback implements Callback<ItemIdResponse> {

    public final MyFolderFragment fragment;
    public final CircularProgressButton button;
    public final ImageView icon;

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable throwable) {
        // A network failure never reaches onResponse, so the button and the icon are handled here
        // as well.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        fragment.preferences.showGenericError();
        icon.performClick();
    }

    @Override
    public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> response) {
        // The animation is reverted before the status check, so the button stops spinning whether
        // or not the request succeeded.
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        if(response.isSuccessful()) {
            fragment.preferences.triggerFeedback(null);
            // Any exception while reading the body or launching the chooser, including a null body
            // or data, is logged and shown as a generic error. Control then falls through to the final icon click.
            try {
                String urlId = response.body().getData().getItemId();
                String shareUrl = "https://files.example/share/" + urlId;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Shareable file link.");
                shareIntent.putExtra("android.intent.extra.TEXT", shareUrl);
                // The chooser lets the user pick which app receives the plain-text link.
                fragment.startActivity(Intent.createChooser(shareIntent, "Files-app"));
                icon.performClick();
                // Returning here keeps the icon click at the end of the method from running a
                // second time.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                fragment.preferences.showGenericError();
            }
        } else {
            fragment.preferences.showGenericError();
        }
        // This line is reached after an unsuccessful status or a caught exception.
        icon.performClick();
    }

    public FolderShareLinkCallback(MyFolderFragment fragment, CircularProgressButton button, ImageView icon) {
        this.fragment = fragment;
        this.button = button;
        this.icon = icon;
    }
}
