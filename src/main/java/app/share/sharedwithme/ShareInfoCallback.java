/*
 * Retrofit callback for a storage query made from the sub-folder activity. On a successful
 * response it reads the used and total storage from the body, and on failure it does nothing.
 */
package app.share.sharedwithme;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.model.storage.StorageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareInfoCallback implements Callback<StorageResponse> {

    // fields
    public final SharedWithMeSubFolderActivity activity;

    // constructor
    public ShareInfoCallback(SharedWithMeSubFolderActivity activity)
    {
        this.activity = activity;
    }

    // listeners callbacks
    @Override
    public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
        if (response.isSuccessful()) {
            // A successful response must carry a body with non-null data; otherwise getData()
            // throws before any value is read.
            StorageResponse responseBody = response.body();
            // values are read but not used
            responseBody.getData().getUsedStorage();
            responseBody.getData().getUsedStorage();
            responseBody.getData().getTotalStorage();
        }
    }

    @Override
    public void onFailure(Call<StorageResponse> call, Throwable t) {
    }
}
