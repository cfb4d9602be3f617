/*
 * Handles the reply to a permission change made from the details sheet. On a successful HTTP
 * status it closes the sheet and shows a persistent snackbar on the fragment's view naming the
 * changed user. After one second it runs SharedListRunnable with this callback. Network failures
 * and unsuccessful statuses do nothing.
 */
package app.share.sharedwithme;

import android.os.Handler;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareResultCallback implements Callback<ResponseBody> {
    public final SharedFileDetailsCallback.SharedFolderHolder parent;
    public final BottomSheetDialog dialog;
    public final List fileList;
    public final int position;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            this.dialog.dismiss();
            // Message is the localized sharing-access-changed text, ": ", then the name of the
            // user at position in the first response, e.g. "<text>: <username>".
            this.parent.owner.fragment.prefs.showPersistentSnackbar(this.parent.owner.fragment.getView(), ApiClient.getStrings(this.parent.owner.fragment.prefs).getSharingAccessChanged() + ": " + ((ShareResponse) this.fileList.get(0)).getData().getUserDetails().get(this.position).getUsername());
            (new Handler()).postDelayed(new SharedListRunnable(this), 1000L);
        }

    }

    public ShareResultCallback(SharedFileDetailsCallback.SharedFolderHolder parent, BottomSheetDialog dialog, List fileList, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.fileList = fileList;
        this.position = position;
    }
}
