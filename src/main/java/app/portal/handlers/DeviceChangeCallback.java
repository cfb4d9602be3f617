/*
 * Handles the reply to a device change from the security screen, which either removes a device or
 * makes one primary. Every outcome first dismisses the dialog held in passwordSettings. Success
 * reloads the security data and confirms with a snackbar. Failures show the parsed server message,
 * or the generic went-wrong text.
 */
package app.portal.handlers;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.SecurityInfoActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceChangeCallback implements Callback<ResponseBody> {
    private final SecurityInfoActivity activity;
    /**
     * Fixed at construction. It picks only the success message, not the request, which the caller
     * has already sent.
     */
    private final boolean removing;

    public DeviceChangeCallback(SecurityInfoActivity activity, boolean removing) {
        this.activity = activity;
        this.removing = removing;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.passwordSettings.dismiss();
        if (response.isSuccessful()) {
            // Reloading before the snackbar refreshes the shown devices, so they reflect the
            // change the server just accepted.
            activity.loadSecurityInfo();
            activity.formatter.showSnackbar(activity.formatter.getContentView(activity),
                    removing ? "Device removed successfully." : "Primary device set successfully.");
            return;
        }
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
