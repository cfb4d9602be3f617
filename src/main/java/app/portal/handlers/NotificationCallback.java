/*
 * Handles the reply to a notification-settings request. The loader closes on every outcome, and a
 * successful reply needs nothing more, so the screen stays as it is.
 */
package app.portal.handlers;

import com.welnolia.portal.activity.NotificationActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationCallback implements Callback<ResponseBody> {
    private final NotificationActivity activity;

    public NotificationCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.loader.dismiss();
        activity.dialogHelper.showErrorDialog(activity);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.loader.dismiss();
        if (response.isSuccessful()) {
            return;
        }
        // An error response shows an alert with the server's parsed message. An unreadable body
        // and a transport failure both end in the helper's generic error dialog.
        try {
            activity.dialogHelper.showAlert(activity, "",
                    activity.dialogHelper.parseErrorMessage(response.errorBody().string()));
        } catch (IOException e) {
            activity.dialogHelper.showErrorDialog(activity);
            e.printStackTrace();
        }
    }
}
