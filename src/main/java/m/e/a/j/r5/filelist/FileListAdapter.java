/*
 * Shows the entries of the first FolderResponse in a RecyclerView, as grid or list items. Each
 * bind fetches the entry at the position through TextHelpers.getItemFromAdapterHolder and fills a
 * FileViewHolder in one of two ways, for Category entries or for files. Category rows send taps to
 * onItemClick, and send long presses and more-image clicks to onItemLongClick with isFile false.
 * File rows send taps to onMoreClick, and send long presses and more-image clicks to
 * onItemLongClick with isFile true.
 */
package m.e.a.j.r5.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import java.util.List;

import app.helpers.TextHelpers;
import m.e.a.h.i.i.folder.FolderEntry;
import m.e.a.h.i.i.folder.FolderResponse;
import app.helpers2.AppUtils;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppUtils helper;
    public final List<FolderResponse> items;
    public final FileListListener listener;
    /**
     * gridMode is read only in onCreateViewHolder, which ignores viewType. A change therefore
     * affects only rows inflated afterwards.
     */
    public boolean gridMode = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = gridMode
                ? R.layout.design_archived_folder_grid_item
                : R.layout.design_archived_folder_list_item;

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new FileViewHolder(view);
    }

    public FileListAdapter(List<FolderResponse> items, FileListListener listener, AppUtils helper, boolean gridMode) {
        this.items = items;
        this.listener = listener;
        this.helper = helper;
        this.gridMode = gridMode;
    }

    @Override
    public int getItemCount() {
        // The count is the size of the inner data list of the first response. items must therefore
        // hold at least one response, and later responses are never counted.
        return items.get(0).getData().getData().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderParam, int position) {
        FileViewHolder holder = (FileViewHolder) viewHolderParam;

        // An entry is a Category when its type equals "Category" ignoring case; any other type is
        // treated as a file.
        if (((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getType().equalsIgnoreCase("Category")) {
            holder.nameText.setText(((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getCategoryName());
            StringBuilder builder = new StringBuilder()
                    .append(((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getFileCount())
                    .append(" ");
            String says = TextHelpers.appendSummaryText(helper, builder);
            holder.fileFolderCountText.setText(says);
            // INVISIBLE rather than GONE keeps the size view's space in the row layout.
            holder.sizeText.setVisibility(View.INVISIBLE);
            holder.fileTypeImage.setImageResource(R.drawable.category);
            holder.itemView.setOnClickListener(new FolderItemClick(this, position));
            holder.itemView.setOnLongClickListener(new FileItemLongClick(this, position, holder));
            holder.moreImage.setOnClickListener(new FileMoreClick(this, position));
            holder.createdAtText.setText(helper.formatDateWithTimezone(((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getCreatedAt()));

        } else if (!((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getType().equalsIgnoreCase("Category")) {

            holder.createdAtText.setText(helper.formatDateWithTimezone(((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getCreatedAt()));
            holder.nameText.setText(((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getFileName());
            // Holders are recycled, so a category's count or a hidden size view left from an
            // earlier bind is cleared or shown again here.
            holder.fileFolderCountText.setText("");
            holder.sizeText.setVisibility(View.VISIBLE);
            // Size, extension and MIME type come from the first element of getFile, so a file
            // entry must carry at least one file.
            holder.sizeText.setText("" + helper.formatFileSize(
                    ((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getFile().get(0).getFileSize()));

            String extension = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getFile().get(0).getFileType();
            String mime = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(items.get(0), position)).getFile().get(0).getMimetype();

            // The icon comes from the first test that matches, in this order. The Google Docs,
            // Sheets and Slides MIME types pick the word, spreadsheet or presentation icon only
            // when no earlier extension test matched.
            if (helper.isImageFileExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_image_file);
            } else if (helper.isPdfExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_pdf_new);
            } else if (helper.isVideoExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_video_file);
            } else if (helper.isAudioExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_audio_file);
            } else if (helper.isSpreadsheetExtension(extension) || mime.equalsIgnoreCase("application/vnd.google-apps.spreadsheet")) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_xls_new);
            } else if (helper.isWordExtension(extension) || mime.equalsIgnoreCase("application/vnd.google-apps.document")) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_docx);
            } else if (helper.isPresentationExtension(extension) || mime.equalsIgnoreCase("application/vnd.google-apps.presentation")) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_ppt_new);
            } else if (helper.isTextExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_txt_file);
            } else {
                holder.fileTypeImage.setImageResource(R.drawable.ic_file);
            }

            holder.itemView.setOnClickListener(new FolderMoreClick(this, position));
            holder.itemView.setOnLongClickListener(new FileItemSelectLongClick(this, position, holder));
            holder.moreImage.setOnClickListener(new FileItemClick(this, position));
        }
        // The scale runs from 0 to 1 on both axes around the row's centre (pivot 0.5 of its own
        // size) over 300 ms. It restarts on every bind, including the rebind of a recycled row.
        Animation animation = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        holder.itemView.startAnimation(animation);
    }


    /**
     * Holds the six views that both layouts must provide under the same IDs, since one holder type
     * serves grid rows and list rows.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView fileFolderCountText, nameText, sizeText, createdAtText;
        public ImageView fileTypeImage, moreImage;

        public FileViewHolder(View itemView) {

            super(itemView);
            fileTypeImage = itemView.findViewById(R.id.fileTypeImageView);
            moreImage = itemView.findViewById(R.id.moreImageView);
            nameText = itemView.findViewById(R.id.fileNameTextView);
            sizeText = itemView.findViewById(R.id.sizeTextView);
            createdAtText = itemView.findViewById(R.id.createdAtTextView);
            fileFolderCountText = itemView.findViewById(R.id.fileFolderCountTextView);
        }
    }

    // ===========================
    // LISTENER INTERFACE
    // ===========================
    public interface FileListListener {
        void onItemClick(int position, View view);

        /**
         * isFile is false for Category rows and true for file rows. anchorView is the more image
         * in every caller.
         */
        void onItemLongClick(int position, boolean isFile, View anchorView);

        void onMoreClick(int position, View anchorView);
    }
}
