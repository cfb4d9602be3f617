/*
 * Binds the items of the first recent-files response into rows, where each row is either a
 * category card with folder and file counts or a file card whose icon follows the first
 * attachment's extension or MIME type. The constructor reads the user's profile type once, and
 * that choice sets the tint of every public-item privacy icon. The compact flag picks which of two
 * row layouts is inflated. Binding reads selection state from the parallel selections list by
 * position, and each bind replays a scale-in animation.
 */
package app.dashboard.adapter;

import android.graphics.PorterDuff;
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
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.model.recent.RecentFileItem;
import app.model.recent.RecentFileResponse;
import com.bumptech.glide.Glide;

/**
 * Rows come only from the first response in items: getItemCount and the "File" branch read
 * items.get(0).getData().getItems(), so items must hold at least one response.
 */
public class FileListAdapter extends RecyclerView.Adapter {
    public AppUtils helper;
    public ItemListener listener;
    public List<RecentFileResponse> items;
    /**
     * Indexed by adapter position. When non-empty, it must have an entry for every bound position,
     * and each entry needs a "SELECTED" value, compared with "true" ignoring case.
     */
    public ArrayList<HashMap<String, String>> selections;
    /**
     * Set only in the constructor. True tints privacy icons gray; false tints them with the theme
     * color.
     */
    public boolean privateProfile;
    /**
     * True inflates design_category_dashboard_item; false inflates
     * design_category_dashboard_item_list.
     */
    public boolean compact;
    public interface ItemListener {
    }

    /**
     * Looks up the row's child views once per inflated row so that each later bind reuses them.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView privacyImage;
        /**
         * Exactly one of these two frames is shown when the row's selection state is applied in
         * onBindViewHolder.
         */
        public FrameLayout unselectedFrame,selectedFrame;
        public ImageView fileTypeImage,moreImage,versionImage;
        public TextView fileNameText;
        public TextView sizeText;
        public TextView createdAtText;
        public TextView folderCountText;


