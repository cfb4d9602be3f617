/*
 * Handles the reply to a request to resend the two-step notification. A successful reply restarts
 * the verifier on the owning TwoStepDialog and shows a five-second snackbar over the given dialog.
 * An error reply shows the server's message in an alert, and a failed call shows the generic error
 * dialog.
 */
package app.security.account;

import android.app.Dialog;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.common.SnackbarDismissAction;

public class ResendCallback implements Callback<ResponseBody> {
  public final TwoStepDialog owner;

  public final Dialog dialog;

  @Override
  public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
    owner.loader.dismissIfShowing();
    if (response.isSuccessful()) {
      // setupVerifier assigns a new PortalSocketManager to the owner, so waiting for approval
      // starts again after the resend.
      owner.setupVerifier();
      View decorView = dialog.getWindow().getDecorView();
      View anchor = dialog.findViewById(R.id.bottomView);
      Snackbar snackbar = Snackbar.make(decorView, "Notification resend successfully", 5000);
      snackbar.setAction("Dismiss", new SnackbarDismissAction(snackbar));
      // Anchoring to bottomView places the snackbar above that view rather than at the window's
      // bottom edge.
      snackbar.setAnchorView(anchor);
      snackbar.show();
    } else {
      try {
        owner.messenger.showAlert(owner.activity, "", owner.messenger.parseErrorMessage(response.errorBody().string()));
      } catch (IOException e) {
        owner.messenger.showAlert(owner.activity, "", owner.context.getString(R.string.went_wrong_text));
        e.printStackTrace();
      }

    }
  }

  public  ResendCallback(TwoStepDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onFailure(final Call<ResponseBody> call, final Throwable t) {
    owner.loader.dismissIfShowing();
    owner.messenger.showErrorDialog(owner.activity);
  }
}
