/*
 * Receives the global settings reply queued by ProfileLoadRunnable. Only an unauthorized reply
 * changes anything here: HTTP 401, or a status message equal to "Unauthorized" in any letter case,
 * opens the fragment's info dialog through showInfoDialog.
 */
package app.ui.listeners2;

import java.util.Objects;

import api.model.settings.SettingsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSettingsCallback implements Callback<SettingsResponse> {
    public final HomeDashboardFragment fragment;
    public HomeSettingsCallback(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Network errors and other exceptions end here without any message to the user.
     */
    @Override
    public void onFailure(Call<SettingsResponse> call, Throwable t) {}

    @Override
    public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
        if (response.isSuccessful()) {
                        HomeDashboardFragment fragmentInstance = fragment;
                        SettingsResponse body = response.body();
                        Objects.requireNonNull(fragmentInstance);
                    } else if (response.raw().code() == 401
                            || response.raw().message().equalsIgnoreCase("Unauthorized")) {
                         HomeDashboardFragment.showInfoDialog(fragment);
                    }

    }
}
