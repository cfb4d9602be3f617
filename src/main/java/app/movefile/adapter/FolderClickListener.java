package app.movefile.adapter;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import app.helpers.TextHelpers;
import app.model.category.CategoryItem;

/**
 * Opens the tapped category row of CategoryAdapter inside MoveFileActivity.
 */
public final class FolderClickListener implements View.OnClickListener {
   public final CategoryAdapter adapter;
   public final int position;

   public FolderClickListener(CategoryAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      CategoryAdapter adapter = this.adapter;
      int position = this.position;
      CategoryAdapter.OnCategoryActionListener listener = adapter.listener;
      // The folder is read from the first response at the position captured at bind time.
      String folderId = ((CategoryItem) TextHelpers.getCategoryItemAt(adapter.items.get(0), position)).getId();
      String folderName = ((CategoryItem) TextHelpers.getCategoryItemAt(adapter.items.get(0), position)).getName();
      // The adapter's listener must be a MoveFileActivity, or this cast throws.
      MoveFileActivity activity = (MoveFileActivity) listener;
      // Navigation only happens while at least one file is selected. Otherwise the click does
      // nothing.
      if (activity.selectedFiles.size() >= 1) {
         activity.currentFolderId = folderId;
         activity.folderIds.add(folderId);
         activity.folderNames.add(folderName);
         activity.title.setText(folderName);
         activity.animationHelper.animate(activity.title, 10, R.anim.fadein);
         activity.setInsideFolder(true);
      }
   }
}
