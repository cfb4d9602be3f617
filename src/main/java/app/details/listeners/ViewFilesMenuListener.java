/*
 * Handles the popup menu on the file details screen by matching the chosen item id and acting on
 * the shared activity. Open-with sets the download flag and then asks for both storage
 * permissions. Rename and share-link call into the activity. Move starts the move screen for a
 * result, passing the file id as a one-item JSON list. Bin asks for confirmation before a
 * FileRequestListener runs. Every branch returns false.
 */
package app.details.listeners;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import app.permission.PermissionRequester;
import app.network.ApiClient;

import java.util.ArrayList;

public final class ViewFilesMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ViewFilesDetailsActivity activity;

    public ViewFilesMenuListener(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menu) {
        if (menu.getItemId() == R.id.menu_open_with){
            // The flag is set before the request, so it is already true when the granted callback
            // runs with this activity.
            activity.isDownloadRequested = true;
            PermissionRequester.requestPermissions(
                    activity,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    null,
                    null,
                    new PermissionGrantedCallback(activity)
            );
        }
        else if (menu.getItemId() == R.id.menu_rename){
            activity.showRenameDialog();
        }
        else if (menu.getItemId() == R.id.menu_move){
            // Moving is skipped when the activity's file id is an empty string.
            if (!activity.fileId.equalsIgnoreCase("")){
                Intent intent = new Intent(activity, MoveFileActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> filesArrayList = new ArrayList<>();
                filesArrayList.add(activity.fileId);
                // The move screen takes a list of ids, so the single file is wrapped; one id gives
                // a JSON array holding one string.
                bundle.putString("FILE_ID", new Gson().toJson(filesArrayList));
                // Falls back to the literal "EMPTY" when emptyText is null, so the key always has
                // a non-null value.
                bundle.putString("PARENT_CATEGORY_ID", activity.emptyText != null ? activity.emptyText : "EMPTY");
                intent.putExtras(bundle);
                // 213: request code for the move screen's result
                activity.startActivityForResult(intent, 213);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        }
        else if (menu.getItemId() == R.id.menu_bin){
            // Nothing is sent here; the positive button hands over to FileRequestListener. Cancel
            // has a null listener, so it only closes the dialog. Because the dialog is not
            // cancelable, back and outside taps do not close it.
            new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                    .setTitle(ApiClient.getStrings(activity.fileActionHelper).getAreYouSure())
                    .setMessage(ApiClient.getStrings(activity.fileActionHelper).getSureToMoveToBin())
                    .setCancelable(false)
                    .setPositiveButton(
                            ApiClient.getStrings(activity.fileActionHelper).getMoveToBin(),
                            new FileRequestListener(activity))
                    .setNegativeButton(ApiClient.getStrings(activity.fileActionHelper).getCancel(),null)
                    .show();
        }
        else if (menu.getItemId() != R.id.menu_contract_save_share
                && menu.getItemId() == R.id.menu_contract_share_link){
            activity.showShareLinkDialog(true, false);
        }
        // Returns false for every item, including items that matched a branch.
        return false;
    }
}
