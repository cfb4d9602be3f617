/*
 * Fills the home dashboard's storage bar from a storage usage response. On success it stores used,
 * total and available storage on the fragment and derives the used percentage. At 90 percent or
 * more it switches to the red bar. A non-2xx reply or a failed call changes nothing on screen.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.annotation.NonNull;

import app.network.ApiClient;
import app.model.storage.StorageResponse;
import app.ui.text.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorageUsageCallback implements Callback<StorageResponse> {

  public final HomeDashboardFragment owner;

  public StorageUsageCallback(HomeDashboardFragment homeDashboardFragment) {
    this.owner = homeDashboardFragment;

  }

  @Override
  public void onResponse(@NonNull Call<StorageResponse> call, @NonNull Response<StorageResponse> response) {


    if (response.isSuccessful()) {
      StorageResponse data = response.body();
      owner.pendingCount = data.getData().getUsedStorage();
      // Total storage is kept as a string in selectedFilter and parsed back for both the
      // percentage and the label.
      owner.selectedFilter = "" + data.getData().getTotalStorage();
      owner.fileSizeThreshold = data.getData().getAvailableStorage();
      // The percentage is truncated toward zero. For example, 450 used of 500 gives 90 and shows
      // the red bar, while 449 of 500 gives 89.8, which becomes 89.
      int per = (int) (owner.pendingCount * 100.0F / Double.parseDouble(owner.selectedFilter));
      if (per >= 90) {

        owner.storageProgress.setVisibility(View.GONE);
        owner.storageText.setVisibility(View.VISIBLE);
        owner.storageProgressRed.setVisibility(View.VISIBLE);
      } else {
        owner.storageText.setVisibility(View.VISIBLE);
        owner.storageProgress.setVisibility(View.VISIBLE);
        owner.storageProgressRed.setVisibility(View.GONE);
      }
      // Both bars get the same progress, so whichever one is visible shows the current value.
      owner.storageProgress.setProgress(per);
      owner.storageProgressRed.setProgress(per);
      String space = ApiClient.getStrings(owner.sessionManager).getStorageTitle() + " " + "(" + owner.sessionManager.formatBytesCompact(owner.pendingCount) + "/" + owner.sessionManager.formatBytesCompact(Long.parseLong(owner.selectedFilter)) + ")";
      // The same label is also stored in AppState.storageText.
      AppState.storageText = space;
      owner.storageText.setText(space);


    }
  }

  @Override
  public void onFailure(@NonNull Call<StorageResponse> call, @NonNull Throwable t) {
    t.getLocalizedMessage();

  }
}
