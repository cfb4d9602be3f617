/*
 * Completes a delete-notification request from the folder screen. An HTTP success closes the
 * dialog and shows the notifications again. An error status or a transport failure fires feedback
 * and shows a persistent error snackbar on the given layout, leaving the dialog open.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.widget.RelativeLayout;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFolderDeleteNotificationCallback implements Callback<ResponseBody> {
    public final MyFolderFragment holder;
    public final Response response;
    public final Dialog dialog;
    /**
     * Parent view for the error snackbar, passed in at construction rather than read from the
     * fragment.
     */
    public final RelativeLayout layout;

    public MyFolderDeleteNotificationCallback(MyFolderFragment holder, Response response, Dialog dialog, RelativeLayout layout) {
        this.holder = holder;
        this.response = response;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Success is judged by the response received for this call
        if (response.isSuccessful()) {
            dialog.dismiss();
            MyFolderFragment fragment = holder;
            fragment.showNotifications();
        } else {
            // In both error paths feedback fires with a null view before the snackbar is shown.
            holder.preferences.triggerFeedback(null);
            AppUtils preferences = holder.preferences;
            preferences.showPersistentSnackbar(layout, ApiClient.getStrings(preferences).getSomethingWentWrongHint());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        holder.preferences.triggerFeedback(null);
        AppUtils preferences = holder.preferences;
        preferences.showPersistentSnackbar(layout, ApiClient.getStrings(preferences).getSomethingWentWrongHint());
    }
}
