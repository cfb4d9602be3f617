/*
 * Retrofit callback for a profile request made from the BSign dashboard. When the response arrives
 * it uses the fragment's sessionHelper, container and uploadFab, so those fields must be set by
 * then. Non-successful HTTP responses and transport failures leave the UI unchanged.
 */
package app.ui.listeners2;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.snackbar.Snackbar;

import app.network.ApiClient;
import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the re-read profile and shows the upload-success snackbar when the server reports code
 * "200".
 */
public class BSignProfileCallback implements Callback<JsonResponse> {
    public final BSignDashboardFragment fragment;

    public BSignProfileCallback(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            JsonResponse responseValue = response.body();
            // The null check comes first, so an empty body never reaches getCode; the code is
            // compared as text, ignoring case.
            if (responseValue != null && responseValue.getCode().equalsIgnoreCase("200")) {
                fragment.sessionHelper.saveUserProfile(responseValue);
                // Custom duration in milliseconds passed to Snackbar.make, here 15 seconds.
                int duration = 15000;
                String message = ApiClient.getStrings(fragment.sessionHelper).getUploadSuccess();
                Snackbar snackbar = Snackbar.make(fragment.container, message, duration);
                // Anchoring positions the snackbar above uploadFab instead of at the bottom edge
                // of the container.
                snackbar.setAnchorView(fragment.uploadFab);
                String actionText = ApiClient.getStrings(fragment.sessionHelper).getOk();
                // The action's listener is given this same snackbar, so tapping the OK text
                // dismisses it.
                snackbar.setAction(actionText, new BSignSnackbarDismissListener(snackbar));
                snackbar.show();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        // No-op
    }
}
