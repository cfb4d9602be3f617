package app.movefile.adapter;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import app.helpers.TextHelpers;
import app.model.recent.RecentFileItem;

/**
 * Opens the tapped folder row of MoveFileAdapter inside MoveFileActivity.
 */
public final class MoveListClickListener implements View.OnClickListener {
   public final MoveFileAdapter adapter;
   public final int position;

   public MoveListClickListener(MoveFileAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      MoveFileAdapter.OnMoveFileActionListener listener = adapter.listener;
      String folderId = ((RecentFileItem) TextHelpers.getRecentFileItemAt(adapter.items.get(0), position)).getId();
      String folderName = ((RecentFileItem) TextHelpers.getRecentFileItemAt(adapter.items.get(0), position)).getCategoryName();
      // The adapter's listener must be a MoveFileActivity, or this cast throws.
      MoveFileActivity activity = (MoveFileActivity) listener;
      // Until the root listing has loaded, the tap is ignored.
      if (activity.folders.size() >= 1) {
         activity.categoryId = folderId;
         // The search categories are loaded and the move action enabled before its id and name
         // are appended. categoryIdPath and categoryNamePath always grow together, so one index
         // refers to the same folder in both.
         activity.loadCategories(folderId);
         activity.title.setText(folderName);
         activity.moveText.setTextColor(activity.getResources().getColor(R.color.white));
         activity.moveText.setEnabled(true);
         activity.categoryIdPath.add(folderId);
         activity.categoryNamePath.add(folderName);
         activity.loadSubFolders(true);
      }
   }
}
