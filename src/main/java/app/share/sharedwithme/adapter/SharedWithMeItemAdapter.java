/*
 * Binds a RecyclerView of shared categories and files taken from the first FileListEnvelope in
 * items, in a grid or list layout chosen once per holder. onBindViewHolder reads each entry
 * through TextHelpers.getFilterItemAt, clears any Glide load left on the recycled thumbnail, and
 * fills in name, count or size, date and icon. Categories may also load a remote icon through
 * Glide. Unlike SharedFilesAdapter, every row gets the same three listener types whatever its
 * kind. The caller's selectionStates list decides which selection frame shows, and getItemCount
 * counts the list that the lookup indexes.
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

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;

import app.filter.list.FileItem;
import app.filter.list.FileListEnvelope;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.network.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class SharedWithMeItemAdapter extends RecyclerView.Adapter {
    /**
     * Only element 0 is read, so the list must hold at least one envelope for counting and
     * binding.
     */
    public List<FileListEnvelope> items;
    public AppUtils fileTypeHelper;
    public ItemActionListener actionListener;
    /**
     * Read only in onCreateViewHolder, so a change affects only holders created afterwards.
     */
    public boolean isGridView;
    /**
     * Holds one map per position, whose "SELECTED" value is compared with "true" ignoring case. An
     * empty list means no selection is active. The caller's list is kept as is, so its edits show
     * on the next bind.
     */
    public ArrayList<HashMap<String,String>> selectionStates;

    public SharedWithMeItemAdapter(ArrayList<HashMap<String,String>> selectionslist,List<FileListEnvelope> items, AppUtils fileTypeHelper, ItemActionListener actionListener , boolean isGridView) {
        this.items = items;
        this.fileTypeHelper = fileTypeHelper;
        this.actionListener = actionListener;
        this.isGridView = isGridView;
        this.selectionStates = selectionslist;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = isGridView ? R.layout.shared_with_me_grid : R.layout.shared_with_me_list;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewhodler = (ItemViewHolder) holder;
        // Set before the branch, so category and file rows both get it.
        viewhodler.nameText.setSelected(true);
        // "Category" is matched ignoring case, and every other type is bound as a file. getType()
        // must not return null.
        if (((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getType().equalsIgnoreCase("Category")) {

            String categoryName=((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getCategoryName();
            // Cancels any Glide request still aimed at this recycled thumbnail, so an image from
            // an earlier bind cannot land after the icon below is set. Uses
            // BaseApp.currentActivity as the Glide context, so that must be set.
            Glide.with(BaseApp.currentActivity).clear(viewhodler.thumbnail);
            viewhodler.thumbnail.setImageResource(R.drawable.category);
            viewhodler.nameText.setText(categoryName);
            viewhodler.fileSizeText.setVisibility(View.INVISIBLE);

            // The count is compared as text. A count of 0 shows the no-files label and 1 builds
            // from "1 ". A count of 12 builds from "12" and " " before appendSummaryText finishes
            // it.
            String count = ""+((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getFileCount();
            if (count.equalsIgnoreCase("0")) {
                count=ApiClient.getStrings(fileTypeHelper).getNoFiles();
            } else {
                if (count.equalsIgnoreCase("1")) {
                    count = TextHelpers.appendSummaryText(fileTypeHelper,(TextHelpers.newBuilderWith("1 ")));
                } else {
                    count = TextHelpers.appendSummaryText(fileTypeHelper, TextHelpers.newBuilderWithPair(count," "));

                }
            }
            viewhodler.fileCountText.setText(count);
            // With defaultOpts 1 and a non-empty icon URL, Glide loads the URL and shows the
            // category drawable while loading and on error. With defaultOpts 1 but a null or empty
            // icon, the drawable set above stays. Any other value sets the category drawable
            // again.
            if (((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getDefaultOpts() == 1) {
                if (((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getIcon() != null && !((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getIcon().equalsIgnoreCase("")) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(BaseApp.currentActivity)
                            .load(((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getIcon())
                            .error(R.drawable.category))
                            .placeholder(R.drawable.category))
                            .into(viewhodler.thumbnail);
                }
            } else {
                viewhodler.thumbnail.setImageResource(R.drawable.category);
            }

            // Hidden explicitly because a recycled holder may still show the dot from a file row.
            viewhodler.versionDotImg.setVisibility(View.GONE);
            viewhodler.uploadedByText.setText(fileTypeHelper.formatDateWithTimezone(((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getCreatedAt()));

        } else {
            // Cleared here too, since the holder may last have shown a category icon loading
            // through Glide.
            Glide.with(BaseApp.currentActivity).clear(viewhodler.thumbnail);
            viewhodler.fileSizeText.setVisibility(View.INVISIBLE);
            viewhodler.fileCountText.setVisibility(View.VISIBLE);
            // Shows the first attached file's formatted size, so getFiles() must hold at least one
            // entry. fileSizeText stays INVISIBLE and keeps its space.
            viewhodler.fileCountText.setText( fileTypeHelper.formatFileSize(((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getFiles().get(0).getFileSize()));

            // A non-null version name shows the dot. Otherwise the dot is hidden, so recycled
            // holders never keep a stale one.
            if(((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getVersionName() !=null){
                viewhodler.versionDotImg.setVisibility(View.VISIBLE);
            }
            else{
                viewhodler.versionDotImg.setVisibility(View.GONE);
            }
            // A file with no file name falls back to its version name, and the name shows empty
            // when both are null.
            String fileName = ((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getFileName();
            if (((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getFileName() == null && ((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getVersionName() != null) {
                fileName = ((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getVersionName();
            }
            viewhodler.nameText.setText(fileName);
            viewhodler.uploadedByText.setText(fileTypeHelper.formatDateWithTimezone(((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getCreatedAt()));
            String extension = ((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getFiles().get(0).getFileType();
            String mimeType = ((FileItem) TextHelpers.getFilterItemAt(items.get(0),position)).getFiles().get(0).getMimeType();

            // The checks run in order and the first match wins. The spreadsheet, doc and
            // presentation icons also match Google Apps mime types, for example
            // application/vnd.google-apps.spreadsheet with an unrecognised extension gives the xls
            // icon. mimeType must be non-null when those checks are reached.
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

        }

        // Set after both branches, so categories and files share these listener types. Each bind
        // replaces the recycled holder's previous listeners with ones holding this position.
        viewhodler.itemView.setOnClickListener(new SharedByMeItemClick(this,position,viewhodler));
        viewhodler.moreOptionIcon.setOnClickListener(new SharedByMeMenuClick(this,position,viewhodler));

        viewhodler.itemView.setOnLongClickListener(new SharedByMeItemLongClick(this,position,viewhodler));

        // Show the selected or unselected frame while a selection is active
        if (selectionStates.size() > 0) {
            // While a selection is active, selectionStates needs an entry with a "SELECTED" key
            // for every position, or this throws. With the list empty, the frames show unselected.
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
        // Runs on every bind, including rows recycled back into view.
        scaleAnimation.setDuration(300);
        itemView.startAnimation(scaleAnimation);
    }
    @Override
    public int getItemCount() {
        // Must match the indexes getFilterItemAt accepts. A non-empty selectionStates
        // needs at least this many entries.
        return  items.get(0).getData().getItems().size();
    }
    public interface ItemActionListener {

    }
    /**
     * As an inner class, each holder keeps a reference to the adapter that created it. Both
     * layouts must provide all nine ids, since binding uses every field unchecked.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, moreOptionIcon, versionDotImg;
        public TextView nameText, fileCountText, uploadedByText, fileSizeText;
        public FrameLayout unselectedFrame, selectedFrame;

        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.mImageView );
            nameText = itemView.findViewById(R.id.nameTextView);
            fileCountText = itemView.findViewById(R.id.fileCountTextView);
            moreOptionIcon = itemView.findViewById(R.id.moreOptionIcon);
            uploadedByText = itemView.findViewById(R.id.uploadedByText);
            unselectedFrame =  itemView.findViewById(R.id.unSelectedFrame);
            selectedFrame =   itemView.findViewById(R.id.selectedFrame);
            versionDotImg = itemView.findViewById(R.id.versionDotImg);
            fileSizeText = itemView.findViewById(R.id.fileSizeTextView);

        }
    }
}
