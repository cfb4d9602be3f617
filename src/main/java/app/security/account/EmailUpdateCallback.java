/*
 * Handles the email-change reply for a ProfileFieldUpdateDialog, and closes the loader first on
 * every path. Success notifies the listener, closes the dialog and shows a confirmation. A 404
 * closes the dialog and shows the incorrect-password message without notifying the listener. Other
 * errors keep the dialog open and show the server's parsed message. A network failure opens the
 * helper's error dialog.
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

public class EmailUpdateCallback implements Callback<ResponseBody> {
    public final ProfileFieldUpdateDialog owner;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.owner.loader.dismissIfShowing();
        UiHelper helper;
        UiHelper viewHelper;
        String message;
        if (response.isSuccessful()) {
            this.owner.listener.onComplete();
            this.owner.dismiss();
            helper = this.owner.helper;
            viewHelper = this.owner.helper;
            // The snackbar goes to the activity's content view because the dialog was just
            // dismissed.
            StringBuilder builder = (new StringBuilder()).append("");
            String updatedText = this.owner.helper.context.getString(R.string.email_updated);
            message = builder.append(updatedText).toString();
            helper.showSnackbar(viewHelper.getContentView(this.owner.activity), message);
        }else if (response.raw().code() == 404){
            this.owner.dismiss();

            helper = this.owner.helper;
            viewHelper = this.owner.helper;
            message = this.owner.activity.getString(R.string.incorrect_pass);

            helper.showSnackbar(viewHelper.getContentView(this.owner.activity), message);

        } else {
            helper = this.owner.helper;
            viewHelper = this.owner.helper;
            String errorMessage;
            try {
                errorMessage = response.errorBody().string();
            } catch (IOException e) {
                helper.showErrorDialog(this.owner.activity);
                return;
            }
            message = viewHelper.parseErrorMessage(errorMessage);
            helper.showSnackbar(viewHelper.getContentView(this.owner.activity), message);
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

    public EmailUpdateCallback(ProfileFieldUpdateDialog owner) {
        this.owner = owner;
    }
}
