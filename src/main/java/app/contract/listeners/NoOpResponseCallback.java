/*
 * A Retrofit callback that discards both the response and any failure. The activity passed to the
 * constructor is not stored.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoOpResponseCallback implements Callback<ResponseBody> {
    public NoOpResponseCallback(ContractFileDetailsActivity contractFileDetailsActivity) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }
}
