/*
 * Saves the profile only when the HTTP status succeeds and the body's code equals 200, ignoring
 * case. A null body or any other code is dropped. An error status goes to handleErrorCode with the
 * raw HTTP code and the activity, and network failures are ignored.
 */
package app.ui.listeners2;

import m.e.a.h.i.i0.json.JsonResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFolderProfileCallback implements Callback<JsonResponse> {
    public final MyFolderFragment fragment;

    public MyFolderProfileCallback(MyFolderFragment myFolderFragment) {
        this.fragment = myFolderFragment;
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            JsonResponse body = response.body();
            if (body != null && body.getCode().equalsIgnoreCase("200")) {
                fragment.preferences.saveUserProfile(body);
            }
        } else {
            fragment.preferences.handleErrorCode(response.raw().code(), fragment.getActivity());
        }
    }
}
