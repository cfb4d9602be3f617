/*
 * Retrofit callback for the home dashboard's profile request, with four outcomes. A success with
 * code "200" saves the body and refreshes the verified badge. A success with another code does
 * nothing. A success with a null body goes to handleErrorCode. A failed HTTP response goes to
 * handleErrorCode and may also show the info dialog. onFailure ignores transport errors.
 */
package app.ui.listeners2;

import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the profile response: on code "200" it saves the response and updates the verified
 * tint.
 */
public class HomeProfileCallback implements Callback<JsonResponse> {
    public final HomeDashboardFragment fragment;

    public HomeProfileCallback(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            JsonResponse body = response.body();
            if (body != null) {
                if (body.getCode().equalsIgnoreCase("200")) {
                    fragment.sessionManager.saveUserProfile(body);
                    fragment.updateVerifiedBadge();
                }
            } else {
                // A successful status with an empty body is passed on by its HTTP code, e.g. 204.
                fragment.sessionManager.handleErrorCode(response.raw().code(), fragment.getActivity());
            }
        } else {
            fragment.sessionManager.handleErrorCode(response.raw().code(), fragment.getActivity());
            // Either test is enough: status 401, or any status whose reason text is
            // "Unauthorized", ignoring case. handleErrorCode has already run first.
            if (response.raw().code() == 401 ||
                    response.raw().message().equalsIgnoreCase("Unauthorized")) {
                HomeDashboardFragment.showInfoDialog(fragment);
            }
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        // No-op
    }
}
