/*
 * Finishes an upload request's UI once Retrofit reports back: both outcomes give feedback, revert
 * the progress button's animation with RequestKeys.ParamsKey and may show a long snackbar above
 * the upload button. A completed response also dismisses the dialog, while a failure leaves it
 * open. Only a successful response shows the success text, and only a failed call shows the error
 * hint.
 */
package app.archive.folder.actions;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import app.network.RequestKeys;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import app.network.ApiClient;
import androidx.appcompat.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveUploadCallback implements Callback<Object>
{
    public final ArchiveFolderDetailActivity activity;
    public final AlertDialog dialog;
    public final CircularProgressButton button;

    public ArchiveUploadCallback(final ArchiveFolderDetailActivity activity,
                                 final AlertDialog dialog,
                                 final CircularProgressButton button)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response)
    {
        // Runs for every completed response, 2xx or not; onFailure never dismisses the dialog.
        dialog.dismiss();

        activity.preferences.triggerFeedback(null);
        button.revertAnimation(RequestKeys.ParamsKey);
        // A non-2xx response ends here with the dialog closed and the button reverted, but no
        // message.
        if(response.isSuccessful())
            activity.preferences.showLongSnackbarAboveView(
                activity.preferences.getRootView(activity),
                ApiClient.getStrings(activity.preferences).getUploadSuccess(),
                activity.uploadFab);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable error)
    {
        activity.preferences.triggerFeedback(null);
        button.revertAnimation(RequestKeys.ParamsKey);

        activity.preferences.showLongSnackbarAboveView(
            activity.preferences.getRootView(activity),
            ApiClient.getStrings(activity.preferences).getSomethingWentWrongHint(),
            activity.uploadFab);
    }
}
