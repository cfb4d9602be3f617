/*
 * Binds a RecyclerView of shared entries, each either a category or a file, taken from the first
 * ApiResponse in items. onCreateViewHolder inflates the grid or list layout once per holder.
 * onBindViewHolder fetches the entry at each position through TextHelpers.getNestedItemFromGroup,
 * fills in text and icon, and attaches click, more-option and long-click listeners that differ by
 * branch. The caller's selectionStates list decides per position whether the selected or
 * unselected frame shows. getItemCount reads the same nested list, so counts and lookups stay in
 * step.
 */
package app.share.sharedwithme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import app.drive.model.files.ApiResponse;
import app.drive.model.files.FileItem;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.network.ApiClient;

public class SharedFilesAdapter extends RecyclerView.Adapter {
    /**
     * Only element 0 is read, for the count and for every row, so the list must hold at least one
     * response or counting and binding throw.
     */
    public List<ApiResponse> items;
    public AdapterListener listener;
    public AppUtils fileTypeHelper;
    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    public boolean isGridView;
    /**
     * Holds one map per position, whose "SELECTED" value is compared with "true" ignoring case. An
     * empty list means no selection is active. The constructor keeps the caller's list itself, so
     * the caller's edits show on the next bind.
     */
    public ArrayList<HashMap<String,String>> selectionStates;


