/*
 * Handles the server's reply to revoking a user's access to a shared signed document. Both
 * outcomes first call triggerFeedback(null) through holder.outer.fragment. Only a successful
 * status then closes the bottom sheet, shows a lasting snackbar in layout naming the removed user,
 * and reloads the signed-file list. A network failure or error status leaves the sheet open and
 * shows nothing more.
 */
package app.ui.listeners2;

import android.widget.RelativeLayout;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;

public class BSignRevokeShareCallback implements Callback<ResponseBody> {
    public final BottomSheetDialog sheet;
    public final BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler holder;
    public final RelativeLayout layout;
    public final int index;
    public final List items;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        holder.outer.fragment.sessionHelper.triggerFeedback(null);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        holder.outer.fragment.sessionHelper.triggerFeedback(null);
        if (response.isSuccessful()) {
            sheet.dismiss();
            // The email comes from the user at index in the user details of items.get(0), which
            // must be a ShareResponse holding at least index+1 users, or this line throws.
            holder.outer.fragment.sessionHelper.showPersistentSnackbar(layout,
                    ApiClient.labels(holder.outer.fragment.sessionHelper).getRemovedAccess()
                    + ((ShareResponse) items.get(0)).getData().getUserDetails().get(index).getEmail());
            holder.outer.fragment.loadSignedFiles(true);
        }
    }

    public BSignRevokeShareCallback(
            BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler documentHolder,
            BottomSheetDialog bottomSheetDialog,
            RelativeLayout relativeLayout,
            List list,
            int i)
    {
        this.holder = documentHolder;
        this.sheet = bottomSheetDialog;
        this.layout = relativeLayout;
        this.items = list;
        this.index = i;
    }
}
