/*
 * Retrofit callback for a favourites update request. Both the response and the failure path
 * dismiss fragment.helper. A successful response triggers feedback and shows the file-updated
 * snackbar, while an unsuccessful response or a transport failure shows the generic error.
 */
package app.ui.listeners2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class FavoritesAddCategoryCallback implements Callback<Object> {
   public final FavoritesFragment fragment;

   public FavoritesAddCategoryCallback(FavoritesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(Call<Object> call, Response<Object> response) {
      this.fragment.helper.dismiss();
      if (response.isSuccessful()) {
         this.fragment.prefs.triggerFeedback(null);
         fragment.prefs.showSnackbar(fragment.getView(), ApiClient.getStrings(this.fragment.prefs).getFileUpdatedSuccessfully(), 2000);
      } else {
         this.fragment.prefs.showGenericError();
      }
   }

   @Override
   public void onFailure(Call<Object> call, Throwable error) {
      this.fragment.prefs.showGenericError();
      this.fragment.helper.dismiss();
   }
}
