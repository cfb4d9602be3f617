/*
 * Reads storage usage from the server into the activity and into a one-element array that the
 * caller also holds. The activity's currentFileSize receives the available storage, and
 * percents[0] receives the used share as a whole percent. A failure or a non-2xx response leaves
 * both unchanged.
 */
package app.archive.folder.actions;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import java.util.Objects;

import app.model.storage.StorageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Storage usage callback: stores the file size and the used percentage
public class ProgressCallback implements Callback<StorageResponse> {
    private final ArchiveFolderDetailActivity activity;
    private final int[] percents;

    public ProgressCallback(ArchiveFolderDetailActivity activity, int[] percents) {
        this.activity = activity;
        this.percents = percents;
    }

    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) { }

    @Override
    public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
        if (response.isSuccessful()) {
            StorageResponse storage = response.body();
            storage.getData().getUsedStorage();
            Objects.requireNonNull(activity);
            activity.currentFileSize = storage.getData().getAvailableStorage();
            int used = storage.getData().getUsedStorage();
            double total = storage.getData().getTotalStorage();
            // The share is computed in floating point and then truncated, so 250 used of 1000
            // gives 25.0, stored as 25. A total of 0 gives Infinity or NaN, which the cast turns
            // into Integer.MAX_VALUE or 0.
            percents[0] = (int) (used * 100.0f / total);
        }
    }
}
