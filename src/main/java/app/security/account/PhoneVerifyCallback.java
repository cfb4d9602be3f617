/*
 * Handles the OTP verification reply for ProfileUpdateDialog. On success it shows the server
 * message, resets the OTP state, notifies the completion listener and closes the dialog. On an
 * error it leaves the dialog open and shows a message.
 */
package app.security.account;

import com.welnolia.banjiapp.R;

import java.io.IOException;

import app.remote.dto.notice.NoticeResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneVerifyCallback implements Callback<NoticeResponse> {

   public final ProfileUpdateDialog dialog;

   public PhoneVerifyCallback(ProfileUpdateDialog dialog) {
      this.dialog = dialog;
  }

  @Override
  public void onResponse(Call<NoticeResponse> call, Response<NoticeResponse> response) {
      dialog.progress.dismissIfShowing();
      if (response.isSuccessful() && response.body() != null) {
          NoticeResponse result = response.body();

         // The snackbar is placed on the activity's content view rather than the dialog, so it
         // stays visible after the dismiss below.
         dialog.messenger.showSnackbar(dialog.messenger.getContentView(dialog.activity), result.getMessage());
         // Resetting otpSent makes any later positive click fall back to the pendingAction path.
         dialog.otpSent=false;
       dialog.completionListener.onComplete();
        dialog.dismiss();
      } else {
          try {
              dialog.messenger.showSnackbar(dialog.messenger.getContentView(dialog.activity), dialog.messenger.parseErrorMessage(response.errorBody().string()));
          } catch (IOException e) {
              e.printStackTrace();
              dialog.messenger.showSnackbar(dialog.messenger.getContentView(dialog.activity), dialog.activity.getString(R.string.went_wrong_text));
           }
      }
  }

  @Override
  public void onFailure(Call<NoticeResponse> call, Throwable t) {
     dialog.progress.dismissIfShowing();
     dialog.messenger.showErrorDialog(dialog.activity);
  }
}
