/*
 * Retrofit callback for a share-details request made from the sub-folder screen. The activity's
 * progress indicator is hidden first on every path, including network failure. After that it
 * either shows a generic error or builds the user sheet from the response. The sheet's row actions
 * come from a factory that receives the shown sheet. Each confirm listener therefore gets that
 * sheet, the one-element response list, the row position and the original request params.
 */
package app.share.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.file.FileEntry;
import app.helpers.TextHelpers;
import app.helpers2.ProfileRequester;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import m.e.a.h.i.h0.share.ShareResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of an item in a folder the user shared: the sheet of users it is shared with. A user's
 * menu changes that user's editing, sharing or download right, or removes the user, each after a
 * confirmation; a tap on a username opens that profile. FileDetailsCallback does the same for
 * SharedByMeFragment.
 */
public class SubFolderDetailsCallback implements Callback<ShareResponse> {
    public final SharedByMeSubFolderActivity activity;
    public final boolean isFile;
    public final int position;
    public final HashMap params;

    public SubFolderDetailsCallback(SharedByMeSubFolderActivity activity, boolean isFile, int position, HashMap params) {
        this.activity = activity;
        this.isFile = isFile;
        this.position = position;
        this.params = params;
    }

    @Override
    public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
        activity.progressHelper.dismiss();
        // A successful status with a null body is treated as an error too, so nothing below runs
        // without a body.
        if (!response.isSuccessful() || response.body() == null) {
            activity.prefs.showGenericError();
            return;
        }
        // The body is wrapped in a one-element list because the confirm listeners read the user at
        // pos from responses.get(0).
        List<ShareResponse> responses = new ArrayList<>();
        responses.add(response.body());
        // The title comes from the entry at position in the first loaded file list, so position
        // must still be valid for it. Files use the file name and folders the category name.
        FileEntry item = TextHelpers.getFileItemAt(activity.fileList.get(0), position);
        BottomSheetDialog sheet = SharedByMeDetailsAdapter.showSheet(activity, activity.prefs, isFile ? item.getFileName() : item.getCategoryName(),
                responses, true, false, shown -> new SharedByMeDetailsAdapter.ItemActionListener() {
                    @Override
                    public void onShareClick(int pos, String id, View view) {
                        // The parent layout is looked up in the shown sheet on each menu open. The
                        // editing, sharing and download listeners receive it; the remove listener
                        // does not.
                        RelativeLayout parent = shown.findViewById(R.id.parent);
                        SharedByMeDetailsAdapter.showAccessMenu(activity, activity.prefs, TextHelpers.getShareEntryAt(responses.get(0), pos), view,
                                menuId -> menuId == R.id.menu_editor ? new ShareSignedConfirmListener(activity, shown, responses, pos, params, parent)
                                        : menuId == R.id.menu_sharing ? new ShareableToggleConfirmListener(activity, shown, responses, pos, params, parent)
                                        : menuId == R.id.menu_download ? new ShareConfirmClickListener(activity, shown, responses, pos, params, parent)
                                        : menuId == R.id.menu_remove ? new ShareFolderConfirmListener(activity, shown, responses, pos, params) : null);
                    }

                    @Override
                    public void onUserClick(String username) {
                        shown.dismiss();
                        activity.progressHelper.show();
                        // The progress shown just above is hidden by SubFolderProgressHideListener
                        // whether or not the profile loads.
                        new ProfileRequester(activity.prefs, username, activity, new SubFolderProgressHideListener(activity));
                    }
                });
        // The back image only dismisses the sheet, so the sheet layout must contain backImgView.
        sheet.findViewById(R.id.backImgView).setOnClickListener(new DialogDismissClickListener(sheet));
    }

    @Override
    public void onFailure(Call<ShareResponse> call, Throwable t) {
        activity.progressHelper.dismiss();
        activity.prefs.showGenericError();
    }
}
