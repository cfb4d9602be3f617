/*
 * Shows a 15-second confirmation after a request whose JSON reply carries code 200: the body is
 * saved as the user profile, and a snackbar anchored above the upload button offers a dismiss
 * action. Other HTTP statuses, a null body, any other code and failed calls show nothing.
 */
package app.archive.folder.actions;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.snackbar.Snackbar;
import app.network.ApiClient;
import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultSnackbarCallback implements Callback<JsonResponse>
{
    public final ArchiveFolderDetailActivity activity;

    public ResultSnackbarCallback(final ArchiveFolderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<JsonResponse> call, final Response<JsonResponse> response)
    {
        if(response.isSuccessful())
        {
            JsonResponse bodyResponse = response.body();
            // The code is compared as text, case-insensitively, so only the string "200" passes.
            if (bodyResponse != null && bodyResponse.getCode().equalsIgnoreCase("200"))
            {
                activity.preferences.saveUserProfile(bodyResponse);
                final Snackbar snack = Snackbar.make(activity.preferences.getRootView(activity), ApiClient.getStrings(activity.preferences).getChangesSaved(), 15000);
                snack.setAnchorView(activity.uploadFab);
                snack.setAction(ApiClient.getStrings(activity.preferences).getDismiss(), new SnackbarDismissListener(snack));
                snack.show();
            }
        }
    }

    @Override
    public void onFailure(final Call<JsonResponse> call, final Throwable error) { /* ignored */ }
}
