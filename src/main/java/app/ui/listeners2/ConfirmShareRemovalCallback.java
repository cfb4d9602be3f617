/*
 * Retrofit callback for a share request started from a share-details item action; the response
 * body is never read. It reaches the dashboard fragment through fragment.outer.fragment for the
 * session helper, container and upload button. On success it closes the bottom sheet, shows a
 * persistent snackbar naming the user at index, and reloads the signed files. An error status or a
 * network failure shows a generic something-went-wrong snackbar instead.
 */
package app.ui.listeners2;

import android.widget.RelativeLayout;

import m.e.a.h.i.h0.share.ShareResponse;

import app.network.ApiClient;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmShareRemovalCallback implements Callback<ResponseBody> {
    public final int index;
    /**
     * Element 0 must be a ShareResponse whose user details contain an entry at index. Both are
     * read only on a successful response.
     */
    public final List list;
    public final BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler fragment;
    public final BottomSheetDialog dialog;
    public final RelativeLayout layout;

    public ConfirmShareRemovalCallback(BSignDashboardFragment.ShareDetailsCallback.ItemActionHandler fragment, BottomSheetDialog dialog, RelativeLayout layout, List list, int index) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.layout = layout;
        this.list = list;
        this.index = index;

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Feedback fires before the status check, so success and error responses both trigger it.
        fragment.outer.fragment.sessionHelper.triggerFeedback(null);

        if (response.isSuccessful()) {
            dialog.dismiss();
            // The message is the fileShared string, a space, then the username taken from the user
            // details at index.
            fragment.outer.fragment.sessionHelper.showPersistentSnackbar(layout,
                    ApiClient.getStrings(fragment.outer.fragment.sessionHelper).getFileShared() + " " +
                            ((ShareResponse) list.get(0)).getData().getUserDetails()
                                    .get(index).getUsername());
            // Reloads the signed-file list so it reflects the completed change.
            fragment.outer.fragment.loadSignedFiles(true);

        } else {
            // An error status and a network failure show the same snackbar anchored above
            // uploadFab. In both cases the bottom sheet stays open.
            fragment.outer.fragment
                    .sessionHelper.showSnackbarAboveView(fragment.outer.fragment.container,
                            ApiClient.getStrings(fragment.outer.fragment.sessionHelper).getSomethingWentWrongHint(),
                            5000, fragment.outer.fragment.uploadFab);
        }
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.outer.fragment.sessionHelper.triggerFeedback(null);
        fragment.outer.fragment.sessionHelper.showSnackbarAboveView(fragment.outer.fragment
                        .container, ApiClient.getStrings(fragment.outer.fragment.sessionHelper).getSomethingWentWrongHint(),
                5000, fragment.outer.fragment.uploadFab);
    }
}
