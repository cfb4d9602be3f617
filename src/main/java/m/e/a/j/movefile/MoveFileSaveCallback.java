/*
 * Handles the reply to a move request. A non-success status is routed to onFailure, which only
 * clears feedback and hides the progress bar. On success it shows a file-moved snackbar above the
 * bottom view for 4000 ms and hides the keyboard. A multi-file move then closes the screen after
 * one second. A single-file move looks up the target category's shares and hands them to
 * MoveFileShareCallback.
 */
package m.e.a.j.movefile;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import java.util.HashMap;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoveFileSaveCallback implements Callback<ResponseBody> {
    public final MoveFileActivity activity;

    public MoveFileSaveCallback(MoveFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // The status code goes into the exception text, so a 404 becomes "HTTP 404", though
            // onFailure does not read it.
            onFailure(call, new Exception("HTTP " + response.code()));
            return;
        }
        activity.uiHelper.triggerFeedback(null);
        activity.uiHelper.showSnackbarAboveView(
                activity.uiHelper.getRootView(activity),
                ApiClient.getStrings(activity.uiHelper).getFileMoved(),
                4000,
                activity.findViewById(R.id.bottomView));

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchEditText.getApplicationWindowToken(), 0);
        if(activity.isMulti){
            // Posting is skipped when the activity is already finishing, so no second finish is
            // queued on a closing screen.
            if (!activity.isFinishing()) {
                new Handler().postDelayed(new FinishActivityRunnable(this), 1000);
            }
        }
        else{
            // The id is read once here, and this same value reaches the share callback.
            String categoryId = activity.categoryId;
            activity.mProgressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> shareMap = new HashMap<>();
            // Fetch the target category's shares so they can be applied to the moved file
            TextHelpers.putAndGetService(TextHelpers.newBuilderWith(categoryId), shareMap, "categoryId")
                    .getShareDetails(shareMap, activity.authToken)
                    .enqueue(new MoveFileShareCallback(activity, categoryId));
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        activity.uiHelper.triggerFeedback(null);
        activity.mProgressBar.setVisibility(View.GONE);
    }
}
