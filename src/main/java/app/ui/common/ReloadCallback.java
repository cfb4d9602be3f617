package app.ui.common;

import app.helpers2.RetryHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReloadCallback implements Callback<ResponseBody> {
    public final UiHelper.ReloadTarget listener;

    /**
     * Failure and response both end in the local sign-out. The listener must be a RetryHandler, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((RetryHandler) listener).host.logout();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ((RetryHandler) listener).host.logout();
    }

    public ReloadCallback(UiHelper.ReloadTarget listener) {
        this.listener = listener;
    }
}
