/*
 * Retrofit callback that fills the home dashboard from a DashboardResponse. On success it stores
 * the body on the fragment, writes the file and folder count text, and picks a tree-count message
 * by comparing the parsed count with 0 and 1. It may also reveal the tree info image, then either
 * binds the news to a horizontal list or shows the no-news image. A 401 code or an "Unauthorized"
 * status message opens the fragment's info dialog instead.
 */
package app.ui.listeners2;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dashboard.DashboardResponse;
import app.ui.text.AppState;
import app.dashboard.adapter.NewsAdapter;
import app.helpers.TextHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class DashboardDataCallback implements Callback<DashboardResponse> {
   public final HomeDashboardFragment fragment;

   public DashboardDataCallback(HomeDashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
      if (response.isSuccessful()) {
         // The body is kept on the fragment because the news adapter below is built from the whole
         // response, not just the news list.
         this.fragment.userInfo = response.body();
         if (this.fragment.userInfo.getData() != null) {
            // The chained assignment also stores the text in AppState.fileCountText. With 2 files in
            // 1 folder it reads "2", the files label, "1", then the folders label.
            String countText = AppState.fileCountText = this.fragment.userInfo.getData().getFileCount() + " "
                  + ApiClient.getStrings(this.fragment.sessionManager).getFiles() + " "
                  + this.fragment.userInfo.getData().getFolderCount() + " "
                  + ApiClient.getStrings(this.fragment.sessionManager).getFolders();
            this.fragment.fileCountTextView.setText(countText);
            // Text that does not parse as a float makes Float.parseFloat throw, which ends this
            // method before any tree view or the news list is updated.
            float treeCount = Float.parseFloat(fragment.userInfo.getData().getActualTreeCount());
            String hintPrefix = ApiClient.getStrings(fragment.sessionManager).getTreeSaveMsgOne();
            String hintSuffix = ApiClient.getStrings(fragment.sessionManager).getTreeSaveMsgTwo();
            String fractionLabel = ApiClient.getStrings(fragment.sessionManager).getPartOfTree();
            String singularLabel = ApiClient.getStrings(fragment.sessionManager).getTree();
            String pluralLabel = ApiClient.getStrings(fragment.sessionManager).getTrees();
            // visibility values: 0 visible, 4 invisible, 8 gone
            if (treeCount <= 0.0F) {
               // A zero or negative count shows the no-trees text and hides the number label,
               // which keeps its space in the layout.
               fragment.treeContHintText.setText(ApiClient.getStrings(fragment.sessionManager).getNoTreesYet());
               fragment.treeCountLabel.setVisibility(View.INVISIBLE);
            } else if (treeCount < 1.0F) {
               // For a count of "0.5", the builder holds the prefix, " ", "0.5", " ", the
               // part-of-tree label and " ". appendAndSetText then receives it with hintSuffix and
               // the hint view.
               fragment.treeCountLabel.setVisibility(View.VISIBLE);
               fragment.treeCountLabel.setText(fragment.userInfo.getData().getActualTreeCount());
               TextHelpers.appendAndSetText(TextHelpers.newBuilderWithPair(hintPrefix, " ").append(fragment.userInfo.getData().getActualTreeCount()).append(" ").append(fractionLabel).append(" "), hintSuffix, fragment.treeContHintText);
            } else if (treeCount == 1.0F) {
               fragment.treeCountLabel.setVisibility(View.VISIBLE);
               fragment.treeCountLabel.setText(fragment.userInfo.getData().getActualTreeCount());
               fragment.treeContHintText.setText(TextHelpers.newBuilderWithPair(hintPrefix, " ").append(fragment.userInfo.getData().getActualTreeCount()).append(" ").append(singularLabel).append(" ").append(hintSuffix).toString());
            } else if (treeCount > 1.0F) {
               // Counts above 1 use the plural label. Every branch compares a float, so a parsed
               // NaN matches none of them and leaves both tree views unchanged.
               fragment.treeCountLabel.setVisibility(View.VISIBLE);
               fragment.treeCountLabel.setText(fragment.userInfo.getData().getActualTreeCount());
               fragment.treeContHintText.setText(TextHelpers.newBuilderWithPair(hintPrefix, " ").append(fragment.userInfo.getData().getActualTreeCount()).append(" ").append(pluralLabel).append(" ").append(hintSuffix).toString());
            }

            // The view is shown only when a target exists, is not "0", and differs in value from
            // treeCount, so a target of "5" matches 5.0. The view is never hidden here.
            if (fragment.userInfo.getData().getTrees() != null && !fragment.userInfo.getData().getTrees().equalsIgnoreCase("") && !fragment.userInfo.getData().getTrees().equalsIgnoreCase("0") && !sameCount(fragment.userInfo.getData().getTrees(), treeCount)) {
               fragment.actualTreeInfoImage.setVisibility(View.VISIBLE);
            }

            if (this.fragment.userInfo.getData().getNews() != null) {
               if (this.fragment.userInfo.getData().getNews().isEmpty()) {
                  // An empty news list shows the no-news image and returns, leaving the recycler
                  // view's visibility as it was.
                  this.fragment.noNewsImageView.setVisibility(View.VISIBLE);
                  return;
               }

               if (!fragment.userInfo.getData().getNews().isEmpty()) {
                  // The adapter gets the whole response and a HomeNewsListener; the list scrolls
                  // horizontally and is not reversed.
                  NewsAdapter adapter = new NewsAdapter(fragment.userInfo, fragment.sessionManager, new HomeNewsListener(fragment));
                  fragment.newsRecyclerView.setVisibility(View.VISIBLE);
                  fragment.noNewsImageView.setVisibility(View.GONE);
                  fragment.newsRecyclerView.setAdapter(adapter);
                  fragment.newsRecyclerView.setHasFixedSize(true);
                  fragment.newsRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
               }

               return;
            }
         }

         // Reached when the body has no data or its news field is null, so both cases show the
         // no-news image.
         this.fragment.noNewsImageView.setVisibility(View.VISIBLE);
      } else if (response.raw().code() == 401 || response.raw().message().equalsIgnoreCase("Unauthorized")) {
         HomeDashboardFragment.showInfoDialog(this.fragment);
      }
   }

   /**
    * Compares numerically first, so "5" and "5.0" both match 5.0F. Text that does not parse falls
    * back to a case-insensitive comparison with String.valueOf(count).
    */
   private static boolean sameCount(String target, float count) {
      try {
         return Float.parseFloat(target) == count;
      } catch (NumberFormatException e) {
         return target.equalsIgnoreCase(String.valueOf(count));
      }
   }

   @Override
   public void onFailure(Call<DashboardResponse> call, Throwable error) {
      error.getMessage();
   }
}
