/*
 * Handles the reply to a logout sent from the security screen, and dismisses the dialog held in
 * passwordSettings on every outcome. Success reloads the security data, refreshing the shown
 * sessions, and shows a confirmation snackbar. Failures show the server's parsed message. If the
 * call failed or the error body could not be read, they show the went-wrong text instead.
 */
package app.portal.handlers;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.SecurityInfoActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutCallback implements Callback<ResponseBody> {
    private final SecurityInfoActivity activity;

    public LogoutCallback(SecurityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.passwordSettings.dismiss();
        if (response.isSuccessful()) {
            activity.loadSecurityInfo();
            activity.formatter.showSnackbar(activity.formatter.getContentView(activity),
                    "Logged out successfully");
            return;
        }
        // The error body is a one-shot stream and is read only here. An IOException while reading
        // falls back to the generic text.
        try {
            activity.formatter.showSnackbar(activity.formatter.getContentView(activity),
                    activity.formatter.parseErrorMessage(response.errorBody().string()));
        } catch (IOException e) {
            activity.formatter.showSnackbar(activity.formatter.getContentView(activity),
                    activity.getString(R.string.went_wrong_text));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.passwordSettings.dismiss();
        activity.formatter.showSnackbar(activity.formatter.getContentView(activity),
                activity.getString(R.string.went_wrong_text));
    }
}