    public SharedFilesAdapter(ArrayList<HashMap<String,String>> selectionslist,List<ApiResponse> items, AdapterListener listener, AppUtils fileTypeHelper, boolean isGridView) {
        this.items = items;
        this.listener = listener;
        this.fileTypeHelper = fileTypeHelper;
        this.isGridView = isGridView;
        this.selectionStates = selectionslist;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = isGridView ? R.layout.shared_with_me_grid : R.layout.shared_with_me_list;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new SharedSubFolderViewHolder(view);

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SharedSubFolderViewHolder viewhodler = (SharedSubFolderViewHolder) holder;
        // Entries whose type equals "category" in any case take the category branch, and every
        // other type is bound as a file. getType() must not return null here.
        if (((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getType().equalsIgnoreCase("category")) {

            viewhodler.nameText.setText(((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getCategoryName());
            viewhodler.thumbnail.setImageResource(R.drawable.category);
            // INVISIBLE rather than GONE keeps the size field's space in the layout.
            viewhodler.fileSizeText.setVisibility(View.INVISIBLE);
            // The count becomes a string and is compared as text. A count of 0 shows the no-files
            // label and 1 builds from "1 ". Any other number, say 5, builds from "5" and " ", and
            // appendSummaryText finishes both built texts.
            String count = ""+((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getFileCount();
            if (count.equalsIgnoreCase("0")) {
                count=ApiClient.getStrings(fileTypeHelper).getNoFiles();
            } else {
                if (count.equalsIgnoreCase("1")) {
                    count = TextHelpers.appendSummaryText(fileTypeHelper, (TextHelpers.newBuilderWith("1 ")));
                } else {
                    count = TextHelpers.appendSummaryText(fileTypeHelper, TextHelpers.newBuilderWithPair(count, " "));
                }
            }
            viewhodler.fileCountText.setText(count);

            // Category rows get these three listener types, and file rows get a different set
            // below. They are set on every bind because holders are recycled across positions and
            // must hold the current position.
            viewhodler.itemView.setOnClickListener(new SharedWithMeItemClick(this, position, viewhodler));
            viewhodler.moreOptionIcon.setOnClickListener(new SharedWithMeFolderMoreClick(this, position, viewhodler));
            viewhodler.itemView.setOnLongClickListener(new SharedWithMeFolderLongClick(this, position, viewhodler));

            // Hidden explicitly because a recycled holder may still show the dot from a file row.
            viewhodler.versionDotImg.setVisibility(View.GONE);
            viewhodler.uploadedByText.setText(fileTypeHelper.formatDateWithTimezone(((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getCreatedAt()));


        } else {
            // A non-null version name shows the dot, and anything else hides it, so recycled
            // holders never keep a stale dot.
            if(((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getVersionName() !=null){
                viewhodler.versionDotImg.setVisibility(View.VISIBLE);

            }
            else {
                viewhodler.versionDotImg.setVisibility(View.GONE);
            }

            // A file with no file name falls back to its version name. If both are null, the name
            // shows empty.
            String fileName = ((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getFileName();
            if (((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getFileName() == null && ((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getVersionName() != null) {
                fileName = ((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getVersionName();
            }
            viewhodler.fileSizeText.setVisibility(View.INVISIBLE);
            viewhodler.fileCountText.setVisibility(View.VISIBLE);
            // Shows the formatted size of the first attached file, so getFiles() must hold at
            // least one entry.
            viewhodler.fileCountText.setText(fileTypeHelper.formatFileSize(((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getFiles().get(0).getFileSize()));
            viewhodler.nameText.setText(fileName);
            viewhodler.nameText.setSelected(true);
            viewhodler.uploadedByText.setText(fileTypeHelper.formatDateWithTimezone(((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getCreatedAt()));

            String extension = ((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getFiles().get(0).getFileType();
            String mimeType = ((FileItem) TextHelpers.getNestedItemFromGroup(items.get(0),position)).getFiles().get(0).getMimetype();

            // The checks run in order and the first match wins. The spreadsheet, word and
            // presentation checks also match on Google Apps mime types, so an entry whose
            // extension matches no helper but whose mime type is
            // application/vnd.google-apps.document gets the doc icon. mimeType must be non-null
            // once those checks are reached.
            if (fileTypeHelper.isImageFileExtension(extension)) {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_image_file);
            } else if (fileTypeHelper.isPdfExtension(extension)) {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_pdf_file);
            } else if (fileTypeHelper.isVideoExtension(extension)) {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_video_file);
            } else if (fileTypeHelper.isAudioExtension(extension)) {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_audio_file);
            } else if (fileTypeHelper.isSpreadsheetExtension(extension) || mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet")) {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_xls_file);
            } else if (fileTypeHelper.isWordExtension(extension) || mimeType.equalsIgnoreCase("application/vnd.google-apps.document")) {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_doc_file);
            } else if (fileTypeHelper.isPresentationExtension(extension) || mimeType.equalsIgnoreCase("application/vnd.google-apps.presentation")) {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_ppt_file);
            } else if (fileTypeHelper.isTextExtension(extension)) {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_txt_file);
            } else {
                viewhodler.thumbnail.setImageResource(R.drawable.ic_file);
            }

        // File rows get the file-specific click, more-option and long-click listeners, which
        // replace whatever the recycled holder carried.
        viewhodler.itemView.setOnClickListener(new SharedSubFolderClickListener(this, position, viewhodler));
        viewhodler.moreOptionIcon.setOnClickListener(new SharedWithMeFileMoreClick(this, position, viewhodler));
        viewhodler.itemView.setOnLongClickListener(new SharedWithMeItemLongClick(this, position, viewhodler));
        }


        // Show the selected or unselected frame while a selection is active
        if (selectionStates.size() > 0) {
            // While a selection is active, every position needs an entry with a "SELECTED" key, or
            // this throws. With the list empty, the frames show unselected.
            if (selectionStates.get(position).get("SELECTED").equalsIgnoreCase("true")) {
                viewhodler.unselectedFrame.setVisibility(View.GONE);
                viewhodler.selectedFrame.setVisibility(View.VISIBLE);
            } else {
                viewhodler.unselectedFrame.setVisibility(View.VISIBLE);
                viewhodler.selectedFrame.setVisibility(View.GONE);
            }
        } else {
            viewhodler.unselectedFrame.setVisibility(View.VISIBLE);
            viewhodler.selectedFrame.setVisibility(View.GONE);
        }


        // Pop-in animation from the item's centre
        final View itemView = viewhodler.itemView;
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.0f, 1.0f,
                0.0f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Runs on every bind, so rows scrolled back into view replay the pop-in.
        scaleAnimation.setDuration(300);
        itemView.startAnimation(scaleAnimation);


    }

    @Override
    public int getItemCount() {
        // Must count the same nested list that getNestedItemFromGroup indexes. A non-empty
        // selectionStates needs at least this many entries.
        return items.get(0).getData().getResponse().getItems().size();
    }
    public interface AdapterListener {

    }
    /**
     * Looks each view up once per holder. Both the grid and list layouts must contain all nine
     * ids, because onBindViewHolder uses every field without a null check.
     */
    public static class SharedSubFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView uploadedByText, fileSizeText, nameText, fileCountText;
        public ImageView thumbnail, moreOptionIcon,versionDotImg;
        public FrameLayout unselectedFrame, selectedFrame;


        public SharedSubFolderViewHolder(View itemView) {
            super(itemView);

            uploadedByText = itemView.findViewById(R.id.uploadedByText);
            fileSizeText = itemView.findViewById(R.id.fileSizeTextView);
            thumbnail = itemView.findViewById(R.id.mImageView);
            nameText = itemView.findViewById(R.id.nameTextView);
            fileCountText = itemView.findViewById(R.id.fileCountTextView);
            moreOptionIcon = itemView.findViewById(R.id.moreOptionIcon);
            unselectedFrame =  itemView.findViewById(R.id.unSelectedFrame);
            selectedFrame =   itemView.findViewById(R.id.selectedFrame);
            versionDotImg = itemView.findViewById(R.id.versionDotImg);

        }
    }
}
