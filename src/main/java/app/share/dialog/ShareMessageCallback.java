/*
 * Retrofit callback for an access change made from the sub-folder screen. Feedback is triggered on
 * every outcome. Only a successful HTTP response dismisses the sheet, shows a persistent snackbar
 * with the user's name, and schedules ReopenFolderRunnable. An unsuccessful status code gets
 * feedback only, with no message.
 */
package app.share.dialog;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import android.os.Handler;
import android.widget.RelativeLayout;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareMessageCallback implements Callback<ResponseBody> {
    public final SharedByMeSubFolderActivity parentContext;
    public final BottomSheetDialog dialog;
    public final RelativeLayout layout;
    public final List fileList;
    public final int fileIndex;

    public ShareMessageCallback(SharedByMeSubFolderActivity parentContext, BottomSheetDialog dialog, RelativeLayout relativeLayout, List fileList, int fileIndex) {
        this.parentContext = parentContext;
        this.dialog = dialog;
        this.layout = relativeLayout;
        this.fileList = fileList;
        this.fileIndex = fileIndex;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.parentContext.prefs.triggerFeedback(null);
        if (response.isSuccessful()) {
            this.dialog.dismiss();
            // The name comes from the user at fileIndex in the first ShareResponse of fileList,
            // joined to the message with a single space.
            this.parentContext.prefs.showPersistentSnackbar(this.layout, ApiClient.getStrings(this.parentContext.prefs).getSharingAccessChanged() + " " + ((ShareResponse) this.fileList.get(0)).getData().getUserDetails().get(this.fileIndex).getUsername());
            // Runs ReopenFolderRunnable after 1000 ms. new Handler() binds to the calling thread's
            // looper, which for Retrofit callbacks on Android is the main thread.
            new Handler().postDelayed(new ReopenFolderRunnable(this), 1000L);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        // A network failure only triggers feedback. The sheet stays open and no message is shown.
        this.parentContext.prefs.triggerFeedback(null);
    }
}
