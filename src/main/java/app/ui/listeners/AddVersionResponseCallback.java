/*
 * Handles the server reply to an add-version request for AddNewVersionActivity. Only a successful
 * HTTP reply whose body code equals "200" (case ignored) acts: the body is saved as the user
 * profile through appPrefs, and a snackbar announces the added version with an action labelled by
 * getView() whose listener is given the snackbar. Other replies and failures change nothing here.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;
import com.google.android.material.snackbar.Snackbar;

import app.auth.listeners.SnackbarDismissListener;

import m.e.a.h.i.i0.json.JsonResponse;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddVersionResponseCallback implements Callback<JsonResponse> {
    public final AddNewVersionActivity activity;

    public AddVersionResponseCallback(AddNewVersionActivity addNewVersionActivity) {
        this.activity = addNewVersionActivity;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            JsonResponse body = response.body();
            if (body != null && body.getCode().equalsIgnoreCase("200")) {
                this.activity.appPrefs.saveUserProfile(body);
                // The duration 15000 is in milliseconds, so the notice stays for about 15 s unless
                // its action is tapped.
                Snackbar make = Snackbar.make(activity.appPrefs.getRootView(activity), ApiClient.getStrings(this.activity.appPrefs).getVersionAdded(), 15000);
                make.setAction(ApiClient.getStrings(this.activity.appPrefs).getView(), new SnackbarDismissListener(make));
                make.show();
            }
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<JsonResponse> call, Throwable th) {
    }
}
