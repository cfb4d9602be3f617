/*
 * Stores the settings reply on the fragment when the status is successful, replacing any earlier
 * value, even with a null body; error statuses and network failures leave the previous settings in
 * place.
 */
package app.ui.listeners2;

import api.model.settings.SettingsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFolderSettingsCallback implements Callback<SettingsResponse> {
    public final MyFolderFragment fragment;

    public MyFolderSettingsCallback(MyFolderFragment myFolderFragment) {
        this.fragment = myFolderFragment;
    }

    @Override
    public void onFailure(Call<SettingsResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
        if (response.isSuccessful()) {
            fragment.settings = response.body();
        }
    }
}
