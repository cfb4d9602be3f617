/*
 * Retrofit callback for a category update started from MyFolderFragment. Both outcomes call
 * triggerFeedback(null) and dismiss the dialog passed in. Only a successful HTTP response goes on
 * to show the success snackbar and reload the fragment's list.
 */
package app.ui.listeners2;

import android.app.Dialog;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFolderUpdateCategoryCallback implements Callback<Object> {

    public final MyFolderFragment fragment;
    public final Dialog dialog;

    public MyFolderUpdateCategoryCallback(MyFolderFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        fragment.preferences.triggerFeedback(null);
        dialog.dismiss();
        // The dialog closes for any response. Only a successful one shows the 1.5-second snackbar
        // and reloads; otherwise nothing is shown.
        if (response.isSuccessful()) {
            fragment.preferences.showSnackbar(this.fragment.myFolderContainer, ApiClient.getStrings(this.fragment.preferences).getUploadSuccess(), 1500);
            fragment.reloadList();
        }
    }

    /**
     * A network or conversion failure only dismisses the dialog. No message is shown and the list
     * is not reloaded.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        fragment.preferences.triggerFeedback(null);
        dialog.dismiss();
    }
}
