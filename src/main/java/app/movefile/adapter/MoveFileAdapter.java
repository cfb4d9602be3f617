/*
 * Lists only the entries typed "Category" from the first recent file response, as list or grid
 * rows. Each row shows a name, a folder and file count line and an icon. A tap runs
 * MoveListClickListener with this adapter and the position. getItemCount counts matching entries,
 * and binding looks entries up by position through TextHelpers.getRecentFileItemAt on
 * items.get(0).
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

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;

import java.util.List;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.model.recent.RecentFileItem;
import app.model.recent.RecentFileResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class MoveFileAdapter extends RecyclerView.Adapter<MoveFileAdapter.MoveFileViewHolder> {
    /**
     * Only element 0 is read, so the list must hold at least one response.
     */
    public List<RecentFileResponse> items;
    public AppUtils session;
    public OnMoveFileActionListener listener;
    /**
     * When true, rows use the grid layout. Otherwise they use the list layout.
     */
    public boolean gridMode;

    public MoveFileAdapter(List<RecentFileResponse> items, OnMoveFileActionListener listener, AppUtils session, boolean gridMode) {
        this.items = items;
        this.listener = listener;
        this.session = session;
        this.gridMode = gridMode;
    }

    @NonNull
    @Override
    public MoveFileAdapter.MoveFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.design_move_file_list_item;

        if (this.gridMode)
        {
            layoutId = R.layout.design_move_file_grid_item;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MoveFileAdapter.MoveFileViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MoveFileViewHolder holder, int position) {

        // Non-category rows leave status unused, and none of their views are set here.
        String status = "";

        //values
        if (((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),position)).getType().equalsIgnoreCase("Category"))
        {
            //is category
            String name = ((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),position)).getCategoryName();
            holder.nameText.setText(name);
            // A file count of 0 and a folder count of 0 both become the text "0", and so on.
            String posItems = ""+((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),position)).getFileCount();
            String posFolders = ""+((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),position)).getFolderCount();

            // Counts are compared as text, and an empty folder shows the empty text from the
            // string set for session.
            if (posItems.equalsIgnoreCase("0") && posFolders.equalsIgnoreCase("0"))
            {
                status = ApiClient.getStrings(session).getFolderEmpty();
            }else {
                if (posItems.equalsIgnoreCase("1") && posFolders.equalsIgnoreCase("1"))
                {
                    // Exactly one folder and one file use this fixed text.
                    status = "1 Folder \u2022  1 File";
                }else {
                    // 3 folders and 4 files give "3 Folder • 4 File". Unlike CategoryAdapter,
                    // there is no compact variant.
                    status =TextHelpers.concatFourStrings(posFolders," Folder \u2022 ",posItems," File");
                }
            }

            holder.sizeText.setText(status);

            // The listener keeps the adapter and position so it can re-read the folder when
            // tapped.
            holder.itemView.setOnClickListener(new MoveListClickListener(this,position));

            // Only default entries with a non-empty icon URL load a remote icon. Non-default
            // entries always get the static category drawable. An icon load still pending for
            // a recycled row is cleared first.
            Glide.with(BaseApp.currentActivity).clear(holder.icon);
            if (((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),position)).getDefaultOptions()==1)
            {
                if (((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),position)).getIcon()!=null && !((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),position)).getIcon().equalsIgnoreCase(""))
                {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(BaseApp.currentActivity)
                            .load(((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),position)).getIcon())
                            .error(R.drawable.category))
                            .placeholder(R.drawable.category))
                            .into(holder.icon);
                }else {
                    // A default entry with a null or empty icon URL uses the static drawable
                    // instead of a request.
                    holder.icon.setImageResource(R.drawable.category);
                }
            }else {
                holder.icon.setImageResource(R.drawable.category);
            }

        }



        //scale animation
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        // The row grows over 300 ms around a pivot set by the parent's size.
        scale.setDuration(300);
        holder.itemView.startAnimation(scale);
    }


    @Override
    public int getItemCount() {
        int count = 0;
        // Counts entries typed "Category" ignoring case. Five items of which three are categories
        // give 3. An empty list gives 0, and a null type throws.
        for(int i = 0; i< items.get(0).getData().getItems().size(); i++)
        {
            if (((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0),i)).getType().equalsIgnoreCase("Category"))
            {
                count++;
            }
        }

        return  count;
    }

    /**
     * Holds the icon and two text views used by binding.
     */
    public static class MoveFileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText,sizeText;

        public MoveFileViewHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.fileTypeImage);
            this.nameText = itemView.findViewById(R.id.nameTextView);
            this.sizeText = itemView.findViewById(R.id.sizeText);
            ImageView moreButton = itemView.findViewById(R.id.moreImageView);
        }
    }

    /**
     * Declares no methods. MoveListClickListener casts this object to MoveFileActivity.
     */
    public interface OnMoveFileActionListener {

    }
}
