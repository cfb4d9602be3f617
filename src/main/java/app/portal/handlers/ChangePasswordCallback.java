/*
 * Reacts to the change-password request and dismisses the loader on every outcome. Success closes
 * the activity. An error response shows an alert with the parsed server message, and a transport
 * failure shows the validator's generic error dialog.
 */
package app.portal.handlers;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.ChangePasswordActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordCallback implements Callback<ResponseBody> {
    private final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.loader.dismiss();
        if (response.isSuccessful()) {
            // finish only schedules the close, so the snackbar call after it can still reach the
            // activity's decor view.
            activity.finish();
            activity.passwordValidator.showSnackbar(activity.getWindow().getDecorView(), "Password Changed Successfully");
            return;
        }
        try {
            activity.passwordValidator.showAlert(activity, "",
                    activity.passwordValidator.parseErrorMessage(response.errorBody().string()));
        } catch (IOException e) {
            // Reached when the error body cannot be read; the alert then falls back to the
            // went-wrong string.
            activity.passwordValidator.showAlert(activity, "",
                    activity.getString(R.string.went_wrong_text));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.loader.dismiss();
        activity.passwordValidator.showErrorDialog(activity);
    }
}
