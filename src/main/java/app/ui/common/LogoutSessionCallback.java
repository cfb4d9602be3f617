package app.ui.common;

import app.helpers2.LogoutSessionTarget;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutSessionCallback implements Callback<ResponseBody> {
    public final UiHelper.LogoutTarget listener;

    /**
     * Failure and response both end in the local sign-out. The listener must be a
     * LogoutSessionTarget, or the cast throws ClassCastException.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((LogoutSessionTarget) listener).session.logout();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ((LogoutSessionTarget) listener).session.logout();
    }

    public LogoutSessionCallback(UiHelper.LogoutTarget listener) {
        this.listener = listener;
    }
}
