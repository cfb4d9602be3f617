/*
 * Retrofit callback for a request that changes a user's access to a shared file. On a successful
 * HTTP response it dismisses the bottom sheet, shows a persistent snackbar in the given layout
 * naming the affected user, and one second later runs a ReopenCategoryRunnable built from this
 * callback. Unsuccessful responses and network failures have no visible effect.
 */
package app.share.sharedwithme;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareFileCallback implements Callback<ResponseBody> {

    // fields
    public final ShareConfirmContext owner;
    public final BottomSheetDialog sheet;
    public final RelativeLayout layout;
    public final List items;
    public final int position;

    // constructor
    public ShareFileCallback(ShareConfirmContext owner, BottomSheetDialog sheet, RelativeLayout layout, List items, int position)
    {
        this.owner = owner;
        this.sheet = sheet;
        this.layout = layout;
        this.items = items;
        this.position = position;
    }

    // listeners callbacks
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            sheet.dismiss();
            // The username is taken from the user at position in the user details of the first
            // ShareResponse in items, so items must hold that response and position must be a
            // valid index into it.
            owner.outer.activity.prefs.showPersistentSnackbar(layout, ApiClient.getStrings(owner.outer.activity.prefs).getSharingAccessChanged() + " " + ((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getUsername());
            // The handler binds to the looper of the thread running this callback, and the reopen
            // step runs after a 1000 ms delay.
            new Handler().postDelayed(new ReopenCategoryRunnable(this), 1000);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
