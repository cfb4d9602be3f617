/*
 * Both callbacks first dismiss the activity's loader. A successful reply with a body shows its
 * message. Any other reply has its error body read as text, passed through parseErrorMessage and
 * shown. If reading that body throws IOException, the generic error is shown instead.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.VerificationActivity;

import java.io.IOException;

import api.model.ResultEnvelope;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the verification request: the server's message, or its error, is shown on the screen.
 */
public class VerifyRequestCallback implements Callback<ResultEnvelope> {
    public final VerificationActivity activity;

    public VerifyRequestCallback(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResultEnvelope> call, Response<ResultEnvelope> response) {
        activity.loader.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            VerificationActivity.showMessage(activity, response.body().getMessage());
            // Returning here keeps the error-body path from running after a success.
            return;
        }
        try {
            VerificationActivity.showMessage(activity, activity.session.parseErrorMessage(response.errorBody().string()));
        } catch (IOException e) {
            activity.session.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<ResultEnvelope> call, Throwable t) {
        activity.loader.dismiss();
        activity.session.showGenericError();
    }
}
