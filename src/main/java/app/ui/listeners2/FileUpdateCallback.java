/*
 * Retrofit callback for a file update request from the archive dashboard. Each outcome first
 * triggers feedback, then shows a snackbar for 3000 ms and dismisses the dialog. Only a successful
 * response also reloads the fragment's files and shows the upload success text.
 */
package app.ui.listeners2;

import android.app.Dialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class FileUpdateCallback implements Callback<ResponseBody> {
    public final ArchiveDashboardFragment host;
    public final Dialog dialog;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> resp) {
        host.session.triggerFeedback(null);
        // Retrofit delivers non-2xx responses here rather than to onFailure, so they need their
        // own error path.
        if (!resp.isSuccessful()) {
            host.session.showSnackbar(host.container,  ApiClient.getStrings(host.session).getSomethingWentWrongHint(), 3000);
            dialog.dismiss();
            return;
        }
        host.session.showSnackbar(host.container,  ApiClient.getStrings(host.session).getUploadSuccess(), 3000);
        host.loadFiles(true);
        dialog.dismiss();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        host.session.triggerFeedback(null);
        host.session.showSnackbar(host.container,  ApiClient.getStrings(host.session).getSomethingWentWrongHint(), 3000);
        dialog.dismiss();
    }

    public FileUpdateCallback(ArchiveDashboardFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
