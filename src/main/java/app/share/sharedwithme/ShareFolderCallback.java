/*
 * Retrofit callback for a request that changes a user's access to a shared folder. On a successful
 * response it dismisses the bottom sheet, shows a persistent snackbar on the activity's root view
 * naming the affected user, and one second later runs a FinishAndReopenRunnable built from this
 * callback. Failures and unsuccessful responses are ignored.
 */
package app.share.sharedwithme;

import android.os.Handler;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareFolderCallback implements Callback<ResponseBody> {

    // fields
    public final ShareConfirmContext owner;
    public final BottomSheetDialog sheet;
    public final List items;
    public final int position;

    // constructor
    public ShareFolderCallback(ShareConfirmContext owner, BottomSheetDialog sheet, List items, int position)
    {
        this.owner = owner;
        this.sheet = sheet;
        this.items = items;
        this.position = position;
    }

    // listeners callbacks
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()) {
            sheet.dismiss();
            // Unlike the file variant, the snackbar is anchored to the root view fetched from the
            // activity, and the username follows a colon separator.
            owner.outer.activity.prefs.showPersistentSnackbar(
                    owner.outer.activity.prefs.getRootView(owner.outer.activity),
                    ApiClient.getStrings(owner.outer.activity.prefs).getSharingAccessChanged() + ": " + ((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getUsername());
            // The next step runs after 1000 ms on the looper of the thread that delivered this
            // response.
            new Handler().postDelayed(new FinishAndReopenRunnable(this), 1000);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
