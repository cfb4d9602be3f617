package app.share.sharedwithme;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.drive.model.files.FileItem;
import app.helpers.TextHelpers;
import app.helpers2.ProfileRequester;
import app.network.ApiClient;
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
        List<ShareResponse> responses = new ArrayList<>();
        responses.add(response.body());
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sheet.setContentView(R.layout.shared_by_me_file_folder_details);
        FileItem item = (FileItem) TextHelpers.getNestedItemFromGroup(activity.folderResults.get(0), position);
        ((TextView) sheet.findViewById(R.id.fileNameText)).setText(isFile ? item.getFileName() : item.getCategoryName());
        ((TextView) sheet.findViewById(R.id.manageAccessText)).setText(ApiClient.getStrings(activity.prefs).getManageAccess());
        ((TextView) sheet.findViewById(R.id.sharedWithText)).setText(ApiClient.getStrings(activity.prefs).getSharedWithBelowUsers());
        sheet.findViewById(R.id.backImgView).setOnClickListener(v -> sheet.dismiss());
        RecyclerView usersRecyclerView = sheet.findViewById(R.id.filesRecyclerView);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        usersRecyclerView.setAdapter(new SharedByMeDetailsAdapter(false, true, responses, activity.prefs, activity, false,
                new SharedByMeDetailsAdapter.ItemActionListener() {
                    @Override
                    public void onShareClick(int pos, String id, View view) {
                        // Only the owner changes access; this list has no access menu.
                    }

                    @Override
                    public void onUserClick(String username) {
                        sheet.dismiss();
                        activity.loadingHelper.show();
                        new ProfileRequester(activity.prefs, username, activity, success -> activity.loadingHelper.dismiss());
                    }
                }));
        sheet.show();
    }

    @Override
    public void onFailure(Call<ShareResponse> call, Throwable t) {
        activity.loadingHelper.dismiss();
        activity.prefs.showGenericError();
    }
}
