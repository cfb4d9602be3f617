/*
 * Retrofit callback for a storage query that, on a successful reply, stores the available storage
 * from the response data in the BSign fragment's fileSizeLimit. Non-2xx replies and transport
 * failures leave fileSizeLimit unchanged.
 */
package app.ui.listeners2;

import app.model.storage.StorageResponse;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback which reads the file size limit from the storage response
 */
public class FileSizeLimitCallback implements Callback<StorageResponse> {

    public final BSignDashboardFragment fragment;

    public FileSizeLimitCallback(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) {
        t.getLocalizedMessage();
    }

    @Override
    public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
        BSignDashboardFragment dashboardFragment = fragment;

        if (response.isSuccessful()) {
            // Assumes the body and its data are present whenever the reply is successful.
            StorageResponse storageResponse = response.body();
            dashboardFragment.fileSizeLimit = (storageResponse).getData().getAvailableStorage();
            (storageResponse).getData().getUsedStorage();
        }
    }

}
