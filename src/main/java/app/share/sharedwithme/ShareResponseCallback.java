/*
 * Handles the reply to a full-access update for one shared user. On success, the bottom sheet
 * closes and a persistent snackbar shows the access-changed text plus the user's name. After one
 * second, SentListRunnable runs with this callback. Unsuccessful replies and failures change
 * nothing.
 */
package app.share.sharedwithme;

import android.os.Handler;
import android.widget.RelativeLayout;

import app.network.ApiClient;
import m.e.a.h.i.h0.share.ShareResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareResponseCallback implements Callback<ResponseBody> {
  public final SharedFileDetailsCallback.SharedFolderHolder parent;
  public final BottomSheetDialog dialog;
  public final RelativeLayout layout;
  public final List items;
  public final int position;

  public ShareResponseCallback(SharedFileDetailsCallback.SharedFolderHolder parent, BottomSheetDialog dialog, RelativeLayout layout, List items, int position) {
    this.parent = parent;
    this.dialog = dialog;
    this.layout = layout;
    this.items = items;
    this.position = position;
  }

  @Override public void onFailure(Call<ResponseBody> call, Throwable t) {

  }

  @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      dialog.dismiss();
      // The username is read from items at position when the reply arrives, so items must still
      // hold the same first ShareResponse by then.
      parent.owner.fragment.prefs.showPersistentSnackbar(layout, ApiClient.getStrings(parent.owner.fragment.prefs).getSharingAccessChanged() + " " + ((ShareResponse) items.get(0)).getData().getUserDetails().get(position).getUsername());
      // new Handler() binds to the current thread's looper. Retrofit on Android delivers
      // onResponse on the main thread, so the runnable runs there.
      new Handler().postDelayed(new SentListRunnable(this), 1000L);
    }
  }
}
