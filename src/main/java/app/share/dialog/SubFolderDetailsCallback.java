package app.share.dialog;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.model.common.LocalizedStrings;
import m.e.a.h.i.h0.file.FileEntry;
import app.helpers.TextHelpers;
import app.helpers2.ProfileRequester;
import app.network.ApiClient;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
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
        if (!response.isSuccessful() || response.body() == null) {
            activity.prefs.showGenericError();
            return;
        }
        List<ShareResponse> responses = new ArrayList<>();
        responses.add(response.body());
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sheet.setContentView(R.layout.shared_by_me_file_folder_details);
        RelativeLayout parent = sheet.findViewById(R.id.parent);
        FileEntry item = (FileEntry) TextHelpers.getFileItemAt(activity.fileList.get(0), position);
        ((TextView) sheet.findViewById(R.id.fileNameText)).setText(isFile ? item.getFileName() : item.getCategoryName());
        ((TextView) sheet.findViewById(R.id.manageAccessText)).setText(ApiClient.getStrings(activity.prefs).getManageAccess());
        ((TextView) sheet.findViewById(R.id.sharedWithText)).setText(ApiClient.getStrings(activity.prefs).getSharedWithBelowUsers());
        sheet.findViewById(R.id.backImgView).setOnClickListener(new DialogDismissClickListener(sheet));
        RecyclerView usersRecyclerView = sheet.findViewById(R.id.filesRecyclerView);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        usersRecyclerView.setAdapter(new SharedByMeDetailsAdapter(true, false, responses, activity.prefs, activity, false,
                new SharedByMeDetailsAdapter.ItemActionListener() {
                    @Override
                    public void onShareClick(int pos, String id, View view) {
                        showUserMenu(responses, pos, view, sheet, parent);
                    }

                    @Override
                    public void onUserClick(String username) {
                        sheet.dismiss();
                        activity.progressHelper.show();
                        new ProfileRequester(activity.prefs, username, activity, new ShareRefreshCallback(activity));
                    }
                }));
        sheet.show();
    }

    public final void showUserMenu(List<ShareResponse> responses, int pos, View view, BottomSheetDialog sheet, RelativeLayout parent) {
        LocalizedStrings strings = ApiClient.getStrings(activity.prefs);
        SharedUser user = (SharedUser) TextHelpers.getShareEntryAt(responses.get(0), pos);
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_revoke_user_permission, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        // Each title offers the opposite of the user's current right.
        menu.findItem(R.id.menu_download).setTitle(user.getDownloadable() == 0 ? strings.getGrantDownload() : strings.getPreventDownloading());
        menu.findItem(R.id.menu_sharing).setTitle(user.getShareable() == 0 ? strings.getGrantShare() : strings.getPreventShare());
        menu.findItem(R.id.menu_editor).setTitle(user.getEditable() == 0 ? strings.getGrantEditing() : strings.getPreventEditing());
        menu.findItem(R.id.menu_editor).setVisible(true);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            DialogInterface.OnClickListener confirm;
            if (menuItem.getItemId() == R.id.menu_editor) {
                confirm = new ShareSignedConfirmListener(activity, sheet, responses, pos, params, parent);
            } else if (menuItem.getItemId() == R.id.menu_sharing) {
                confirm = new ShareConfirmListener2(activity, sheet, responses, pos, params, parent);
            } else if (menuItem.getItemId() == R.id.menu_download) {
                confirm = new ShareConfirmClickListener(activity, sheet, responses, pos, params, parent);
            } else if (menuItem.getItemId() == R.id.menu_remove) {
                confirm = new ShareFolderConfirmListener(activity, sheet, responses, pos, params);
            } else {
                return true;
            }
            new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                    .setMessage(menuItem.getTitle() + " " + user.getUsername() + "?")
                    .setCancelable(false)
                    .setPositiveButton(strings.getConfirm(), confirm)
                    .setNegativeButton(strings.getCancel(), null)
                    .show();
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void onFailure(Call<ShareResponse> call, Throwable t) {
        activity.progressHelper.dismiss();
        activity.prefs.showGenericError();
    }
}
