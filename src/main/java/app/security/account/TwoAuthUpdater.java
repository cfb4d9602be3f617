/*
 * Turns two-step authentication on or off for a phone number through the auth API.
 * showUpdateDialog opens a ProfileFieldUpdateDialog, and once that completes, sendTwoAuth sends
 * the opposite of the profile's current twoAuth flag. Both completion listeners are called on a
 * successful response, an error response or a failed call, so callers are notified whatever the
 * outcome.
 */
package app.security.account;

import android.app.Activity;
import android.content.Context;

import com.welnolia.banjiapp.R;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.remote.dto.user.ProfileResponse;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;

public class TwoAuthUpdater {
  public ProfileResponse updateInfo;

  public String phoneNumber;

  public UiHelper messenger;

  public Context context;

  public Activity activity;

  public LoadingDialog loader;

  public CompletionListener firstCallback;

  public CompletionListener secondCallback;

  /**
   * The callback is stored in secondCallback before the request, and the handlers below read that
   * field. Null is allowed because every use checks for it.
   */
  public void sendTwoAuth(final CompletionListener callback, final boolean enable) {
    this.secondCallback = callback;
    this.loader.showProgress();
    HashMap<String, Object> params = new HashMap<>();
    // The body is a one-key map, for example {twoAuth=true} when enabling.
    params.put("twoAuth", enable);
    ApiClient.getAuthApi().updateTwoAuth(this.phoneNumber, params).enqueue(new Callback<ResponseBody>() {

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (firstCallback != null) {
          firstCallback.onComplete();
        }

        if (secondCallback != null) {
          secondCallback.onComplete();
        }

        // sendTwoAuth has just set secondCallback to callback, so this extra call runs only if the
        // field was changed while the request was in flight.
        if (callback != null && callback != secondCallback) {
          callback.onComplete();
        }
        loader.dismissIfShowing();
        messenger.showErrorDialog(activity);
      }

      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // On success and on an error response alike, both listeners are notified. Only an error
        // response also shows an alert, with the server's message or, if the body cannot be read,
        // the generic one.
        loader.dismissIfShowing();
        if (response.isSuccessful()) {
          if (firstCallback != null) {
            firstCallback.onComplete();
          }

          if (secondCallback != null) {
            secondCallback.onComplete();
          }
        } else {
          if (firstCallback != null) {
            firstCallback.onComplete();
          }

          if (secondCallback != null) {
            secondCallback.onComplete();
          }

          try {
            messenger.showAlert(activity, "", messenger.parseErrorMessage(response.errorBody().string()));
          } catch (IOException e) {
            messenger.showAlert(activity, "", (context.getString(R.string.went_wrong_text)));
            e.printStackTrace();
          }

        }
      }
    });
  }

  public TwoAuthUpdater(Activity activity, UiHelper helper, String myPhone, Context context, ProfileResponse updateInfo) {
    this.updateInfo = updateInfo;
    this.phoneNumber = myPhone;
    this.context = context;
    this.messenger = helper;
    this.activity = activity;
    this.loader = new LoadingDialog(context);
  }

  public void showUpdateDialog() {
    new ProfileFieldUpdateDialog(context, true, "update_phone", activity, this.phoneNumber, this.updateInfo, new ProfileFieldUpdateDialog.UpdateCompleteListener() {
      @Override
      public void onComplete() {
        // Passing null leaves secondCallback null, so only firstCallback, if set, is notified. The
        // flag is inverted, so a profile with twoAuth true sends false.
        sendTwoAuth(null, !updateInfo.getData().isTwoAuth());
      }
    }).show();
  }

  public interface CompletionListener {
    void onComplete();
  }
}
