/*
 * Finishes a folder request on the progress button and its dialog. Any response that is not 2xx is
 * turned into a failure, so both outcomes revert the button animation with the same key and
 * dismiss the dialog. Only success shows a saved message for 3000 ms and reloads the activity's
 * files.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Callback that resets the button and dismisses the dialog
public class ButtonResultCallback implements Callback<ResponseBody> {
    private final ArchiveFolderDetailActivity activity;
    private final CircularProgressButton button;
    private final Dialog dialog;

    public ButtonResultCallback(ArchiveFolderDetailActivity activity, CircularProgressButton button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.preferences.triggerFeedback(null);
        // requireNonNull throws NullPointerException here if no button was passed, before any
        // animation call.
        Objects.requireNonNull(button);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        View view = activity.preferences.getRootView(activity);
        TextHelpers.setViewTextWithIndex(activity.preferences, activity.preferences, view, 3000);
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // For example, a 404 reaches onFailure as a RuntimeException with the message HTTP 404,
        // and the return keeps the success steps from also running.
        if (!response.isSuccessful()) {
            onFailure(call, new RuntimeException("HTTP " + response.code()));
            return;
        }
        activity.preferences.triggerFeedback(null);
        activity.preferences.showSnackbar(activity.preferences.getRootView(activity),
                ApiClient.getStrings(activity.preferences).getChangesSaved(), 3000);
        Objects.requireNonNull(button);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        activity.loadFiles(true);
        dialog.dismiss();
    }
}
