/*
 * Retrofit callback for an archive dashboard action request. Whatever the outcome, it first hides
 * the fragment's progress bar and calls triggerFeedback(null). It then shows a snackbar above
 * uploadFab with either the upload-success string or the something-went-wrong string.
 */
package app.ui.listeners2;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

public class ActionResponseCallback implements Callback<Object> {
    public final ArchiveDashboardFragment fragment;

    public ActionResponseCallback(ArchiveDashboardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.session.triggerFeedback(null);
        // isSuccessful is true only for HTTP 200 to 299. Any other status still reloads the list
        // with loadFiles(true), so the files refresh whether or not the server accepted the
        // action.
        if (response.isSuccessful()) {
            fragment.loadFiles(true);
            fragment.session.showSnackbarAboveView(fragment.container, ApiClient.getStrings(fragment.session).getUploadSuccess(), 2000,
                    fragment.uploadFab);
        } else {
            fragment.session.showSnackbarAboveView(fragment.container, ApiClient.getStrings(fragment.session).getSomethingWentWrongHint(), 2000,
                    fragment.uploadFab);
            fragment.loadFiles(true);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure does not reload; it shows the error message.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.session.triggerFeedback(null);
        fragment.session.showSnackbarAboveView(fragment.container, ApiClient.getStrings(fragment.session).getSomethingWentWrongHint(), 2000,
                fragment.uploadFab);
    }
}
