/*
 * Handles the reply to a request for verification by email or phone instead of the device. On
 * success it closes the options dialog and shows a snackbar on the main two-step dialog. It then
 * rewrites that dialog's heading and description to name the chosen contact. An error reply shows
 * the server's message in an alert, and a failed call shows the generic error dialog.
 */
package app.security.account;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.common.SnackbarDismissAction;

public class SendRequestCallback implements Callback<ResponseBody> {
  public final TwoStepDialog owner;

  public final Dialog dialog;

  public final boolean byEmail;

  @Override
  public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
    owner.loader.dismissIfShowing();
    if (response.isSuccessful()) {
      // Only the options dialog passed in is closed; owner.dialog stays open and is updated below.
      dialog.dismiss();
      View decorView = owner.dialog.getWindow().getDecorView();
      View anchor = owner.dialog.findViewById(R.id.bottomView);
      // 5000 is a custom duration in milliseconds, so the snackbar stays for five seconds.
      Snackbar snackbar = Snackbar.make(decorView, "User request sent successfully", 5000);
      snackbar.setAction("Dismiss", new SnackbarDismissAction(snackbar));
      snackbar.setAnchorView(anchor);
      snackbar.show();
      // This holds the phone number when byEmail is false. For example, it reads
      // "Check your phone: " plus the number.
      String contact = byEmail ? owner.user.getEmail() : owner.user.getPhone();
      ((TextView) owner.dialog.findViewById(R.id.deviceNameText)).setText(byEmail ? "Check your email: " + owner.user.getEmail() : "Check your phone: " + owner.user.getPhone());
      ((TextView) owner.dialog.findViewById(R.id.descriptionText)).setText("ExampleCo sent a notification to your " + contact + ".\nTap yes on the notification to verify that it's you.");
    } else {
      try {
        // If the error body cannot be read, the IOException falls back to the generic
        // went_wrong_text message.
        owner.messenger.showAlert(owner.activity, "", owner.messenger.parseErrorMessage(response.errorBody().string()));
      } catch (IOException e) {
        owner.messenger.showAlert(owner.activity, "", owner.context.getString(R.string.went_wrong_text));
        e.printStackTrace();
      }

    }
  }

  public  SendRequestCallback(TwoStepDialog owner, Dialog dialog, boolean byEmail) {
    this.owner = owner;
    this.dialog = dialog;
    this.byEmail = byEmail;
  }

  @Override
  public void onFailure(final Call<ResponseBody> call, final Throwable t) {
    owner.loader.dismissIfShowing();
    owner.messenger.showErrorDialog(owner.activity);
  }
}
