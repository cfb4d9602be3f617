/*
 * Retrofit callback for requests whose result is ignored: the constructor keeps no reference to
 * the activity, and neither the response nor the failure handler changes any state.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoOpResponseCallback implements Callback<ResponseBody> {

    public NoOpResponseCallback(ViewFilesDetailsActivity activity) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
