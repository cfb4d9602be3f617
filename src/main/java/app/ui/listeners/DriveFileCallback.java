/*
 * Handles the reply that carries a Drive access token for DriveAuthenticationActivity. An
 * unsuccessful reply or a failed call shows the token-expired state. A successful reply with a
 * non-empty data string stores that string as the activity's accessToken. It then loads the file
 * info for accountName and sends a profile-view request with the portal token, which
 * DriveAuthCallback answers.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.DriveAuthenticationActivity;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.model.DataResponse;
import app.network.ApiClient;

public class DriveFileCallback implements Callback<DataResponse> {
    public final DriveAuthenticationActivity activity;
    public final String accountName;

    public DriveFileCallback(DriveAuthenticationActivity driveAuthenticationActivity, String accountName) {
        this.activity = driveAuthenticationActivity;
        this.accountName = accountName;
    }

    @Override
    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
        if (!response.isSuccessful()) {
            this.activity.showTokenExpired();
            return;
        }
        // retryCount rises on every successful reply, even when the body turns out null or empty
        // and nothing else happens.
        this.activity.retryCount++;
        DataResponse body = response.body();
        if (body == null || body.getData().equalsIgnoreCase("")) {
            return;
        }
        this.activity.accessToken = body.getData();
        activity.loadFileInfo(this.accountName);
        Objects.requireNonNull(activity);
        ApiClient.getApiService().getProfileView(activity.sessionHelper.getPortalToken()).enqueue(new DriveAuthCallback(activity));
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<DataResponse> call, Throwable th) {
        this.activity.showTokenExpired();
    }
}
