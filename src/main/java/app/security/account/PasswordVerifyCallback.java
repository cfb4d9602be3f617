/*
 * Handles the reply to the current-password check in ProfileUpdateDialog. A success with a body
 * advances the dialog to the phone step, HTTP 400 shows the incorrect-password message, and any
 * other error shows the server's parsed message.
 */
package app.security.account;

import com.welnolia.banjiapp.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordVerifyCallback implements Callback<ResponseBody> {

   public final ProfileUpdateDialog dialog;

  public PasswordVerifyCallback(ProfileUpdateDialog dialog) {
      this.dialog = dialog;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      dialog.progress.dismissIfShowing();
      if (response.isSuccessful() && response.body() != null) {
         dialog.showPhoneStep();


      } else if(response.raw().code()==400) {
         dialog.messenger.showSnackbar(dialog.findViewById(R.id.container), dialog.activity.getString(R.string.incorrect_pass));
      }
      else {
         try {
             dialog.messenger.showSnackbar(dialog.findViewById(R.id.container),
                     dialog.messenger.parseErrorMessage(response.errorBody().string()));
          } catch (Exception e) {
              e.printStackTrace();
              // If reading or parsing the error body throws, the generic message appears on the
              // activity's content view instead of the dialog container.
              dialog.messenger.showSnackbar(dialog.messenger.getContentView(dialog.activity), dialog.activity.getString(R.string.went_wrong_text));
          }
      }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
     // Network or conversion failures show the error dialog instead of a snackbar, and the dialog
     // stays on the password step.
     dialog.progress.dismissIfShowing();
     dialog.messenger.showErrorDialog(dialog.activity);
  }
}
