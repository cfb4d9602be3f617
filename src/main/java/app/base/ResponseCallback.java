package app.base;

import app.api.currentplan.CurrentPlanResponse;

import app.stats.PlanReporter;

import com.welnolia.banjiapp.BaseApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the current plan request: a returned plan is passed
 * to PlanReporter, an unsuccessful HTTP code goes to the app's session manager.
 */
public class ResponseCallback implements Callback<CurrentPlanResponse> {
  public final BaseApp app;

  public ResponseCallback(BaseApp app) {
    this.app = app;
  }

  @Override
  public void onFailure(Call<CurrentPlanResponse> call, Throwable t) {
    // A failure only reads the message; nothing is retried or reported.
    t.getLocalizedMessage();
  }

  @Override
  public void onResponse(Call<CurrentPlanResponse> call, Response<CurrentPlanResponse> response) {
    if (response.isSuccessful()) {
      CurrentPlanResponse responseBody = response.body();
      // A missing body or missing data is dropped without any call.
      if (responseBody != null && responseBody.getData() != null) {
        new PlanReporter(app.sessionManager).reportPlan(responseBody);
      }
    } else {
      // The raw HTTP status code is passed along with whatever activity is current.
      int code = response.raw().code();
      app.sessionManager.handleErrorCode(code, BaseApp.currentActivity);
    }
  }
}
