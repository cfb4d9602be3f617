/*
 * Retrofit callback for adding the file to favourites. Feedback is stopped on every outcome, and
 * only a successful reply marks the activity changed, sets favouriteFlag to "1" and shows a
 * three-second confirmation snackbar.
 */
package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers2.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class SetStatusCallback implements Callback<Object> {
    public final ViewFilesDetailsActivity activity;

    public SetStatusCallback(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        activity.fileActionHelper.triggerFeedback(null);
        if (response.isSuccessful()) {
            activity.hasChanged = true;
            // Unlike FavouriteCallback, this callback leaves the star icon unchanged.
            activity.favouriteFlag = "1";
            activity.fileActionHelper.showSnackbar(activity.fileActionHelper.getRootView(activity), ApiClient.getStrings(activity.fileActionHelper).getAddedToFavourite(), 3000);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        activity.fileActionHelper.triggerFeedback(null);
    }
}
