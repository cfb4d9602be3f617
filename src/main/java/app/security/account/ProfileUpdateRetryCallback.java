/*
 * Handles a profile-update reply for a ProfileFieldUpdateDialog the same way ProfileUpdateCallback
 * does, closing the loader first on every path. Success notifies the listener, closes the dialog
 * and shows the updated-profile message on the activity. HTTP errors keep the dialog open and show
 * the parsed message in its container. Network failures open the helper's error dialog.
 */
package app.security.account;

import android.app.Activity;

import com.welnolia.banjiapp.R;

import app.ui.common.UiHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdateRetryCallback implements Callback<ResponseBody> {
    public final ProfileFieldUpdateDialog owner;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.owner.loader.dismissIfShowing();
        UiHelper helper;
        UiHelper viewHelper;
        if (response.isSuccessful()) {
            this.owner.listener.onComplete();
            // The dialog is closed before the snackbar, so the message is posted on the activity's
            // content view.
            this.owner.dismiss();
            helper = this.owner.helper;
            viewHelper = this.owner.helper;
            StringBuilder builder = (new StringBuilder()).append("");
            String updatedText = this.owner.helper.context.getString(R.string.updated_profile_data);
            String updated_profile_data = builder.append(updatedText).toString();
            helper.showSnackbar(viewHelper.getContentView(this.owner.activity), updated_profile_data);
        } else {
            helper = this.owner.helper;
            viewHelper = this.owner.helper;
            String errorMessage;
            try {
                errorMessage = response.errorBody().string();
            } catch (IOException e) {
                // A failed read of the error body falls back to an empty string, so
                // parseErrorMessage still runs and a snackbar still appears.
                errorMessage = "";
            }
            String parsedErrorMessage = viewHelper.parseErrorMessage(errorMessage);
            // Shown on the dialog's own container because the dialog stays open after an error.
            helper.showSnackbar(this.owner.findViewById(R.id.container), parsedErrorMessage);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.owner.loader.dismissIfShowing();
        UiHelper helper = this.owner.helper;
        Activity activity = this.owner.activity;
        helper.showErrorDialog(activity);
        t.getLocalizedMessage();
    }
    public ProfileUpdateRetryCallback(ProfileFieldUpdateDialog owner) {
        this.owner = owner;
    }

}
