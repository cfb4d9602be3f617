/*
 * Retrofit callback for a folder upload started from UploadContractSubFolderActivity. Any server
 * reply dismisses the dialog, reverts the progress button and shows a snackbar above the upload
 * button. Only a successful reply also reloads the file list. A network failure reverts the button
 * and shows a long error snackbar.
 */
package app.contract.listeners;

import androidx.appcompat.app.AlertDialog;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class FolderUploadCallback implements Callback<Object> {

    public final UploadContractSubFolderActivity activity;
/**
 * Field to hold a reference to the dialog,
 * so it can be dismissed on server response
 */
public final AlertDialog dialog;
/**
 * The progress button is reverted in both callbacks, so it stops spinning whatever the outcome.
 */
public final CircularProgressButton button;
public FolderUploadCallback(UploadContractSubFolderActivity mActivity,
                            final AlertDialog loadingDialog, CircularProgressButton button) {
    this.activity = mActivity;
    this.dialog = loadingDialog;
    this.button = button;
}

@Override
public void onResponse(Call<Object> call, Response<Object> response) {

    // The dialog and the button are reset before the reply status is read, so both outcomes start
    // from the same state.
    dialog.dismiss();
    activity.session.triggerFeedback(null);

    button.revertAnimation(app.network.RequestKeys.ParamsKey);

    if (response.isSuccessful()) {
        // loadFiles(true) refreshes the list after the upload; the success snackbar stays 3000 ms
        // and the error one 2000 ms.
        activity.loadFiles(true);
        activity.session.showSnackbarAboveView(
                activity.session.getRootView(activity),
                ApiClient.getStrings(activity.session).getUploadSuccess(), 3000, activity.uploadFab);
    } else {
        activity.session.showSnackbarAboveView(
                activity.session.getRootView(activity),
                ApiClient.getStrings(activity.session).getSomethingWentWrongHint(), 2000, activity.uploadFab);
    }

    dialog.dismiss();

}

@Override
public void onFailure(Call<Object> call, Throwable t) {
    button.revertAnimation(app.network.RequestKeys.ParamsKey);
    activity.session.triggerFeedback(null);
    activity.session.showLongSnackbarAboveView(
            activity.session.getRootView(activity),
            ApiClient.getStrings(activity.session).getSomethingWentWrongHint(), activity.uploadFab);
}
}
