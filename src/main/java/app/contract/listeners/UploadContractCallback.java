/*
 * Retrofit callback for a contract upload response. When the HTTP call succeeds and the body's
 * code is "200", it passes the body to the session's saveUserProfile. It then shows a snackbar
 * anchored to the upload button, with a dismiss action. Failures, a null body or any other code
 * end silently.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.snackbar.Snackbar;

import m.e.a.h.i.i0.json.JsonResponse;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadContractCallback implements Callback<JsonResponse> {
    public final UploadContractSubFolderActivity activity;

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable throwable) {
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        UploadContractSubFolderActivity uploadContractSubFolderActivity;
        if (response.isSuccessful()) {
            JsonResponse body = response.body();
            // The code is compared as text, ignoring case, so only a "200" string passes.
            if (body == null || !body.getCode().equalsIgnoreCase("200")) {
                return;
            }
            this.activity.session.saveUserProfile(body);
            uploadContractSubFolderActivity = this.activity;
            // 15000 is a custom duration in milliseconds, so the snackbar stays 15 seconds unless
            // dismissed; the anchor places it above uploadFab.
            Snackbar snackbar = Snackbar.make(uploadContractSubFolderActivity.session.getRootView(uploadContractSubFolderActivity), ApiClient.getStrings(this.activity.session).getFileUpdatedSuccessfully(), 15000);
            snackbar.setAnchorView(this.activity.uploadFab);
            snackbar.setAction(ApiClient.getStrings(this.activity.session).getDismiss(), new SnackbarDismissClickListener(snackbar));
            snackbar.show();
        }
    }

    public UploadContractCallback(UploadContractSubFolderActivity uploadContractSubFolderActivity) {
        this.activity = uploadContractSubFolderActivity;
    }
}
