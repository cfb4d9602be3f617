/*
 * Handles a tap on a CategoryAdapter row by moving MoveFileActivity into that folder. It reads the
 * folder id and name at the stored position from the adapter's first response. It then casts
 * adapter.listener to MoveFileActivity, records the folder in the activity's id and name paths,
 * updates the title and reloads the sub folders.
 */
package app.movefile.adapter;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import app.helpers.TextHelpers;
import app.model.category.CategoryItem;

public final class FolderClickListener implements View.OnClickListener {
   public final CategoryAdapter adapter;
   public final int position;

   public FolderClickListener(CategoryAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      CategoryAdapter.OnCategoryActionListener listener = adapter.listener;
      String folderId = ((CategoryItem) TextHelpers.getCategoryItemAt(adapter.items.get(0), position)).getId();
      String folderName = ((CategoryItem) TextHelpers.getCategoryItemAt(adapter.items.get(0), position)).getCategoryName();
      // Throws ClassCastException if the adapter was built with a listener that is not
      // MoveFileActivity.
      MoveFileActivity activity = (MoveFileActivity) listener;
      // Navigation only happens once the sub folder listing has loaded. Otherwise the click does
      // nothing.
      if (activity.subFolders.size() >= 1) {
         // The id and name are appended together, so both paths keep the same length and order.
         activity.categoryId = folderId;
         activity.categoryIdPath.add(folderId);
         activity.categoryNamePath.add(folderName);
         activity.title.setText(folderName);
         activity.uiHelper.hideViewThenRun(activity.title, 10, R.anim.fadein);
         activity.loadSubFolders(true);
      }
   }
}
