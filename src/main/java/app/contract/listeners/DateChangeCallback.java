/*
 * Handles the server reply to changing a contract file's start and end dates. Each path dismisses
 * the activity's signatureRequestHelper and calls triggerFeedback with null. Success shows a
 * snackbar naming both dates and then refreshes through ActivityRefreshRunnable. An unsuccessful
 * reply or a transport failure shows the same untitled something-went-wrong alert.
 */
package app.contract.listeners;

import android.os.Handler;

import app.network.ApiClient;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateChangeCallback implements Callback<ResponseBody> {

    public final ContractFileDetailsActivity activity;
    public final String startDate, endDate;

    public DateChangeCallback(ContractFileDetailsActivity activity, String startDate, String endDate) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.signatureRequestHelper.dismiss();
        activity.sessionManager.triggerFeedback(null);
        if (response.isSuccessful()) {
            // The message reads: localized "from" text, startDate, localized "to" text, endDate.
            activity.sessionManager.showSnackbar(
                    activity.sessionManager.getRootView(activity),
                    ApiClient.getStrings(activity.sessionManager).getDateChangedFrom() + " " + startDate + " " +
                        ApiClient.getStrings(activity.sessionManager).getToDate() + " " + endDate,
                    1200
            );

            // The 1200 ms delay equals the snackbar duration above, so the refresh starts once the
            // message time ends; Handler() binds to the calling thread's looper, which for
            // Retrofit callbacks on Android is the main thread.
            new Handler().postDelayed(new ActivityRefreshRunnable(this), 1200L);
        } else {
            activity.showAlertDialog(
                    "",
                    ApiClient.getStrings(activity.sessionManager).getSomethingWentWrong(),
                    false
            );
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.sessionManager.triggerFeedback(null);
        activity.signatureRequestHelper.dismiss();
        activity.showAlertDialog(
                "",
                ApiClient.getStrings(activity.sessionManager).getSomethingWentWrong(),
                false
        );
    }
}
