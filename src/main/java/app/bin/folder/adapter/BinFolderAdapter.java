/*
 * Binds the bin screen's categories and files into list rows or grid cells, picking the layout
 * from gridMode when each holder is created. Every row is read from the first FileListResponse in
 * items via TextHelpers.getItemFromJobHolder, and the row count comes from that same response.
 * Categories and files get different labels, icons and listeners, and each listener casts host to
 * BinActivity and calls back into it. When selections is non-empty it is read by position to show
 * the selected or unselected frame, and every bind replays a scale-in animation.
 */
package app.bin.folder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers2.AppUtils;
import app.model.filelist.FileItem;
import app.model.filelist.FileListResponse;
import app.helpers.TextHelpers;
import app.network.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/*
 * Class:        BinFolderAdapter
 * Description:  RecyclerView Adapter for bin files & categories
 *
 * Features:
 * - List & Grid mode
 * - Multi-select support
 * - File type detection
 * - Item actions (open, long press, more options)
 */
public class  BinFolderAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; the listeners cast host to BinActivity, so the host passed in must be
     * that activity at runtime.
     */
    public  interface  BinCallback  {
        }
    /**
     * Looks up the child views once per inflated row, so both the grid and list layouts must
     * define every id used here.
     */
    public  static class FolderViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, fileSizeText, fileCountText, createdAtText;
        public ImageView fileTypeImage, moreOptionIcon, versionDotImage;
        public FrameLayout unSelectedFrame, selectedFrame;


        public FolderViewHolder(View itemView) {
            super(itemView);
            unSelectedFrame = itemView.findViewById(R.id.unSelectedFrame);
            selectedFrame = itemView.findViewById(R.id.selectedFrame);
            moreOptionIcon = itemView.findViewById(R.id.moreOptionIcon);
            fileTypeImage = itemView.findViewById(R.id.fileTypeImage);
            versionDotImage = itemView.findViewById(R.id.versionDotImg);
            createdAtText = itemView.findViewById(R.id.createdAtText);
            nameText = itemView.findViewById(R.id.nameTextView);
            fileSizeText = itemView.findViewById(R.id.fileSizeTextView);
            fileCountText = itemView.findViewById(R.id.fileCountTextView);
        }
    }

    /**
     * Only element 0 is read; getItemCount and onBindViewHolder both index into that one response.
     */
    public  List<FileListResponse> items;
    public BinCallback host;
    public AppUtils helper;
    /**
     * Read only in onCreateViewHolder, so changing it later affects only holders inflated
     * afterwards.
     */
    public boolean gridMode;
    /**
     * Per-position maps whose "SELECTED" value is compared with "true"; when non-empty it needs an
     * entry for every bound position.
     */
    public ArrayList<HashMap<String,String>> selections;

    public  BinFolderAdapter(ArrayList<HashMap<String,String>> selections,List<FileListResponse> items, BinCallback host, AppUtils helper, boolean gridMode)  {
        this.items = items;
        this.host = host;
        this.helper = helper;
        this.gridMode = gridMode;
        this.selections = selections;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(gridMode ? R.layout.design_bin_folder_grid_item :
                        R.layout.design_bin_folder_list_item, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        // Cancels any pending Glide load on the recycled image first, so an icon requested for an
        // earlier position cannot land on this row.
        Glide.with(BaseApp.currentActivity).clear(holder.fileTypeImage);

        // The cast assumes the helper returns a FileItem for this position inside the first
        // response.
        FileItem item = (FileItem) TextHelpers.getItemFromJobHolder(items.get(0),position);
        /*
         * Files & Categories
         */
        if (item.getType().equalsIgnoreCase("Category") ) {
            // The type check ignores case, so "category" also counts; category rows show the count
            // line that file rows hide.
            holder.fileCountText.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.getCategoryName());
            // The size goes through TextHelpers as a raw value, not through formatFileSize as file
            // rows do.
            holder.fileSizeText.setText(TextHelpers.newBuilderWith("").append(item.getFileSize()).toString());

            // With default options 1, a non-empty icon is loaded into the image, with the category
            // drawable passed to both chained calls. Any other value, or a missing or empty icon,
            // sets the category drawable directly.
            if(item.getDefaultOptions() == 1){
                if(item.getIcon() != null  && !item.getIcon().equalsIgnoreCase("")){
                    ((RequestBuilder) ((RequestBuilder) Glide.with(BaseApp.currentActivity).load(item.getIcon())
                            .error(R.drawable.category)).placeholder(R.drawable.category)).into(holder.fileTypeImage);
                }else{
                    holder.fileTypeImage.setImageResource(R.drawable.category);
                }
            }else{
                holder.fileTypeImage.setImageResource(R.drawable.category);
            }
            // Category rows get the open, long-press and secondary listeners; each captures this
            // position until the row is rebound.
            holder.itemView.setOnClickListener(new ItemOpenClickListener(this, position, holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position, holder));
            holder.moreOptionIcon.setOnClickListener(new SecondaryActionClickListener(this, position));

            holder.createdAtText.setText(helper.formatDateWithTimezone(item.getCreatedAt()));
            // Turning the count into text lets it be matched as a string: 0 shows the no-files
            // label, 1 starts from "1 ", and 5 starts from the pair "5" and " " before the summary
            // text is appended.
            String countStr = "" + item.getFileCount();
            if (countStr.equalsIgnoreCase("0")) {
                holder.fileCountText.setText(ApiClient.getStrings(helper).getNoFiles());
            } else {
                StringBuilder builder;
                if (countStr.equalsIgnoreCase("1")) {
                    builder = TextHelpers.newBuilderWith("1 ");
                } else {
                    builder = TextHelpers.newBuilderWithPair(countStr, " ");
                }
                holder.fileCountText.setText(TextHelpers.appendSummaryText(helper, builder));
            }

        }else{
            holder.fileCountText.setVisibility(View.GONE);
            holder.createdAtText.setText(helper.formatDateWithTimezone(item.getCreatedAt()));

            // Only a version count of exactly 1 shows the dot; 0 or 2 hides it.
            if (item.getVersionCount() == 1) {
                holder.versionDotImage.setVisibility(View.VISIBLE);
            } else {
                holder.versionDotImage.setVisibility(View.GONE);
            }

            holder.nameText.setText(item.getFileName());
            // Size, extension and MIME type all come from the first entry of getFiles(), so a file
            // row needs at least one entry and a non-null MIME type.
            holder.fileSizeText.setText(helper.formatFileSize(item.getFiles().get(0).getFileSize()));

            //file type
            String extension = item.getFiles().get(0).getFileType();
            String mime = item.getFiles().get(0).getMimeType();
            // The first matching check wins; the spreadsheet, document and presentation branches
            // also match on the listed MIME types, and anything unmatched gets the generic file
            // icon.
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
            // File rows get the select-style listeners, and the more-options icon passes true to
            // onItemMenuClick.
            holder.itemView.setOnClickListener(new ItemSelectClickListener(this,position,holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickSelectListener(this,position, holder));
            holder.moreOptionIcon.setOnClickListener(new PrimaryActionClickListener(this,position));

        }



        // Both frames are set in each branch so a recycled holder shows this position's state, not
        // the last one's.
        if(!(selections.isEmpty())){
            if(selections.get(position).get("SELECTED").equalsIgnoreCase("true")){
                holder.unSelectedFrame.setVisibility(View.GONE);
                holder.selectedFrame.setVisibility(View.VISIBLE);
            }else{
                holder.unSelectedFrame.setVisibility(View.VISIBLE);
                holder.selectedFrame.setVisibility(View.GONE);
            }
        }

        View view = holder.itemView;
        // Scales from zero to full size around the row's centre over 300 ms on every bind,
        // including rebinds while scrolling.
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300L);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // Counts the entries inside the first response, the same list onBindViewHolder resolves
        // positions against.
        return items.get(0).getData().getItems().size();
    }
}
