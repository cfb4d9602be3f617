/*
 * Retrofit callback for a share request. On a successful reply it dismisses the sheet. It then
 * shows a snackbar with the success text and one shared user's name, and posts a
 * RestartSubFolderRunnable one second later. Unsuccessful replies and failures leave the sheet
 * open and show nothing.
 */
package app.share.sharedwithme;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import app.network.ApiClient;

public class ShareResponseCallback2 implements Callback<ResponseBody> {
    public final ShareConfirmContext outer;
    public final BottomSheetDialog dialog;
    public final RelativeLayout layout;
    /**
     * Item 0 must be a ShareResponse; index picks the user within its user details.
     */
    public final List list;
    public final int index;

    public ShareResponseCallback2(ShareConfirmContext outer, BottomSheetDialog dialog, RelativeLayout layoutElement, List list, int index) {
        this.outer = outer;
        this.dialog = dialog;
        this.layout = layoutElement;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            this.dialog.dismiss();
            // Example: index 2 reads the third entry of the first response's user details. If that
            // list is shorter, this throws after the sheet has already been dismissed.
            this.outer.owner.activity.prefs.showSnackbar(this.layout,
                    ApiClient.getStrings(this.outer.owner.activity.prefs).getSharedSuccessfully() + ": "
                    + ((SharedUser) ((ShareResponse) this.list.get(0)).getData().getUserDetails().get(this.index)).getUsername());
            // The restart is posted 1000 ms after the snackbar is shown, on the calling thread's
            // looper.
            new Handler().postDelayed(new RestartSubFolderRunnable(this), 1000L);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
