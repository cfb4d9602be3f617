/*
 * Shows folder entries from the first response in items as grid or list rows. The compact flag
 * picks the layout and shortens the count text. Rows whose type is "Category" get a name, a folder
 * and file count line, the category icon and a click that opens the folder through
 * FolderClickListener. Every lookup goes through items.get(0), so items must hold at least one
 * response.
 */
package app.movefile.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import java.util.List;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.model.category.CategoryItem;
import app.model.category.CategoryResponse;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Only element 0 is read, both for binding and for counting.
     */
    public List<CategoryResponse> items;
    public final AppUtils session;
    public final OnCategoryActionListener listener;
    /**
     * When true, rows use design_category_item and the count text drops the separator before the
     * file count. When false, rows use design_category_item_list.
     */
    public boolean compact;

    public CategoryAdapter(List<CategoryResponse> items, OnCategoryActionListener listener, boolean compact,AppUtils session) {
        this.items = items;
        this.listener = listener;
        this.compact = compact;
        this.session = session;
    }

    @NonNull
    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.design_category_item;

        if (!this.compact)
        {
            layoutId = R.layout.design_category_item_list;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CategoryAdapter.CategoryViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.CategoryViewHolder holder, int position) {
        // Only rows typed "Category" (compared ignoring case) are filled in. A null type throws
        // here.
        String status = "";

        //values
        if (((CategoryItem) TextHelpers.getCategoryItemAt(items.get(0),position)).getType().equalsIgnoreCase("Category"))
        {
            //is category
            holder.nameText.setText(((CategoryItem) TextHelpers.getCategoryItemAt(items.get(0),position)).getCategoryName());
            // The counts are turned into strings and compared as text against "0" and "1".
            String posItems = ""+((CategoryItem) TextHelpers.getCategoryItemAt(items.get(0),position)).getFileCount();
            String posFolders = ""+((CategoryItem) TextHelpers.getCategoryItemAt(items.get(0),position)).getFolderCount();

            // An empty folder shows the empty text from the string set for session.
            if (posItems.equalsIgnoreCase("0") && posFolders.equalsIgnoreCase("0"))
            {
                status = ApiClient.getStrings(session).getFolderEmpty();
            }else {
                if (posItems.equalsIgnoreCase("1") && posFolders.equalsIgnoreCase("1"))
                {
                    // A fixed string is used for exactly one folder and one file.
                    status = "1 Folder \u2022  1 File";
                }else {
                    String folderText = " Folder \u2022 ";
                    if (compact)
                    {
                        folderText = " Folder";
                    }

                    // The folder count, folderText, the file count and " File" are passed in that
                    // order. In non-compact mode, 2 folders and 5 files give "2 Folder • 5 File".
                    status = TextHelpers.appendThreeStringsAndReturn(TextHelpers.newBuilderWith(posFolders),folderText,posItems," File");
                }
            }

            holder.sizeText.setText(status);
            holder.icon.setImageResource(R.drawable.category);


            // The listener keeps the adapter and the position so it can look the folder up again
            // when tapped.
            holder.itemView.setOnClickListener(new FolderClickListener(this,position));
            // INVISIBLE keeps the button's space in the layout. The no-op listener replaces any
            // listener left on a recycled holder.
            holder.moreButton.setVisibility(View.INVISIBLE);
            holder.moreButton.setOnClickListener(NoOpClickListener.INSTANCE);

        }


        //scale animation
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Rows grow from their own centre over 300 ms on every bind.
        scale.setDuration(300);
        holder.itemView.startAnimation(scale);
    }

    @Override
    public int getItemCount() {
        // The count comes from the nested data list of the first response and is recomputed on
        // each call.
        return items.get(0).getData().getResponse().getData().size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon,moreButton;
        public TextView nameText,sizeText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.fileTypeImage);
            this.nameText = itemView.findViewById(R.id.fileNameText);
            this.sizeText = itemView.findViewById(R.id.sizeText);
            this.moreButton = itemView.findViewById(R.id.fileMoreButton);
        }
    }

    /**
     * FolderClickListener casts this object to MoveFileActivity, so the caller must pass that
     * activity.
     */
    public interface OnCategoryActionListener {

    }
}
