/*
 * Reacts to a completed request for a user picked in a bottom sheet. A successful response
 * dismisses the sheet, shows a snackbar with that user's name and reloads the activity's files.
 * Failure or an unsuccessful code only triggers feedback.
 */
package app.contract.listeners;

import android.widget.RelativeLayout;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import app.network.ApiClient;
import m.e.a.h.i.h0.share.ShareResponse;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractSignCallback implements Callback<ResponseBody> {
    public final UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler owner;
    public final BottomSheetDialog dialog;
    public final RelativeLayout layout;
    public final List list;
    public final int position;

    public ContractSignCallback(UploadContractSubFolderActivity.ShareDetailsCallback.ItemActionHandler owner, BottomSheetDialog bottomSheetDialog, RelativeLayout relativeLayout, List list, int position) {
        this.owner = owner;
        this.dialog = bottomSheetDialog;
        this.layout = relativeLayout;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Feedback runs on every reply, before the success check.
        this.owner.outer.activity.session.triggerFeedback(null);
        if (response.isSuccessful()) {
            this.dialog.dismiss();
            // The file-shared text and the username are joined with no separator. The name comes
            // from the first list element's user details at index position, which must exist.
            this.owner.outer.activity.session.showPersistentSnackbar(this.layout, ApiClient.getStrings(this.owner.outer.activity.session).getFileShared() + ((ShareResponse) this.list.get(0)).getData().getUserDetails().get(this.position).getUsername());
            // The reload runs only on success, so an unsuccessful code leaves both the sheet and
            // the file list as they were.
            this.owner.outer.activity.loadFiles(true);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        this.owner.outer.activity.session.triggerFeedback(null);
    }
}