        public FileViewHolder(View itemView) {
            super(itemView);

            MaterialCardView parentCardView = itemView.findViewById(R.id.parentCardView);
            privacyImage = itemView.findViewById(R.id.privacyImg);
            unselectedFrame = itemView.findViewById(R.id.unSelectedFrame);
            selectedFrame = itemView.findViewById(R.id.selectedFrame);
            fileTypeImage = itemView.findViewById(R.id.fileTypeImageView);
            moreImage = itemView.findViewById(R.id.moreImageView);
            versionImage = itemView.findViewById(R.id.versionImageView);
            fileNameText = itemView.findViewById(R.id.fileNameTextView);
            sizeText = itemView.findViewById(R.id.sizeTextView);
            createdAtText = itemView.findViewById(R.id.createdAtTextView);
            folderCountText = itemView.findViewById(R.id.fileFolderCountTextView);

        }

    }

    /**
     * Keeps the given lists by reference, so changes callers make to them show up on the next
     * bind.
     */
    public FileListAdapter(ArrayList<HashMap<String, String>> selections,List<RecentFileResponse> items, ItemListener listener,
                           AppUtils helper,boolean compact) {
        this.items = items;
        this.listener = listener;
        this.helper = helper;
        this.compact = compact;
        this.selections = selections;
        // Fails with a NullPointerException before getUserProfile is called on a null helper.
        Objects.requireNonNull(helper);
        // The empty default means a missing profile or a failed read leaves privateProfile false.
        String profileType = "";
        try {

            if(helper.getUserProfile() !=  null && helper.getUserProfile().getString("profileType") != null) {
                profileType = helper.getUserProfile().getString("profileType");
            }
        }catch (JSONException e) {
            // A JSONException while reading profileType is only printed; the empty default stays.
            e.printStackTrace();
        }


        // Matches ignoring case, so "Private" gives true, while "public" or "" gives false.
        this.privateProfile = profileType.equalsIgnoreCase("private");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                !compact ?  R.layout.design_category_dashboard_item_list : R.layout.design_category_dashboard_item
                , parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FileViewHolder viewHolder = (FileViewHolder) holder;
        // Cancels any Glide load still pending for this recycled view, so an earlier row's
        // category icon cannot land on the item now being bound.
        Glide.with(BaseApp.currentActivity).clear(viewHolder.fileTypeImage);

        // Category rows read every field through TextHelpers.getRecentFileItemAt on the first
        // response at this position. Types other than "Category" or "File" match neither branch.
        if(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getType().equalsIgnoreCase("Category")) {

            String mAttachmentName = ((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getCategoryName();

            viewHolder.fileNameText.setText(mAttachmentName);

            // The counts become strings, so the cases below compare the text "0" and "1" rather
            // than numbers.
            String fileCount = String.valueOf(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getFileCount());
            String folderCount = String.valueOf(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getFolderCount());


            String fileCountText;


            // Only when both counts are zero is the folder-empty label used.
            if(fileCount.equalsIgnoreCase("0") && folderCount.equalsIgnoreCase("0")) {

                fileCountText = ApiClient.getStrings(helper).getFolderEmpty();
            } else if(fileCount.equalsIgnoreCase("1") && folderCount.equalsIgnoreCase("1")) {
                StringBuilder sb = TextHelpers.newBuilderWith("1 ");
                sb.append(ApiClient.getStrings(helper).getFolders()).append(" \u2022  1 ");

                fileCountText = TextHelpers.appendSummaryText(helper,sb);

            } else {
                // Every other pair, including mixed ones such as 1 folder and 0 files, builds
                // "<folderCount> <folders> • <fileCount> ", e.g. "3 <folders> • 2 ".
                StringBuilder sb = TextHelpers.newBuilderWithPair(folderCount," ");

                sb.append(ApiClient.getStrings(helper).getFolders()).append(" \u2022 ")
                        .append(fileCount).append(" ");
                fileCountText = TextHelpers.appendSummaryText(helper,sb);
            }



            viewHolder.folderCountText.setText(fileCountText);
            // File rows hide this view, so a recycled row must have it shown again here.
            viewHolder.folderCountText.setVisibility(View.VISIBLE);


            String formattedTotalSize = helper.formatFileSize(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getFileSize());


            viewHolder.sizeText.setText(formattedTotalSize);

            // Each listener gets this adapter, the position captured at bind time and the holder.
            // File rows attach different listener classes for the same three views.
            viewHolder.itemView.setOnClickListener(new ArchiveToggleClickListener(this,position,viewHolder));
            viewHolder.itemView.setOnLongClickListener(new ArchiveLongClickListener(this,position,viewHolder));
            viewHolder.moreImage.setOnClickListener(new ArchiveShareClickListener(this,position,viewHolder));


            // A remote icon is used only when defaultOptions is 1. The category drawable is the
            // placeholder and the error image. If defaultOptions is 1 and the icon is null or
            // empty, the category drawable is set directly.
            if(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getDefaultOptions() == 1) {
                if(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getIcon() != null && !((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getIcon().equalsIgnoreCase("")) {
                    Glide.with(BaseApp.currentActivity)
                            .load(((RecentFileItem) TextHelpers.getRecentFileItemAt(items.get(0), position)).getIcon())
                            .error(R.drawable.category)
                            .placeholder(R.drawable.category)
                            .into(viewHolder.fileTypeImage);
                }else {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.category);
                }

            }else {
                viewHolder.fileTypeImage.setImageResource(R.drawable.category);
            }






            // When categoryType is null, the privacy icon's visibility and tint are left as the
            // recycled row had them.
            if(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getCategoryType()!= null) {
                if (((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getCategoryType().equalsIgnoreCase("private")) {
                    viewHolder.privacyImage.setVisibility(View.GONE);
                } else {
                    viewHolder.privacyImage.setVisibility(View.VISIBLE);
                    // MULTIPLY blends the chosen color into the icon: the theme color for
                    // non-private profiles, gray for private ones.
                    viewHolder.privacyImage.setColorFilter(AppUtils.appContext.getColor(!privateProfile ? R.color.appThemeColor : R.color.gray), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }


            viewHolder.createdAtText.setText(helper.formatDateWithTimezone(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getCreatedAt()));

            // INVISIBLE hides the version icon but keeps its layout space.
            viewHolder.versionImage.setVisibility(View.INVISIBLE);



        }else if(((RecentFileItem)TextHelpers.getRecentFileItemAt(items.get(0),position)).getType().equalsIgnoreCase("File")) {

            // Any exception here, such as an empty files list failing get(0), is printed. The
            // remaining steps for this row are skipped and its views stay partly updated.
            try {
                if (items.get(0).getData().getItems().get(position).getFileType() != null) {
                    if (items.get(0).getData().getItems().get(position).getFileType().equalsIgnoreCase("private")) {
                        viewHolder.privacyImage.setVisibility(View.GONE);
                    } else {
                        viewHolder.privacyImage.setVisibility(View.VISIBLE);
                        viewHolder.privacyImage.setColorFilter(AppUtils.appContext.getColor(!privateProfile ? R.color.appThemeColor : R.color.gray), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                }

                // INVISIBLE keeps the count line's space, so file rows line up with category rows.
                viewHolder.folderCountText.setVisibility(View.INVISIBLE);

                viewHolder.createdAtText.setText(helper.formatDateWithTimezone(items.get(0).getData().getItems().get(position).getCreatedAt()));
                // The size shown is that of the first attached file only.
                viewHolder.sizeText.setText(helper.formatFileSize(items.get(0).getData().getItems().get(position).getFiles().get(0).getFileSize()));

                // Any non-null versionName, even an empty one, shows the version icon.
                if (items.get(0).getData().getItems().get(position).getVersionName() != null) {
                    viewHolder.versionImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.versionImage.setVisibility(View.GONE);
                }

                String fileName = items.get(0).getData().getItems().get(position).getFileName();

                viewHolder.fileNameText.setText(fileName);

                // Extension and MIME type come from the first attached file.
                String fileExtension = items.get(0).getData().getItems().get(position).getFiles().get(0).getFileType();

                String mimeType = items.get(0).getData().getItems().get(position).getFiles().get(0).getMimeType();

                // The checks run in order and the first match wins, so an extension that two
                // helpers accept gets the earlier icon. The MIME type is consulted only for the
                // three Google Apps document kinds.
                if(helper.isImageFileExtension(fileExtension)) {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_image_file);
                }else if(helper.isPdfExtension(fileExtension)) {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_pdf_new);
                } else if(helper.isVideoExtension(fileExtension)) {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_video_file);
                }  else if(helper.isAudioExtension(fileExtension)) {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_audio_file);

                }else if(helper.isSpreadsheetExtension(fileExtension) ||
                        mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet")) {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_xls_new);
                } else if(helper.isWordExtension(fileExtension) || mimeType.equalsIgnoreCase("application/vnd.google-apps.document")) {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_docx);
                }  else if(helper.isPresentationExtension(fileExtension) ||
                        mimeType.equalsIgnoreCase("application/vnd.google-apps.presentation")) {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_ppt_new);

                }else if(helper.isTextExtension(fileExtension)) {
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_txt_file);
                }
                else {
                    // This generic icon is the fallback when no check above matches.
                    viewHolder.fileTypeImage.setImageResource(R.drawable.ic_file);
                }


                // Plain click, the more icon and long click each get their own listener, all given
                // this position and holder.
                viewHolder.itemView.setOnClickListener(new ArchiveClickListener(this,position,viewHolder));
                viewHolder.moreImage.setOnClickListener(new ArchiveSelectClickListener(this,position,viewHolder));
                viewHolder.itemView.setOnLongClickListener(new ArchiveSelectLongClickListener(this,position,viewHolder));

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // When selections is empty, neither frame is touched, and the frames keep whatever state
        // the layout or the recycled row left.
        if(!selections.isEmpty()) {
            boolean selected = selections.get(position).get("SELECTED").equalsIgnoreCase("true");
            if(selected) {
                viewHolder.unselectedFrame.setVisibility(View.GONE);
                viewHolder.selectedFrame.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unselectedFrame.setVisibility(View.VISIBLE);
                viewHolder.selectedFrame.setVisibility(View.GONE);
            }
        }


        // Grows the row from zero to full size around its center. Because it runs on every bind,
        // rows rebound while scrolling animate again.
        Animation animation = new ScaleAnimation(
                0f, 1, // start x, end x
                0f, 1, // start y, end y
                Animation.RELATIVE_TO_SELF, 0.5f, //pivotX, pivotY
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        viewHolder.itemView.startAnimation(animation);

    }
    @Override
    public int getItemCount() {
        // The row count is the size of the first response's item list, the same list both branches
        // index by position.
        return items.get(0).getData().getItems().size();
    }
}
