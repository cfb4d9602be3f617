/*
 * Records the account's available storage as FavoritesFragment's fileSizeLimit when the storage
 * request succeeds; a failed call changes nothing on the fragment.
 */
package app.ui.listeners2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.storage.StorageResponse;

public class FavoritesStorageCallback implements Callback<StorageResponse> {
    public final FavoritesFragment fragment;

    public FavoritesStorageCallback(FavoritesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
        // Only fileSizeLimit is kept on the fragment. A failed or error response leaves the
        // previous limit unchanged.
        if (response.isSuccessful()) {
            StorageResponse dataResponse = response.body();
            dataResponse.getData().getTotalStorage();
            dataResponse.getData().getAvailableStorage();
            // The limit is set from the available storage, not the total storage.
            fragment.fileSizeLimit = dataResponse.getData().getAvailableStorage();
        }
    }


    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) {
        // Only the message is read, so no field or view on the fragment changes after a network
        // failure.
        t.getLocalizedMessage();
    }
}
