/*
 * Handles the reply to a share request made from an item action on the signed-files fragment.
 * Either outcome first calls triggerFeedback on the fragment's session helper. A 2xx reply also
 * closes the sheet, shows a persistent snackbar with the username at index in the first
 * ShareResponse of list, and reloads the signed files.
 */
package app.ui.listeners2;

import android.widget.RelativeLayout;

import m.e.a.h.i.h0.share.ShareResponse;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class BSignRemoveShareCallback implements Callback<ResponseBody> {
    public final BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler outer;
    public final BottomSheetDialog sheet;
    public final RelativeLayout layout;
    /**
     * list.get(0) must be a ShareResponse whose user details hold an entry at index; otherwise the
     * cast or the lookup throws inside onResponse.
     */
    public final List list;
    public final int index;

    public BSignRemoveShareCallback(BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler outer, BottomSheetDialog sheet,
                    RelativeLayout layout, List list, int index) {
        this.outer = outer;
        this.sheet = sheet;
        this.layout = layout;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        outer.outer.fragment.sessionHelper.triggerFeedback(null);
        if (response.isSuccessful()) {
            sheet.dismiss();
            outer.outer.fragment.sessionHelper.showPersistentSnackbar(layout,
                    ApiClient.getStrings(outer.outer.fragment.sessionHelper).getSharedSuccessfully() + " "
                    + ((ShareResponse) list.get(0)).getData().getUserDetails().get(index).getUsername());
            outer.outer.fragment.loadSignedFiles(true);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) { outer.outer.fragment.sessionHelper.triggerFeedback(null); }
}
