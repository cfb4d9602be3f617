/*
 * Handles the result of a request made from the auth activity. The loader is closed first in every
 * case. Success moves the screen on to account-type selection, and any failure ends in a snackbar
 * on the activity's content view.
 */
package app.portal.handlers;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.WelnoliaAuthActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthCallback implements Callback<ResponseBody> {
    private final WelnoliaAuthActivity activity;

    public AuthCallback(WelnoliaAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.loader.dismissIfShowing();
        if (response.isSuccessful()) {
            activity.showAccountTypeSelection();
            return;
        }
        // The server's error body is read once and parsed into a message. If reading it throws
        // IOException, the generic went-wrong text is shown instead.
        try {
            activity.uiHelper.showSnackbar(activity.uiHelper.getContentView(activity),
                    activity.uiHelper.parseErrorMessage(response.errorBody().string()));
        } catch (IOException e) {
            e.printStackTrace();
            activity.uiHelper.showSnackbar(activity.uiHelper.getContentView(activity),
                    activity.getString(R.string.went_wrong_text));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.loader.dismissIfShowing();
        activity.uiHelper.showSnackbar(activity.uiHelper.getContentView(activity),
                activity.getString(R.string.went_wrong_text));
    }
}
