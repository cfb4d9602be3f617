/*
 * Shows the items of the shared-by-me list as list or grid cells, one per entry in the first
 * ItemResponse's items list. Binding splits on type: categories get a name, updated date,
 * file-count summary and an icon that Glide may load, while files get a name, size, date, version
 * dot and a type icon. Each kind attaches its own row, more-option and long-click listeners, each
 * holding the adapter, position and holder; file cells open the item menu through
 * MoreOptionClickListener, which casts listener. selectionStates, indexed by position, decides
 * which selection frame shows.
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

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.drive.model.items.ItemResponse;
import com.bumptech.glide.Glide;

public class SharedByMeListAdapter extends RecyclerView.Adapter
{



    public AppUtils fileUtils;
    /**
     * Only index 0 is read; the item count is the size of its getData().getItems() list.
     */
    public List<ItemResponse> items;
    /**
     * One map per position; only its "SELECTED" value is read.
     */
    public ArrayList<HashMap<String, String>> selectionStates;


    public boolean isGrid;
    /**
     * Must be a SharedByMeFragment whenever file rows can be tapped, since MoreOptionClickListener
     * casts it.
     */
    public ListItemListener listener;

    public SharedByMeListAdapter(ArrayList<HashMap<String, String>> list, List<ItemResponse> items, AppUtils fileUtils, ListItemListener itemListener,
                                 boolean isGrid) {

        this.items = items;
        this.fileUtils = fileUtils;
        this.listener = itemListener;
        this.isGrid = isGrid;
        this.selectionStates = list;


    }

    @Override
    public int getItemCount() {

        return items.get(0).getData().getItems().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(isGrid ? R.layout.shared_by_me_grid : R.layout.shared_by_me_list,parent,false);

        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ListViewHolder listViewHolder = (ListViewHolder) holder;
        // Clearing first cancels any Glide load still aimed at this recycled thumbnail, so an icon
        // meant for an earlier row cannot land after this row's image is set.
        Glide.with(BaseApp.currentActivity).clear(listViewHolder.thumbnail);

        listViewHolder.nameText.setSelected(true);
        

        // The type is compared ignoring case with "Category"; every other type is treated as a
        // file.
        if( TextHelpers.getItemResponseEntryAt(items.get(0), position).getType().equalsIgnoreCase("Category")){// Category List
            listViewHolder.thumbnail.setImageResource(R.drawable.category);

            String categoryName = TextHelpers.getItemResponseEntryAt(items.get(0), position).getCategoryName();

            listViewHolder.nameText.setText(categoryName);
            // "0" shows the no-files string; "1" starts a builder holding "1 ", larger counts
            // build from the count and a space, and appendSummaryText adds to it.
            String fileCount = "" + TextHelpers.getItemResponseEntryAt(items.get(0), position).getFileCount();
            // Both branches show updatedAt, formatted by fileUtils.formatDateWithTimezone.
            listViewHolder.uploadedByText.setText(fileUtils.formatDateWithTimezone( TextHelpers.getItemResponseEntryAt(items.get(0), position).getUpdatedAt()));
            String fileText ;
            if( fileCount.equalsIgnoreCase("0")){
                fileText = ApiClient.getStrings(fileUtils).getNoFiles();
            } else {
                StringBuilder stringBuilder = fileCount.equalsIgnoreCase("1")?TextHelpers.newBuilderWith("1 "):TextHelpers.newBuilderWithPair(fileCount, " ");
                fileText = TextHelpers.appendSummaryText(fileUtils, stringBuilder);
            }

            listViewHolder.fileCountText.setText(fileText);
            listViewHolder.fileSizeText.setVisibility(View.INVISIBLE);

            // Each branch sets all three listeners, replacing the other branch's when a holder is
            // recycled between a category and a file.
            listViewHolder.itemView.setOnClickListener(new RowClickListener(this, position, listViewHolder));

            listViewHolder.moreOptionIcon.setOnClickListener(new ThumbnailClickListener(this, position, listViewHolder));

            listViewHolder.itemView.setOnLongClickListener(new RowLongClickListener(this, position, listViewHolder));

            // With defaultOpts 1 and a non-empty icon URL, Glide loads it with the category
            // drawable as placeholder and error image; with defaultOpts 1 and no icon the category
            // drawable set above stays, and any other defaultOpts value sets it again.
            if(TextHelpers.getItemResponseEntryAt(items.get(0), position).getDefaultOpts()==1){
                if(TextHelpers.getItemResponseEntryAt(items.get(0),position).getIcon()!=null&&!TextHelpers.getItemResponseEntryAt(items.get(0),position).getIcon().equalsIgnoreCase("")) {

                    Glide.with(BaseApp.currentActivity).load(TextHelpers.getItemResponseEntryAt(items.get(0), position).getIcon()).error(R.drawable.category).placeholder(R.drawable.category).into(listViewHolder.thumbnail);
                }
            }else {
                listViewHolder.thumbnail.setImageResource(R.drawable.category);
            }

            // Categories never show the version dot; file cells show it whenever versionName is
            // non-null.
            listViewHolder.versionDotImg.setVisibility(View.GONE);


        }else{

            if(TextHelpers.getItemResponseEntryAt(items.get(0), position).getVersionName()!=null){
                listViewHolder.versionDotImg.setVisibility(View.VISIBLE);
            }else{
                listViewHolder.versionDotImg.setVisibility(View.GONE);
            }

            // The name falls back to versionName only when fileName is null; with both null the
            // name is set to null.
            String fileName = TextHelpers.getItemResponseEntryAt(items.get(0), position).getFileName();
            if( TextHelpers.getItemResponseEntryAt(items.get(0), position).getFileName() ==null&& TextHelpers.getItemResponseEntryAt(items.get(0), position).getVersionName() != null){
                fileName = TextHelpers.getItemResponseEntryAt(items.get(0), position).getVersionName();
            }
            listViewHolder.nameText.setText(fileName);

            // For files the formatted size goes into fileCountText while fileSizeText stays
            // hidden, unlike the group adapter, which uses fileSizeText.
            listViewHolder.fileSizeText.setVisibility(View.INVISIBLE);
            listViewHolder.fileCountText.setText(fileUtils.formatFileSize(TextHelpers.getItemResponseEntryAt(items.get(0), position).getFiles().get(0).getFileSize()));
            listViewHolder.uploadedByText.setText(fileUtils.formatDateWithTimezone( TextHelpers.getItemResponseEntryAt(items.get(0), position).getUpdatedAt()));

            // Size, type and mime type all come from the first attached file, so a file entry
            // needs at least one.
            String fileType = TextHelpers.getItemResponseEntryAt(items.get(0), position).getFiles().get(0).getFileType();
            String mimeType = TextHelpers.getItemResponseEntryAt(items.get(0), position).getFiles().get(0).getMimetype();

            // The first match wins in this order; the three Google-apps mime types only widen the
            // spreadsheet, document and presentation checks. E.g. a pdf extension gets ic_pdf_file
            // whatever its mime type.
            if( fileUtils.isImageFileExtension(fileType)){//Image Files
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_image_file);

            }
            else if( fileUtils.isPdfExtension(fileType)){//PDF Files
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_pdf_file);

            }
            else if( fileUtils.isVideoExtension(fileType)){//VIDEO Files
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_video_file);
            }
            else if( fileUtils.isAudioExtension(fileType)){//AUDIO Files
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_audio_file);
            }
            else if( fileUtils.isSpreadsheetExtension(fileType)|| mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet")){//SPREADSHEET Files
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_xls_file);
            }
            else if( fileUtils.isDocumentExtension(fileType)|| mimeType.equalsIgnoreCase("application/vnd.google-apps.document")){//DOCUMENT Files
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_doc_file);
            }
            else if( fileUtils.isPresentationExtension(fileType)|| mimeType.equalsIgnoreCase("application/vnd.google-apps.presentation")){//PRESENTATION Files
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_ppt_file);
            }
            else if( fileUtils.isTextExtension(fileType)){//TEXT Files
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_txt_file);
            }
            else{
                listViewHolder.thumbnail.setImageResource(R.drawable.ic_file);
            }

            listViewHolder.itemView.setOnClickListener(new RowSelectClickListener(this, position, listViewHolder));

            // The more-option tap goes to the fragment's item menu, anchored on this holder's
            // icon.
            listViewHolder.moreOptionIcon.setOnClickListener(new MoreOptionClickListener(this, position, listViewHolder));

            listViewHolder.itemView.setOnLongClickListener(new RowLongSelectClickListener(this, position, listViewHolder));


        }

        // The selection frames follow selectionStates only when it is non-empty. Otherwise they
        // are shown as unselected. "SELECTED" is compared to "true" ignoring case.
        if( selectionStates.size() > 0) {


            if (selectionStates.get(position).get("SELECTED").equalsIgnoreCase("true")) {
                listViewHolder.unselectedFrame.setVisibility(View.GONE);
                listViewHolder.selectedFrame.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.unselectedFrame.setVisibility(View.VISIBLE);
                listViewHolder.selectedFrame.setVisibility(View.GONE);
            }

        } else {
            listViewHolder.unselectedFrame.setVisibility(View.VISIBLE);
            listViewHolder.selectedFrame.setVisibility(View.GONE);
        }

        //animate
        Animation anim = new ScaleAnimation(
                0f, 1f
                , 0f, 1f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);

        //set Animation properties
        anim.setDuration(100);
        // The scale-in lasts 100 ms here, shorter than the 300 ms of the other two adapters.
        listViewHolder.itemView.startAnimation(anim);

    }



    /**
     * Finds each cell view once per inflated layout; being static, it keeps no reference to the
     * adapter.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder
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

        public ListViewHolder(View view)
        {
            super(view);

            thumbnail=   view.findViewById(R.id.mImageView);
            nameText =   view.findViewById(R.id.nameTextView);
            fileSizeText =   view.findViewById(R.id.fileSizeTextView);
            uploadedByText =  view.findViewById(R.id.uploadedByText);
            moreOptionIcon =  view.findViewById(R.id.moreOptionIcon);
            unselectedFrame =  view.findViewById(R.id.unSelectedFrame);
            selectedFrame =  view.findViewById(R.id.selectedFrame);
            versionDotImg =  view.findViewById(R.id.versionDotImg);
            fileCountText = view.findViewById(R.id.fileCountTextView);


        }
    }

    public interface ListItemListener{


    }

}
