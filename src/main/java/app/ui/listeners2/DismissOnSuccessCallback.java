/*
 * Completes a folder-screen request. On an HTTP success status the given dialog closes and the
 * host shows its notifications. A non-success status or a transport failure shows the generic
 * error and leaves the dialog open.
 */
package app.ui.listeners2;

import android.app.Dialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DismissOnSuccessCallback implements Callback<ResponseBody> {
    public final MyFolderFragment host;
    public final Dialog dialog;

    public DismissOnSuccessCallback(MyFolderFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            dialog.dismiss();
            host.showNotifications();
        } else {
            host.preferences.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        host.preferences.showGenericError();
    }
}
