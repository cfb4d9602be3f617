/*
 * Handles the reply to a share request from ShareWithUsernameActivity, driving its loader,
 * feedback and snackbars through the activity's public fields. A failure or unsuccessful reply
 * ends in a persistent error snackbar. Success shows a timed confirmation and schedules an
 * ActivityBackRunnable.
 */
package app.share.callbacks;

import android.os.Handler;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareResultCallback implements Callback<ResponseBody> {

    public final ShareWithUsernameActivity activity;

    public ShareResultCallback(ShareWithUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.session.triggerFeedback(null);
        activity.loader.dismiss();
        activity.session.showPersistentSnackbar(activity.parentLayout, ApiClient.getStrings(activity.session).getSomethingWentWrong());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Dismissed before the success check so the loader closes on every server reply.
        activity.loader.dismiss();
        if (response.isSuccessful()) {
            activity.session.triggerFeedback(null);
            // isMulti picks the message. It shows for 5000 ms next to the view found by
            // R.id.mMaterialCardView.
            activity.session.showSnackbarAboveView(activity.session.getRootView(activity), activity.isMulti ? ApiClient.getStrings(activity.session).getSelectedItemShared() : ApiClient.getStrings(activity.session).getSharedSuccessfully(), 5000, activity.findViewById(R.id.mMaterialCardView));
            // Skipped once the activity is finishing. Otherwise the runnable fires after 2000 ms,
            // while the snackbar is still showing.
            if(!activity.isFinishing()) new Handler().postDelayed(new ActivityBackRunnable(this), 2000);
        } else {
            activity.session.triggerFeedback(null);
            activity.session.showPersistentSnackbar(activity.parentLayout, ApiClient.getStrings(activity.session).getSomethingWentWrong());
        }
    }

}
