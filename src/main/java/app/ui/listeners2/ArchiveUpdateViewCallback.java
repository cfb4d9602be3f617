/*
 * Handles the reply to a Retrofit request whose JSON body carries its own status code. Only when
 * the HTTP call succeeds and that code is "200" does anything happen: the returned profile is
 * stored through the host's session, and a dismissable confirmation snackbar appears over the host
 * container.
 */
package app.ui.listeners2;

import com.google.android.material.snackbar.Snackbar;

import m.e.a.h.i.i0.json.JsonResponse;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveUpdateViewCallback implements Callback<JsonResponse> {
    public final ArchiveDashboardFragment host;

    public ArchiveUpdateViewCallback(ArchiveDashboardFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            JsonResponse result = response.body();
            // Both checks must hold. A non-2xx status, a null body or any other code leaves the
            // screen unchanged.
            if (result != null && result.getCode().equalsIgnoreCase("200")) {
                host.session.saveUserProfile(result);
                // 15000 is a custom duration in milliseconds, longer than the Snackbar presets.
                Snackbar snack = Snackbar.make(host.container,
                        ApiClient.getStrings(host.session).getFileUpdatedSuccessfully(), 15000);
                snack.setAnchorView(host.uploadFab);
                snack.setAction(ApiClient.getStrings(host.session).getDismiss(),
                        new ArchiveSnackbarDismissListener(snack));
                snack.show();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
    }
}
