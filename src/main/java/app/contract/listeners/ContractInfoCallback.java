/*
 * Retrofit callback for a storage-info request that copies the available storage from a successful
 * reply into the activity's fileSizeLimit field.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.model.storage.StorageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractInfoCallback implements Callback<StorageResponse> {

    public final UploadContractSubFolderActivity activity;

    public ContractInfoCallback(UploadContractSubFolderActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onResponse(Call<StorageResponse> call,
                           Response<StorageResponse> response) {
        // Only a successful reply updates fileSizeLimit, after refresh() on its data. Error replies
        // and failures leave it unchanged.
        if (response.isSuccessful()) {
            //noinspection ConstantConditions
            StorageResponse storageResponse = response.body();
            storageResponse.getData().getTotalStorage();
            // A successful reply must carry a body with data, since both are read without a check;
            // on Android, Retrofit delivers this on the main thread.
            activity.fileSizeLimit = storageResponse.getData().getAvailableStorage();
        }

    }

    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) {
    }
}
