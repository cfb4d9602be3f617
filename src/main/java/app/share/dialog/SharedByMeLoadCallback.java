/*
 * Retrofit callback for a storage request, bound to the sub-folder activity given at construction;
 * Retrofit calls onResponse or onFailure when the call completes.
 */
package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.model.storage.StorageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharedByMeLoadCallback implements Callback<StorageResponse> {

    public final SharedByMeSubFolderActivity activity;

    public SharedByMeLoadCallback(SharedByMeSubFolderActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
        // Only a successful HTTP status reaches the body; error responses are passed over without
        // reading it.
        if (response.isSuccessful()) {
            StorageResponse body = response.body();
            body.getData().getUsedStorage();
            body.getData().getUsedStorage();
            body.getData().getTotalStorage();
        }
    }

    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) {
    }
}
