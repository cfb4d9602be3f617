/*
 * Turns the reply to a shareable-id request into a plain-text share sheet. Every outcome reverts
 * the progress button's animation, triggers feedback and clicks imageView. A successful reply with
 * an id opens the chooser. An unsuccessful reply, a missing body, or a network failure shows a
 * generic error instead.
 */
package app.share.sharedwithme;

import android.content.Intent;
import android.widget.ImageView;

import app.folder.select.ItemIdResponse;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkCallback implements Callback<ItemIdResponse> {
  public final ImageView imageView;
  public final SharedWithMeFragment owner;
  public final CircularProgressButton button;

  public ShareLinkCallback(SharedWithMeFragment owner, CircularProgressButton button, ImageView imageView) {
    this.owner = owner;
    this.button = button;
    this.imageView = imageView;
  }

  @Override public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> response) {
    button.revertAnimation(app.network.RequestKeys.ParamsKey);
    if ( (response.isSuccessful())) {
      owner.prefs.triggerFeedback(null);
      try {
        // The link is a fixed prefix plus the returned id. A null body or data throws, is logged,
        // shown as a generic error, and falls through to the click at the end.
        String shareLink = "https://files.example/share/" + response.body().getData().getItemId();
        // ACTION_SEND with text/plain carries a subject and the link, and createChooser lets the
        // user pick the receiving app.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Shareable file link.");
        intent.putExtra("android.intent.extra.TEXT", shareLink);
        owner.startActivity(Intent.createChooser(intent, "Example-app"));
        // The early return skips the click at the end, so on success imageView is clicked here
        // instead.
        imageView.performClick();
        return;
      } catch (Exception e) {
        e.printStackTrace();
        owner.prefs.showGenericError();
      }
    } else {
      owner.prefs.triggerFeedback(null);
      owner.prefs.showGenericError();
    }
    imageView.performClick();
  }

  /**
   * A transport failure takes the same visible path as an error reply, except that feedback fires
   * before the button is reverted.
   */
  @Override public void onFailure(Call<ItemIdResponse> call, Throwable t) {
    owner.prefs.triggerFeedback(null);
    button.revertAnimation(app.network.RequestKeys.ParamsKey);
    owner.prefs.showGenericError();
    imageView.performClick();
  }
}
