/*
 * Handles the reply to a profile update from a ProfileFieldUpdateDialog, closing the loader first
 * on every path. Success notifies the listener, closes the dialog and shows the updated-profile
 * message on the activity's content view. An HTTP error leaves the dialog open and shows the
 * parsed server message inside it. A network failure opens the helper's error dialog.
 */
package app.security.account;

import android.app.Activity;

import java.io.IOException;

import com.welnolia.banjiapp.R;

import app.ui.common.UiHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdateCallback implements Callback<ResponseBody> {
    public final ProfileFieldUpdateDialog owner;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.owner.loader.dismissIfShowing();
        UiHelper helper;
        UiHelper viewHelper;
        if (response.isSuccessful()) {
            this.owner.listener.onComplete();
            // The dialog is dismissed before the snackbar, which is why the message is attached to
            // the activity's view.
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
                // An unreadable error body becomes an empty string, which still goes through
                // parseErrorMessage, so a snackbar is shown either way.
                errorMessage = "";
            }
            String parsedErrorMessage = viewHelper.parseErrorMessage(errorMessage);
            // The dialog is still open here, so the message appears on its container view.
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

   public ProfileUpdateCallback(ProfileFieldUpdateDialog owner) {
        this.owner = owner;
    }
}
