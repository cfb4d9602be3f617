/*
 * Retrofit callback for the add-folder request on the subfolder upload screen. Any HTTP reply,
 * whatever its status, closes the dialog, triggers feedback, shows the file-updated snackbar above
 * the upload button and reloads the files. Only a transport failure reverts the progress button
 * and shows the something-went-wrong hint.
 */
package app.contract.listeners;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the add-folder result for the subfolder screen.
 */
public class AddFolderCallback implements Callback<Object> {
    public final UploadContractSubFolderActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final CircularProgressButton uploadButton;

    public AddFolderCallback(UploadContractSubFolderActivity activity, androidx.appcompat.app.AlertDialog dialog, CircularProgressButton uploadButton) {
        // The dialog and button are the ones AddFolderSubmitClickListener used to send the
        // request.
        this.activity = activity;
        this.dialog = dialog;
        this.uploadButton = uploadButton;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The status code is not inspected here, so every reply takes this path.
        dialog.dismiss();
        this.activity.session.triggerFeedback(null);
        activity.session.showLongSnackbarAboveView(activity.session.getRootView(activity),
                ApiClient.getStrings(activity.session).getFileUpdatedSuccessfully(),
                activity.uploadFab);
        this.activity.loadFiles(true);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The dialog is left open here; only the button and the loading state change.
        uploadButton.revertAnimation(app.network.RequestKeys.ParamsKey);
        activity.session.triggerFeedback(null);
        activity.session.showLongSnackbarAboveView(activity.session.getRootView(activity),
                ApiClient.getStrings(activity.session).getSomethingWentWrongHint(),
                activity.uploadFab);
    }
}
