/*
 * Handles the NoticeResponse reply to a profile-field request made by a ProfileFieldUpdateDialog.
 * A success with a body notifies the dialog's listener and closes the dialog. An HTTP error shows
 * the server's parsed message, or a generic text if the error body cannot be read. A network
 * failure opens the helper's error dialog.
 */
package app.security.account;

import com.welnolia.banjiapp.R;

import java.io.IOException;

import app.remote.dto.notice.NoticeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiResponseCallback implements Callback<NoticeResponse> {

    public final ProfileFieldUpdateDialog owner;

    @Override
    public void onResponse(Call<NoticeResponse> call, Response<NoticeResponse> response) {
        // A 2xx reply with an empty body falls through to the error branch.
        if (response.isSuccessful() && response.body() != null) {
            NoticeResponse resp = response.body();

            owner.listener.onComplete();
            owner.dismiss();
        } else {

            try {

                // The snackbar is attached to the activity's content view rather than to the
                // dialog.
                owner.helper.showSnackbar(owner.helper.getContentView(owner.activity),
                        owner.helper.parseErrorMessage(response.errorBody()
                                .string()));
            } catch (IOException e) {
                e.printStackTrace();
                owner.helper.showSnackbar(owner.helper.getContentView(owner.activity),
                        owner.activity.getString(R.string.went_wrong_text));
            }
        }
    }

    @Override
    public void onFailure(Call<NoticeResponse> call, Throwable t) {
        owner.helper.showErrorDialog(owner.activity);
    }

    public ApiResponseCallback(ProfileFieldUpdateDialog owner) {
        this.owner = owner;
    }
}
