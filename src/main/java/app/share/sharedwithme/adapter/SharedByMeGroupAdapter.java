/*
 * Shows the files and categories of one shared folder as list or grid cells, taking every entry
 * from the first FileResponse's nested data list. Each bind fills either a category cell with a
 * file-count summary or a file cell with size, date, version dot and a type icon, and attaches
 * that kind's own click, more-option and long-click listeners, each given the adapter, position
 * and holder. selectionStates, indexed like the entries, drives the selected and unselected
 * frames. isGrid is read only when creating holders, to pick the grid or list layout.
 */
package app.share.sharedwithme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import m.e.a.h.i.h0.file.FileResponse;

public class SharedByMeGroupAdapter extends RecyclerView.Adapter
{

    public GroupItemListener listener;
    /**
     * Only index 0 is read; the item count is the size of its getData().getResponse().getData()
     * list.
     */
    public List<FileResponse> items;
    public boolean isGrid;
    public AppUtils fileUtils;
    /**
     * One map per position; only its "SELECTED" value is read, compared ignoring case with "true".
     */
    public ArrayList<HashMap<String, String>> selectionStates;

    public SharedByMeGroupAdapter(ArrayList<HashMap<String, String>> list, List<FileResponse> items,
                                  GroupItemListener listener, AppUtils fileUtils, boolean isGrid) {

        this.items = items;
        this.listener = listener;
        this.fileUtils = fileUtils;
        this.isGrid = isGrid;
        this.selectionStates = list;


    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both layouts are read through the same view ids in GroupViewHolder, so each must contain
        // all of them.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(isGrid ? R.layout.shared_by_me_grid : R.layout.shared_by_me_list,parent,false);

        return new GroupViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return items.get(0).getData().getResponse().getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

        // The type is matched against "category" ignoring case; every other type takes the file
        // branch.
        if( TextHelpers.getFileItemAt(items.get(0), position).getType().equalsIgnoreCase("category")){


            groupViewHolder.nameText.setText(TextHelpers.getFileItemAt(items.get(0), position).getCategoryName());
            groupViewHolder.thumbnail.setImageResource(R.drawable.category);
            // The count is turned into text and compared: "0" shows the no-files string; "1"
            // starts a builder holding "1 ", and larger counts build from the count and a space
            // via newBuilderWithPair, before appendSummaryText adds to it.
            String fileCount = "" + TextHelpers.getFileItemAt(items.get(0), position).getFileCount();
            String fileText;
            if(fileCount.equalsIgnoreCase("0")){
                fileText = ApiClient.getStrings(fileUtils).getNoFiles();
            } else {
                StringBuilder stringBuilder = fileCount.equalsIgnoreCase("1")?TextHelpers.newBuilderWith("1 "):TextHelpers.newBuilderWithPair(fileCount, " ");
                fileText = TextHelpers.appendSummaryText(fileUtils, stringBuilder);
            }

            groupViewHolder.fileCountText.setText(fileText);
            groupViewHolder.fileCountText.setVisibility(View.VISIBLE);
            // INVISIBLE hides the size but keeps its space in the cell, unlike GONE.
            groupViewHolder.fileSizeText.setVisibility(View.INVISIBLE);

            // Each branch sets all three listeners, replacing the other branch's when a holder is
            // recycled between a category and a file.
            groupViewHolder.itemView.setOnClickListener( new FolderOpenClickListener(this, position, groupViewHolder));

            groupViewHolder.moreOptionIcon.setOnClickListener(new FolderThumbnailClickListener(this, position, groupViewHolder));

            groupViewHolder.itemView.setOnLongClickListener( new FolderLongClickListener(this, position, groupViewHolder));

            // Categories never show the version dot; file cells show it whenever versionName is
            // non-null.
            groupViewHolder.versionDotImg.setVisibility(View.GONE);

            groupViewHolder.uploadedByText.setText(fileUtils.formatDateWithTimezone( TextHelpers.getFileItemAt(items.get(0), position).getCreatedAt()));

        }
        else{

            groupViewHolder.uploadedByText.setText(fileUtils.formatDateWithTimezone( TextHelpers.getFileItemAt(items.get(0), position).getCreatedAt()));

            if(TextHelpers.getFileItemAt(items.get(0), position).getVersionName()!=null){
                groupViewHolder.versionDotImg.setVisibility(View.VISIBLE);
            }else{
                groupViewHolder.versionDotImg.setVisibility(View.GONE);
            }

            groupViewHolder.fileCountText.setVisibility(View.INVISIBLE);

            // The name falls back to versionName only when fileName is null; with both null the
            // name is set to null.
            String fileName = TextHelpers.getFileItemAt(items.get(0), position).getFileName();
            if( TextHelpers.getFileItemAt(items.get(0), position).getFileName() ==null&& TextHelpers.getFileItemAt(items.get(0), position).getVersionName() != null){
                fileName = TextHelpers.getFileItemAt(items.get(0), position).getVersionName();
            }
            groupViewHolder.nameText.setText(fileName);

            groupViewHolder.nameText.setText(fileName);

            // Size, type and mime type all come from the first attached file, so a file entry
            // needs at least one.
            groupViewHolder.fileSizeText.setText(fileUtils.formatFileSize(TextHelpers.getFileItemAt(items.get(0), position).getFile().get(0).getFileSize()));
            groupViewHolder.fileSizeText.setVisibility(View.VISIBLE);


            String fileType = TextHelpers.getFileItemAt(items.get(0), position).getFile().get(0).getFileType();
            String mimeType = TextHelpers.getFileItemAt(items.get(0), position).getFile().get(0).getMimetype();

            // The first match wins in this order; the three Google-apps mime types only widen the
            // spreadsheet, document and presentation checks, so an image, pdf, video or audio
            // extension is decided before the mime type is looked at. E.g. a spreadsheet extension
            // with the document mime type gets ic_xls_file.
            if( fileUtils.isImageFileExtension(fileType)){//Image Files
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_image_file);

            }
            else if( fileUtils.isPdfExtension(fileType)){//PDF Files
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_pdf_file);

            }
            else if( fileUtils.isVideoExtension(fileType)){//VIDEO Files
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_video_file);
            }
            else if( fileUtils.isAudioExtension(fileType)){//AUDIO Files
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_audio_file);
            }
            else if( fileUtils.isSpreadsheetExtension(fileType)|| mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet")){//SPREADSHEET Files
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_xls_file);
            }
            else if( fileUtils.isDocumentExtension(fileType)|| mimeType.equalsIgnoreCase("application/vnd.google-apps.document")){//DOCUMENT Files
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_doc_file);
            }
            else if( fileUtils.isPresentationExtension(fileType)|| mimeType.equalsIgnoreCase("application/vnd.google-apps.presentation")){//PRESENTATION Files
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_ppt_file);
            }
            else if( fileUtils.isTextExtension(fileType)){//TEXT Files
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_txt_file);
            }
            else{
                groupViewHolder.thumbnail.setImageResource(R.drawable.ic_file);
            }

            groupViewHolder.itemView.setOnClickListener( new FolderClickListener(this, position, groupViewHolder));

            groupViewHolder.moreOptionIcon.setOnClickListener(new SharedByMeFolderClick(this, position, groupViewHolder));

            groupViewHolder.itemView.setOnLongClickListener(new FolderSelectLongClickListener(this, position, groupViewHolder));

        }

        // Frames follow the flag for this position; when selectionStates is empty they are left as
        // the holder had them.
        if( selectionStates.size() > 0) {

            if (selectionStates.get(position).get("SELECTED").equalsIgnoreCase("true")) {
                groupViewHolder.unselectedFrame.setVisibility(View.GONE);
                groupViewHolder.selectedFrame.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.unselectedFrame.setVisibility(View.VISIBLE);
                groupViewHolder.selectedFrame.setVisibility(View.GONE);
            }

        }

        //animate
        Animation anim = new ScaleAnimation(
                0f, 1f
                , 0f, 1f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);

        //set Animation properties
        anim.setDuration(300);
        // Every bind scales the cell up from nothing about its centre over 300 ms.
        groupViewHolder.itemView.startAnimation(anim);


    }

    /**
     * Finds each cell view once per inflated layout; being static, it keeps no reference to the
     * adapter.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView thumbnail;
        public TextView nameText;
        public TextView fileSizeText;
        public TextView uploadedByText;
        public TextView fileCountText;
        public ImageView moreOptionIcon;
        public FrameLayout unselectedFrame;
        public FrameLayout selectedFrame;
        public ImageView versionDotImg;

        public GroupViewHolder(View view)
        {
            super(view);

            uploadedByText =  view.findViewById(R.id.uploadedByText);
            fileSizeText =   view.findViewById(R.id.fileSizeTextView);
            thumbnail=  view.findViewById(R.id.mImageView);
            nameText =   view.findViewById(R.id.nameTextView);
            fileCountText = view.findViewById(R.id.fileCountTextView);
            moreOptionIcon =  view.findViewById(R.id.moreOptionIcon);

            unselectedFrame =  view.findViewById(R.id.unSelectedFrame);
            selectedFrame =  view.findViewById(R.id.selectedFrame);
            versionDotImg =  view.findViewById(R.id.versionDotImg);

        }
    }

    public interface GroupItemListener{

    }
}
