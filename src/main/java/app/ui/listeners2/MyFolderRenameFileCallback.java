/*
 * Retrofit callback for a My Folder update request. Both outcomes fire feedback, stop the progress
 * button's animation and dismiss the dialog. Success shows a details-updated snackbar and failure
 * a generic error snackbar, each for three seconds. Only success reloads the folder list.
 */
package app.ui.listeners2;

import android.app.Dialog;

import app.network.ApiClient;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFolderRenameFileCallback implements Callback<ResponseBody> {
    public final MyFolderFragment fragment;
    public final CircularProgressButton button;
    public final Dialog dialog;

    public MyFolderRenameFileCallback(MyFolderFragment fragment, CircularProgressButton button, Dialog dialog) {
        this.fragment = fragment;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Non-2xx responses go through onFailure with a status exception, so both error paths
        // share one cleanup. For example, a 404 becomes a failure with message HTTP 404.
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        fragment.preferences.triggerFeedback(null);
        fragment.preferences.showSnackbar(this.fragment.myFolderContainer, ApiClient.getStrings(this.fragment.preferences).getDetailsUpdated(), 3000);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        dialog.dismiss();
        // The reload comes after the dialog is dismissed, so the list is fetched again once the
        // update has succeeded.
        this.fragment.reloadList();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.preferences.triggerFeedback(null);
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        fragment.preferences.showSnackbar(this.fragment.myFolderContainer, ApiClient.getStrings(this.fragment.preferences).getSomethingWentWrongHint(), 3000);
        dialog.dismiss();
    }
}
