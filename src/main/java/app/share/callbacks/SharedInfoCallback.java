/*
 * Reads the storage figures returned by the server and keeps the available storage as the
 * activity's file size limit. Only a successful response changes anything.
 */
package app.share.callbacks;

import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.model.storage.StorageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback for fetching storage information. */
public class SharedInfoCallback implements Callback<StorageResponse> {
    public final SharedActivity activity;

    /** Constructor for SharedInfoCallback. */
    public SharedInfoCallback(SharedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
        if (response.isSuccessful()) {
            StorageResponse storageResponse = response.body();

            storageResponse.getData().getTotalStorage();
            // Only available storage is kept. It becomes the limit the activity holds in
            // fileSizeLimit.
            activity.fileSizeLimit = storageResponse.getData().getAvailableStorage();
            storageResponse.getData().getTotalStorage();
            storageResponse.getData().getUsedStorage();
        }
    }

    /**
     * A failed call leaves fileSizeLimit as it was.
     */
    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) {

    }
}
