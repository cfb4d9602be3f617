/*
 * Callback for the clear-notifications request on the home dashboard. On a successful status it
 * closes the given dialog and opens the notifications dialog again. A failure or an unsuccessful
 * status only shows the generic error and leaves the dialog open.
 */
package app.ui.listeners2;

import android.app.Dialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeClearNotificationsCallback implements Callback<ResponseBody> {

    public final HomeDashboardFragment owner;
    public final Dialog dialog;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            owner.sessionManager.triggerFeedback(null);
            dialog.dismiss();
            // This runs after the dismiss, so the notifications dialog is rebuilt instead of
            // reusing the old one.
            owner.showNotificationsDialog();
        } else {
            owner.sessionManager.showGenericError();
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.sessionManager.showGenericError();
    }

    public HomeClearNotificationsCallback(HomeDashboardFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
