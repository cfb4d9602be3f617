/*
 * Saves the server's reply to a signature request as the user profile when the HTTP call succeeds
 * and the body code equals "200" (case ignored). A successful call with another code or no body
 * does nothing. An HTTP error status goes to uiHelper.handleErrorCode with the raw code and the
 * activity.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.SignatureActivity;

import m.e.a.h.i.i0.json.JsonResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignatureResponseCallback implements Callback<JsonResponse> {
    public final SignatureActivity activity;

    public SignatureResponseCallback(SignatureActivity signatureActivity) {
        this.activity = signatureActivity;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            JsonResponse body = response.body();
            if (body != null && body.getCode().equalsIgnoreCase("200")) {
                this.activity.uiHelper.saveUserProfile(body);
                return;
            }
            return;
        }
        this.activity.uiHelper.handleErrorCode(response.raw().code(), this.activity);
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<JsonResponse> call, Throwable th) {
    }
}
