/*
 * Retrofit callback for the share-details request sent from the sub-folder menu. Progress is
 * hidden first on every path. An unsuccessful status, a null body or a failure shows a generic
 * error. Otherwise the response body goes straight to a read-only sheet titled from the entry at
 * position.
 */
package app.share.sharedwithme;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import java.util.HashMap;

import app.drive.model.files.FileItem;
import app.helpers.TextHelpers;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import m.e.a.h.i.h0.share.ShareResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of an item in a folder shared with the user: a sheet listing who it is shared with. The
 * owner manages access, so the list only opens a user's profile.
 */
public class FileDetailsCallback implements Callback<ShareResponse> {
    public final SharedWithMeSubFolderActivity activity;
    public final boolean isFile;
    public final int position;
    public final HashMap params;

    public FileDetailsCallback(SharedWithMeSubFolderActivity activity, boolean isFile, int position, HashMap params) {
        this.activity = activity;
        this.isFile = isFile;
        this.position = position;
        this.params = params;
    }

    @Override
    public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
        activity.loadingHelper.dismiss();
        if (!response.isSuccessful() || response.body() == null) {
            activity.prefs.showGenericError();
            return;
        }
        // The entry is read from the first folder result and cast to FileItem, so position must
        // still be in range for it.
        FileItem item = (FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position);
        // The profile listener hides loadingHelper again whatever the profile result is.
        SharedByMeDetailsAdapter.showReadOnlySheet(activity, activity.prefs, isFile ? item.getFileName() : item.getCategoryName(),
                response.body(), activity.loadingHelper, success -> activity.loadingHelper.dismiss());
    }

    @Override
    public void onFailure(Call<ShareResponse> call, Throwable t) {
        activity.loadingHelper.dismiss();
        activity.prefs.showGenericError();
    }
}
