/*
 * Handles the set-primary reply for PrimaryDeviceSheet. On success it shows a toast and calls
 * notifyPrimaryChanged, which closes the sheet and reports the login. An error or network failure
 * leaves the sheet open with a snackbar on its container, so the user can retry or cancel.
 */
package app.security.account;

import android.widget.Toast;

import com.welnolia.banjiapp.R;

import java.io.IOException;

import app.ui.common.UiHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPrimaryCallback implements Callback<ResponseBody> {
   public final PrimaryDeviceSheet sheet;

   public SetPrimaryCallback(PrimaryDeviceSheet primaryDeviceSheet) {
      this.sheet = primaryDeviceSheet;
   }

   @Override
   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      sheet.progress.dismissIfShowing();
      if(response.isSuccessful())
      {
          sheet.progress.dismissIfShowing();
          Toast.makeText(sheet.context, "Primary device set successfully.", Toast.LENGTH_SHORT).show();
          sheet.notifyPrimaryChanged();
      }
      else
      {
          try {


              UiHelper helper = new UiHelper(sheet.context);
              // The server's error body is parsed into the message, and an IOException while
              // reading it falls back to the generic text.
              helper.showSnackbar(sheet.dialog.findViewById(R.id.container), helper.parseErrorMessage(response.errorBody().string()));
          } catch (IOException e) {

              UiHelper helper = new UiHelper(sheet.context);
              helper.showSnackbar(sheet.dialog.findViewById(R.id.container), sheet.context.getString(R.string.went_wrong_text));
          }
      }

   }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    sheet.progress.dismissIfShowing();
    UiHelper helper = new UiHelper(sheet.context);
    // Failures show the same generic text as an unreadable error body.
    helper.showSnackbar(sheet.dialog.findViewById(R.id.container), sheet.context.getString(R.string.went_wrong_text));
  }
}
