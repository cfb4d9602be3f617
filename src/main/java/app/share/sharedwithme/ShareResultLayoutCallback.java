/*
 * Handles the reply to a permission change made from the details sheet. On a successful HTTP
 * status it closes the sheet and shows a persistent snackbar anchored on the given layout, not the
 * fragment view. After one second it runs SentListRefreshRunnable with this callback. Network
 * failures and unsuccessful statuses do nothing.
 */
package app.share.sharedwithme;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareResultLayoutCallback implements Callback<ResponseBody> {
    public final SharedFileDetailsCallback.SharedFolderHolder parent;
    public final BottomSheetDialog dialog;
    public final RelativeLayout layout;
    public final List fileList;
    public final int position;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            this.dialog.dismiss();
            // Unlike the other result callbacks, text and user name are joined by a single space,
            // e.g. "<text> <username>", with the name taken from the first response's user list at
            // position.
            this.parent.owner.fragment.prefs.showPersistentSnackbar(this.layout, ApiClient.getStrings(this.parent.owner.fragment.prefs).getSharingAccessChanged() + " " + ((ShareResponse) this.fileList.get(0)).getData().getUserDetails().get(this.position).getUsername());
            (new Handler()).postDelayed(new SentListRefreshRunnable(this), 1000L);
        }

    }

    public ShareResultLayoutCallback(SharedFileDetailsCallback.SharedFolderHolder parent, BottomSheetDialog dialog, RelativeLayout layout, List fileList, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.layout = layout;
        this.fileList = fileList;
        this.position = position;
    }
}
