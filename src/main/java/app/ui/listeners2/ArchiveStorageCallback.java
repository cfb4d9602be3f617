/*
 * Retrofit callback for a storage quota request. On a successful response it stores the available
 * storage on the owning archive fragment as fileSizeLimit and writes the used percentage into a
 * shared one-element array. Unsuccessful responses and failures leave both unchanged.
 */
package app.ui.listeners2;

import app.model.storage.StorageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveStorageCallback implements Callback<StorageResponse> {

    public final ArchiveDashboardFragment owner;
    /**
     * One-element array shared with whoever created this callback, so the percentage written here
     * is visible to them after the asynchronous response arrives.
     */
    public final int[] progress;

    public ArchiveStorageCallback(ArchiveDashboardFragment owner, int[] progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
        if (response.isSuccessful()) {
            StorageResponse resp = response.body();
            resp.getData().getUsedStorage();
            owner.fileSizeLimit = resp.getData().getAvailableStorage();
            int sizeUsed = resp.getData().getUsedStorage();
            // The total is read as a double, so the division is floating point and then truncated.
            // For example, 250 used of 1000 total gives 25.0 and stores 25.
            double totalSize = resp.getData().getTotalStorage();
            // used storage as a percentage of the total
            progress[0] = (int) (sizeUsed * 100.0F / totalSize);
        }
    }

    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) {
        // Do nothing on failure
    }
}
