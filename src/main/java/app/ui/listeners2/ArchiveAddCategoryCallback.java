package app.ui.listeners2;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.network.ApiClient;
import app.helpers2.AppUtils;
import androidx.appcompat.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Add-category request callback. A successful response shows the folder-created message and
 * reloads the files. A failure, or an unsuccessful response, resets the button and shows the
 * generic error.
 */
public class ArchiveAddCategoryCallback implements Callback<Object> {

  public final ArchiveDashboardFragment owner;
  public final AlertDialog dialog;
  public final CircularProgressButton button;

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Error status codes are handled like a failure; only successful responses take this
        // path.
        if (!response.isSuccessful()) {
            onFailure(call, null);
            return;
        }
        dialog.dismiss();
        owner.session.triggerFeedback(null);
        AppUtils session = owner.session;
        session.showLongSnackbarAboveView(owner.container, ApiClient.getStrings(session).getFolderCreatedSuccessfully(), owner.uploadFab);
        owner.loadFiles(true);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        button.revertAnimation(app.network.RequestKeys.ParamsKey);
        owner.session.triggerFeedback(null);
        AppUtils session = owner.session;
        session.showLongSnackbarAboveView(owner.container, ApiClient.getStrings(session).getSomethingWentWrongHint(), owner.uploadFab);
    }

    public ArchiveAddCategoryCallback(ArchiveDashboardFragment owner, AlertDialog dialog, CircularProgressButton button) {
        this.owner = owner;
        this.dialog = dialog;
        this.button = button;
    }
}
