/*
 * Finishes an update-category call for ArchiveDashboardFragment. Both outcomes stop the submit
 * button's progress animation and trigger feedback, then report through a snackbar in
 * owner.container anchored above owner.uploadFab. A successful response reloads the owner's files
 * before the success message, so the list shows the changed category. An HTTP error or a transport
 * failure shows only the generic error hint.
 */
package app.ui.listeners2;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.RequestKeys;

/**
 * Completes an update-category request. It resets the submit button, gives feedback, and reports the
 * outcome in a snackbar placed above uploadFab.
 */
public class ArchiveUpdateCategoryCallback implements Callback<Object> {
    public final ArchiveDashboardFragment owner;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final CircularProgressButton submitButton;

    public ArchiveUpdateCategoryCallback(ArchiveDashboardFragment owner, androidx.appcompat.app.AlertDialog dialog, CircularProgressButton submitButton) {
        this.owner = owner;
        this.dialog = dialog;
        this.submitButton = submitButton;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // requireNonNull throws NullPointerException for a missing button before any feedback or
        // snackbar is shown.
        Objects.requireNonNull(this.submitButton).revertAnimation(RequestKeys.ParamsKey);
        this.owner.session.triggerFeedback(null);
        // Uses the long snackbar variant with no explicit duration, unlike the 3000 and 2000 ms
        // snackbars in onResponse.
        this.owner.session.showLongSnackbarAboveView(this.owner.container, ApiClient.getStrings(this.owner.session).getSomethingWentWrongHint(), this.owner.uploadFab);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog closes before the response is inspected, so it goes away on success and on an
        // HTTP error alike.
        dialog.dismiss();
        Objects.requireNonNull(submitButton).revertAnimation(RequestKeys.ParamsKey);
        owner.session.triggerFeedback(null);
        // isSuccessful is true only for 2xx codes; a 404 or 500 reply takes the else branch.
        if (response.isSuccessful()) {
            // Reloads before the snackbar appears, so the message lands over the refreshed list.
            this.owner.loadFiles(true);
            this.owner.session.showSnackbarAboveView(this.owner.container, ApiClient.getStrings(this.owner.session).getUploadSuccess(), 3000, this.owner.uploadFab);
        } else {
            this.owner.session.showSnackbarAboveView(this.owner.container, ApiClient.getStrings(this.owner.session).getSomethingWentWrongHint(), 2000, this.owner.uploadFab);
        }
        dialog.dismiss();
    }
}
