/*
 * Retrofit callback for a request that changes a shared user's editing permissions. On a
 * successful response it dismisses the bottom sheet, shows a persistent snackbar in the given
 * layout naming the user, and one second later runs a RestartActivityRunnable built from this
 * callback. Failures and unsuccessful responses produce no visible effect.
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

public class ShareSignedCallback implements Callback<ResponseBody> {

    // fields
    public final ShareConfirmContext owner;
    public final BottomSheetDialog sheet;
    public final RelativeLayout layout;
    public final List items;
    public final int position;

    // constructor
    public ShareSignedCallback(ShareConfirmContext owner, BottomSheetDialog sheet, RelativeLayout layout, List items, int position)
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
            // The named user is the one at position in the first ShareResponse of items, so both
            // must still match the list shown when the request was made.
            owner.outer.activity.prefs.showPersistentSnackbar(layout, ApiClient.getStrings(owner.outer.activity.prefs).getSharingAccessChanged() + ": " + ((SharedUser) ((ShareResponse) items.get(0)).getData().getUserDetails().get(position)).getUsername());
            // The follow-up runs after 1000 ms on the looper of the thread delivering this
            // response.
            new Handler().postDelayed(new RestartActivityRunnable(this), 1000);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
