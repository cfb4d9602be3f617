/*
 * Handles a tap on a DocumentCategoryAdapter row. It switches MoveFileActivity to its sub folder
 * list, hides the main and search lists and the search area, and shows the header. It then makes
 * the tapped category current, loads its categories, enables the move action, appends the folder
 * to both paths and reloads the sub folders. The activity is reached through the activity field of
 * the adapter's MoveFileAdapterListener.
 */
package app.movefile.adapter;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import m.e.a.j.movefile.MoveFileAdapterListener;

public final class SubFolderClickListener implements View.OnClickListener {
   public final DocumentCategoryAdapter adapter;
   public final int position;

   public SubFolderClickListener(DocumentCategoryAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      DocumentCategoryAdapter.OnDocumentCategoryListener listener = adapter.listener;
      // The category's object id, not its name, becomes the folder id.
      String folderId = adapter.data.getCategories().get(position).getObjectId();
      String folderName = adapter.data.getCategories().get(position).getCategoryName();
      // Throws ClassCastException if the adapter's listener is not a MoveFileAdapterListener.
      MoveFileActivity activity = ((MoveFileAdapterListener) listener).activity;
      // Afterwards only the sub folder list and the header of these views are visible.
      activity.mRecyclerView.setVisibility(View.GONE);
      activity.mSubFolderRecyclerView.setVisibility(View.VISIBLE);
      activity.mSearchRecyclerView.setVisibility(View.GONE);
      activity.header.setVisibility(View.VISIBLE);
      activity.searchArea.setVisibility(View.GONE);
      // Unlike the other folder listeners, this runs without checking that a listing is loaded.
      activity.categoryId = folderId;
      activity.loadCategories(folderId);
      activity.title.setText(folderName);
      activity.moveText.setTextColor(activity.getResources().getColor(R.color.white));
      activity.moveText.setEnabled(true);
      // The id and name are appended together, so one index refers to the same folder in both
      // paths.
      activity.categoryIdPath.add(folderId);
      activity.categoryNamePath.add(folderName);
      activity.loadSubFolders(true);
   }
}
