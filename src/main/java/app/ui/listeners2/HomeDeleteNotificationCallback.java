package app.ui.listeners2;

import android.app.Dialog;
import android.widget.RelativeLayout;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

/**
 * Dismisses the dialog and refreshes the dashboard when the response of this call
 * was successful, otherwise shows an error in the given layout.
 */
public class HomeDeleteNotificationCallback implements Callback<ResponseBody> {

    public final HomeDashboardFragment owner;
    public final Response response;                   // earlier response given to the constructor
    public final Dialog dialog;                   // dismissed on success
    public final RelativeLayout layout;                   // container for the error message

    public HomeDeleteNotificationCallback(HomeDashboardFragment owner, Response response, Dialog dialog, RelativeLayout layout) {
        this.owner = owner;
        this.response = response;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // The branch depends on this call's own response.
        if (response.isSuccessful()) {
            // On success, the dialog closes before the dashboard reloads its notifications.
            dialog.dismiss();
            owner.showNotificationsDialog();
        } else {
            owner.sessionManager.showPersistentSnackbar(layout,
                    ApiClient.getStrings(owner.sessionManager).getSomethingWentWrongHint());
        }
    }

    /**
     * A transport failure shows the same generic error as an unsuccessful response. The dialog
     * stays open.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        owner.sessionManager.showPersistentSnackbar(layout,
                ApiClient.getStrings(owner.sessionManager).getSomethingWentWrongHint());
    }
}
