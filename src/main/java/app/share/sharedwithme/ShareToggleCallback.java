/*
 * Handles the reply to a permission toggle made from the details sheet. On a successful HTTP
 * status it closes the sheet and shows a persistent snackbar on the given layout naming the
 * changed user. After one second it posts OpenSentRunnable with this callback. Network failures
 * and unsuccessful statuses do nothing.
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

public class ShareToggleCallback implements Callback<ResponseBody> {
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
            // The text is the localized sharing-access-changed string, ": ", then the user name at
            // position in the first response, e.g. "<text>: <username>".
            this.parent.owner.fragment.prefs.showPersistentSnackbar(this.layout, ApiClient.getStrings(this.parent.owner.fragment.prefs).getSharingAccessChanged() + ": " + ((ShareResponse) this.fileList.get(0)).getData().getUserDetails().get(this.position).getUsername());
            (new Handler()).postDelayed(new OpenSentRunnable(this), 1000L);
        }

    }

    public ShareToggleCallback(SharedFileDetailsCallback.SharedFolderHolder parent, BottomSheetDialog dialog, RelativeLayout layout, List fileList, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.layout = layout;
        this.fileList = fileList;
        this.position = position;
    }
}
