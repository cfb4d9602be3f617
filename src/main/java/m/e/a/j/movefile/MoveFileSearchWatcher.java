/*
 * Filters the move screen's category list as the user types. It builds a new CategoryResponse of
 * the matching items and hands it to the search adapter. Matching is a case-insensitive substring
 * test on the category name. Clearing the text puts back the activity's full result. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package m.e.a.j.movefile;

import android.text.Editable;
import android.text.TextWatcher;

import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import java.util.ArrayList;

import app.category.model.CategoryItem;
import app.category.model.CategoryResponse;

public class MoveFileSearchWatcher implements TextWatcher {
    public final MoveFileActivity activity;

    public MoveFileSearchWatcher(MoveFileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // With no categories loaded, typing leaves the adapter's current data untouched.
            if (!activity.categoryResult.getCategories().isEmpty()) {
                CategoryResponse autocompleteResponse = new CategoryResponse();
                ArrayList<CategoryItem> autocompleteAdapterList = new ArrayList<>();
                for (int i = 0; i < activity.categoryResult.getCategories().size(); i++) {
                    // Both sides are lowercased, so "rep" matches "Monthly Reports" but not
                    // "Receipts".
                    if (activity.categoryResult.getCategories().get(i).getCategoryName().toLowerCase().contains(s.toString().toLowerCase())) {
                        // New items copy only name, id and default flag from the source.
                        CategoryItem autocompleteItem = new CategoryItem();
                        autocompleteItem.setCategoryName(activity.categoryResult.getCategories().get(i).getCategoryName());
                        autocompleteItem.setObjectId(activity.categoryResult.getCategories().get(i).getObjectId());
                        autocompleteItem.setDefaultOpts(activity.categoryResult.getCategories().get(i).getDefaultOpts());
                        autocompleteAdapterList.add(autocompleteItem);
                    }
                }
                // The adapter is refreshed once with all matches; text with no match shows an
                // empty list.
                autocompleteResponse.setCategories(autocompleteAdapterList);
                activity.searchAdapter.data = autocompleteResponse;
                activity.searchAdapter.notifyDataSetChanged();
            }

        } else {
            // The full result object itself is set back, rather than a filtered copy.
            activity.searchAdapter.data = activity.categoryResult;
            activity.searchAdapter.notifyDataSetChanged();
        }
    }
}
