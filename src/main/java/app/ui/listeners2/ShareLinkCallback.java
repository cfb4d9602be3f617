/*
 * Retrofit callback that turns a share request's returned item id into a link on the folder
 * screen. It first stops the progress button's animation. Depending on copyOnly, it then passes
 * the link to ShareQrDialog or opens a plain text share chooser. The error paths show a generic
 * error, and every path clicks shareView.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.files.dialog.ShareQrDialog;
import app.folder.select.ItemIdResponse;

public class ShareLinkCallback implements Callback<ItemIdResponse> {
    public final MyFolderFragment fragment;
    public final CircularProgressButton button;
    public final boolean copyOnly;
    public final ImageView shareView;

    @Override
    public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> resp) {
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        if (resp.isSuccessful()) {
            fragment.preferences.triggerFeedback(null);
            // A null body or null data throws inside this try, so it reaches the catch, which
            // shows a generic error before the shared click below.
            try {
                String file = "https://files.example/share/" + resp.body().getData().getItemId();
                if (copyOnly) {
                    shareView.performClick();
                    ShareQrDialog.showShareLink(file);
                } else {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Shareable file link.");
                    intent.putExtra(Intent.EXTRA_TEXT, file);

                    fragment.startActivity(Intent.createChooser(intent, "Files-app"));
                    shareView.performClick();
                }
                // Returning here skips the final click, because both branches above have already
                // clicked shareView.
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                fragment.preferences.showGenericError();
            }
        } else {
            // Non-2xx responses come here rather than to onFailure, which Retrofit calls only when
            // the request itself fails.
            fragment.preferences.triggerFeedback(null);
            fragment.preferences.showGenericError();
        }
        shareView.performClick();
    }

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable t) {
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        fragment.preferences.showGenericError();
        shareView.performClick();
    }

    public ShareLinkCallback(MyFolderFragment fragment, CircularProgressButton button, boolean copyOnly, ImageView shareView) {
        this.fragment = fragment;
        this.button = button;
        this.copyOnly = copyOnly;
        this.shareView = shareView;
    }
}
