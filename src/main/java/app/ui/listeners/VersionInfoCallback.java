/*
 * Retrofit callback for the storage-info request made from the add-version screen. On success it
 * stores the available storage as the activity's maximum file size and writes the used share of
 * the total, in whole percent, into the caller's array; a failed response or network error leaves
 * both untouched.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import app.model.storage.StorageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionInfoCallback implements Callback<StorageResponse> {
    public final AddNewVersionActivity activity;
    /**
     * One-element array that the caller also holds, so the percentage written here can be read
     * from outside once the reply has arrived.
     */
    public final int[] percentHolder;

    public VersionInfoCallback(AddNewVersionActivity activity, int[] percent) {
        this.activity = activity;
        this.percentHolder = percent;
    }

    @Override
    public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
        if (response.isSuccessful()) {
            StorageResponse storageResponse = response.body();
            int usedGb = storageResponse.getData().getUsedStorage();
            double totalGb = storageResponse.getData().getTotalStorage();
            activity.maxFileSizeBytes = storageResponse.getData().getAvailableStorage();
            // Used times 100 divided by total, cut down to an int; for example, 30 used of 120
            // gives 3000 / 120 = 25. A total of 0 gives a NaN or infinite quotient, which casts to
            // 0 or Integer.MAX_VALUE.
            percentHolder[0] = (int) (usedGb * 100.0F / totalGb);
        }
    }

    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) {

    }
}
