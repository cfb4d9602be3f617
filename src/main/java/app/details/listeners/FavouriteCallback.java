/*
 * Retrofit callback for a request that removes the file from favourites. Feedback is stopped on
 * every outcome. Only a successful HTTP response marks the activity changed, sets favouriteFlag to
 * "0", shows a two-second snackbar and swaps the star to its outlined icon.
 */
package app.details.listeners;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers2.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class FavouriteCallback implements Callback<Object> {
    public final ViewFilesDetailsActivity activity;

    public FavouriteCallback(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        activity.fileActionHelper.triggerFeedback(null);
        // Non-2xx replies fall through silently, leaving favouriteFlag and the icon unchanged.
        if (response.isSuccessful()) {
            activity.hasChanged = true;
            activity.favouriteFlag = "0";
            activity.fileActionHelper.showSnackbar(activity.fileActionHelper.getRootView(activity), ApiClient.getStrings(activity.fileActionHelper).getRemoveFavSuccess(), 2000);
            activity.fileActionHelper.bounceViewStrong(activity.addFavourites);
            activity.addFavourites.setImageResource(R.drawable.ic_star_border);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        activity.fileActionHelper.triggerFeedback(null);
    }
}
