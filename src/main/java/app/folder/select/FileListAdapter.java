/*
 * RecyclerView adapter that inflates one row per ItemUpdateResponse, shows its username, and sets
 * the share, download and edit icons from the FilePermission at the same position. Each bind plays
 * a scale-in animation and attaches fresh click listeners that receive the adapter, the position
 * and the holder. Icon state comes from the per-row permission values, while visibility is decided
 * by ownerMode and the adapter-wide share and download flags. Both lists are read by the same
 * index, so permissions must be at least as long as items.
 */
package app.folder.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.model.FilePermission;
import app.helpers2.AppUtils;

import com.welnolia.banjiapp.R;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ItemUpdateResponse> items;
    public ActionListener listener;
    public boolean readOnly;
    public boolean ownerMode;
    public boolean shareEnabled;
    public boolean downloadEnabled;

    public List<FilePermission> permissions;

    /**
     * ownerMode comes first and readOnly last. Since both are booleans, swapping them
     * at a call site still compiles.
     */
    public FileListAdapter(boolean ownerMode,
                           boolean share, boolean download, List<ItemUpdateResponse> itms, AppUtils appUtils,
                           List<FilePermission> permi, boolean readOnly, ActionListener listener) {
        this.items = itms;
        this.listener = listener;
        permissions = permi;
        this.readOnly = readOnly;
        this.ownerMode = ownerMode;
        shareEnabled = share;
        downloadEnabled = download;
    }

    public interface ActionListener {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_layout whatever the viewType, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;

        itemHolder.nameView.setSelected(true);
        itemHolder.nameView.setText(items.get(position).getData().getUsername());
        // Scales the row from zero to full size about a pivot at half the parent's width and
        // height, over 200 ms. This runs on every bind, so recycled rows animate again while
        // scrolling.
        ScaleAnimation slideUpAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        slideUpAnimation.setDuration(200);
        itemHolder.itemView.startAnimation(slideUpAnimation);

        // The ownerMode block further down sets shareView and editorView in both of its branches,
        // so their final visibility comes from there, not from this block.
        if (!readOnly) {
            itemHolder.shareView.setVisibility(View.VISIBLE);
            itemHolder.editorView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.shareView.setVisibility(View.GONE);
            itemHolder.editorView.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on each bind and capture this position, so a recycled holder never
        // keeps the previous row's position.
        itemHolder.shareView.setOnClickListener(new ShareToggleListener(this, position, itemHolder));
        itemHolder.downloadView.setOnClickListener(new DownloadToggleListener(this, position, itemHolder));
        itemHolder.editorView.setOnClickListener(new StarToggleListener(this, position, itemHolder));
        itemHolder.deleteView.setOnClickListener(new DeleteListener(this, position, itemHolder));

        // getDownloadable returns a Long, so this comparison unboxes it. A permission whose key
        // was missing from the JSON holds null and throws NullPointerException here; the same
        // holds for shareable and editable below.
        if (permissions.get(position).getDownloadable() == 1) {
            itemHolder.downloadView.setSelected(true);
            // Colours come from the static AppUtils.appContext, not from the row's own view context.
            itemHolder.downloadView.setColorFilter(AppUtils.appContext.getColor(R.color.appThemeColor));
            itemHolder.downloadView.setImageResource(R.drawable.ic_cloud_download_fill);
        } else {
            itemHolder.downloadView.setSelected(false);
            itemHolder.downloadView.setColorFilter(AppUtils.appContext.getColor(R.color.gray));
            itemHolder.downloadView.setImageResource(R.drawable.ic_cloud_download_outline);
        }

        if (permissions.get(position).getShareable() == 1) {
            itemHolder.shareView.setSelected(true);
            itemHolder.shareView.setColorFilter(AppUtils.appContext.getColor(R.color.appThemeColor));
            itemHolder.shareView.setImageResource(R.drawable.ic_share_fill);

        } else {
            itemHolder.shareView.setSelected(false);
            itemHolder.shareView.setColorFilter(AppUtils.appContext.getColor(R.color.gray));
            itemHolder.shareView.setImageResource(R.drawable.ic_share);
        }

        // Edit only changes selection and tint; unlike download and share, its image resource
        // stays as the layout defines it.
        if (permissions.get(position).getEditable() == 1) {
            itemHolder.editorView.setSelected(true);
            itemHolder.editorView.setColorFilter(AppUtils.appContext.getColor(R.color.appThemeColor));

        } else {
            itemHolder.editorView.setSelected(false);
            itemHolder.editorView.setColorFilter(AppUtils.appContext.getColor(R.color.gray));
        }

        // The owner sees every action; others only the actions they were granted
        if (ownerMode) {
            itemHolder.editorView.setVisibility(View.VISIBLE);
            itemHolder.shareView.setVisibility(View.VISIBLE);
            itemHolder.downloadView.setVisibility(View.VISIBLE);
        } else {
            // For non-owners the edit icon is always hidden, and share and download follow the
            // adapter-wide flags rather than the per-row permission values used for their icons.
            itemHolder.editorView.setVisibility(View.GONE);
            itemHolder.shareView.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
            itemHolder.downloadView.setVisibility(downloadEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the five views once per inflated row. An id absent from item_layout leaves its
     * field null, and the bind fails on first use.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView shareView;
        public ImageView downloadView;
        public ImageView deleteView;
        public ImageView editorView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text);
            shareView = itemView.findViewById(R.id.shareImg);
            downloadView = itemView.findViewById(R.id.downloadImg);
            deleteView = itemView.findViewById(R.id.delete);
            editorView = itemView.findViewById(R.id.editorImg);
        }
    }
}
