/*
 * Reports the result of asking the server to resend a verification code. A successful HTTP
 * response shows a short toast. An error status or a failed call shows the session's generic error
 * instead, and the response body is never read.
 */
package app.auth.listeners;

import android.widget.Toast;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpResendCallback implements Callback<ResponseBody> {
    public final AppRegisterActivity activity;

    public OtpResendCallback(AppRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            Toast.makeText(activity, "Verification code has been sent.", Toast.LENGTH_SHORT).show();
        } else {
            activity.session.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.session.showGenericError();
    }
}
