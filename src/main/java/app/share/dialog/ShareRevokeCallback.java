/*
 * Retrofit callback for a sharing change on the sub-folder screen. Feedback is triggered on every
 * outcome. A successful response dismisses the sheet and shows a persistent snackbar with the
 * user's name, then schedules SentFolderReopenRunnableTwo.
 */
package app.share.dialog;

import android.os.Handler;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareRevokeCallback implements Callback<ResponseBody> {
    public final SharedByMeSubFolderActivity parentContext;
    public final BottomSheetDialog dialog;
    public final List fileList;
    public final int fileIndex;

    public ShareRevokeCallback(SharedByMeSubFolderActivity parentContext, BottomSheetDialog dialog, List fileList, int fileIndex) {
        this.parentContext = parentContext;
        this.dialog = dialog;
        this.fileList = fileList;
        this.fileIndex = fileIndex;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.parentContext.prefs.triggerFeedback(null);
        if (response.isSuccessful()) {
            this.dialog.dismiss();
            // Unlike the other callbacks, the snackbar is attached to the activity's root view,
            // and the message and username are joined with ": ".
            parentContext.prefs.showPersistentSnackbar(parentContext.prefs.getRootView(parentContext), ApiClient.getStrings(this.parentContext.prefs).getSharingAccessChanged() + ": " + ((ShareResponse) this.fileList.get(0)).getData().getUserDetails().get(this.fileIndex).getUsername());
            // The runnable runs 1000 ms later on the looper of the thread that created the
            // Handler, which for Retrofit on Android is the main thread.
            new Handler().postDelayed(new SentFolderReopenRunnableTwo(this), 1000L);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        // On failure the sheet stays open and no message is shown. Only feedback is triggered.
        this.parentContext.prefs.triggerFeedback(null);
    }
}
