/*
 * Handles the reply to an archive file expiry update. Success closes the expiry dialog, confirms
 * with a snackbar and reloads the files, while a failed call or a non-2xx status shows the generic
 * error snackbar above the upload button.
 */
package app.ui.listeners2;

import android.app.Dialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class ResponseBodyCallback implements Callback<ResponseBody> {
    public final ArchiveDashboardFragment host;

    public ResponseBodyCallback(ArchiveDashboardFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    public final Dialog dialog;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        host.session.triggerFeedback(null);
        host.session.showLongSnackbarAboveView(
                host.container,
                ApiClient.getStrings(host.session).getSomethingWentWrongHint(),
                host.uploadFab);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Feedback is triggered for every reply before the status is checked.
        host.session.triggerFeedback(null);
        if (response.isSuccessful()) {
            // The dialog is dismissed only on success and stays open when the status is an error.
            dialog.dismiss();
            host.session.showLongSnackbarAboveView(
                    host.container,
                    ApiClient.getStrings(host.session).getExpiryUpdated(),
                    host.uploadFab);
            host.loadFiles(true);
        } else {
            host.session.showLongSnackbarAboveView(
                    host.container,
                    ApiClient.getStrings(host.session).getSomethingWentWrongHint(),
                    host.uploadFab);
        }
    }
}
