/*
 * Binds favorite entries to RecyclerView rows, reading every row from the first element of items,
 * so a position indexes items.get(0).getData().getFiles(). Each entry is drawn either as a
 * category, with a file count and a fixed or remote icon, or as a file, with its size, an optional
 * version badge and an icon picked from the first nested file's extension or mime type. Every bind
 * attaches new click, long-click and favorite-icon listeners that receive this adapter, the
 * position and the holder. When selectArrayList is non-empty, its entry at the same position
 * decides which of the two selection frames is visible.
 */
package app.files.listeners;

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
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.filemanager.FileListResponse;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import com.bumptech.glide.Glide;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoritesViewHolder> {

    public AppUtils fileHelper;
    public final FavoritesAdapter.FavoritesCallback listener;
    public List<FileListResponse> items;
    public boolean isGridView;
    /**
     * Selection state per row, aligned by position with the files list; each map must hold a
     * "SELECTED" value, which is compared with "true" ignoring case.
     */
    public ArrayList<HashMap<String, String>> selectArrayList;

    @NonNull
    @Override
    public FavoritesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // isGridView is read only here, so changing it later affects only holders inflated
        // afterwards.
        View view = LayoutInflater.from(parent.getContext()).inflate(isGridView ? R.layout.design_favorites_item_grid : R.layout.design_favorites_item, parent, false);
        FavoritesViewHolder viewHolder = new FavoritesViewHolder(view);
        return viewHolder;
    }

    public FavoritesAdapter(ArrayList<HashMap<String, String>> selectArrayList, FavoritesAdapter.FavoritesCallback listener, AppUtils fileActivity, List<FileListResponse> items, boolean isGridView) {
        this.listener = listener;
        this.fileHelper = fileActivity;
        this.items = items;
        this.isGridView = isGridView;
        this.selectArrayList = selectArrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoritesViewHolder holder, int position) {
        animateItem(holder.itemView);


        // A recycled row may still wait for an icon load, which must not land on this row.
        Glide.with(BaseApp.currentActivity).clear(holder.fileTypeImage);
        // The type is compared ignoring case, so "Category" or "CATEGORY" also takes the category
        // branch; any other value is drawn as a file.
        if (items.get(0).getData().getFiles().get(position).getType().equalsIgnoreCase("category")) {
            holder.fileNameText.setText(items.get(0).getData().getFiles().get(position).getCategoryName());
            // Both branches set the visibility of sizeText and folderCountText, since a recycled
            // holder keeps whatever the previous row left; INVISIBLE keeps the size slot's space
            // in the layout.
            holder.sizeText.setVisibility(View.INVISIBLE);
            holder.folderCountText.setVisibility(View.VISIBLE);
            holder.versionImage.setVisibility(View.GONE);
            // For a file count of 3 the text is "3 " followed by the string returned by getFiles()
            // from ApiClient.getStrings.
            holder.folderCountText.setText(items.get(0).getData().getFiles().get(position).getFileCount() + " " + ApiClient.getStrings(fileHelper).getFiles());

            // A remote icon is loaded only when getDefaultOptions() equals 1; any other value, and
            // a null or empty icon URL, fall back to the bundled category drawable, which also
            // serves as Glide's placeholder and error image.
            if (items.get(0).getData().getFiles().get(position).getDefaultOptions() != 1) {
                holder.fileTypeImage.setImageResource(R.drawable.category);
            } else {
                if (items.get(0).getData().getFiles().get(position).getIcon() != null && !items.get(0).getData().getFiles().get(position).getIcon().equalsIgnoreCase(""))
                    Glide.with(BaseApp.currentActivity).load(items.get(0).getData().getFiles().get(position).getIcon()).error(R.drawable.category).placeholder(R.drawable.category).into(holder.fileTypeImage);
                else
                    holder.fileTypeImage.setImageResource(R.drawable.category);
            }
            // Category rows pair ExpandItemAltClickListener with ExpandImageClickListener and
            // ItemLongPressListener; the file branch uses the other three listener classes, so
            // each row kind gets its own handlers.
            holder.itemView.setOnClickListener(new ExpandItemAltClickListener(this, position, holder));

            holder.favoriteIcon.setOnClickListener(new ExpandImageClickListener(this, position, holder));

            holder.itemView.setOnLongClickListener(new ItemLongPressListener(this, position, holder));
            holder.createdAtText.setText(fileHelper.formatDateWithTimezone(items.get(0).getData().getFiles().get(position).getCreatedAt()));
        } else {

            // The badge appears whenever getVersionName() is non-null, including an empty name.
            if (items.get(0).getData().getFiles().get(position).getVersionName() != null) {
                holder.versionImage.setVisibility(View.VISIBLE);
            } else {
                holder.versionImage.setVisibility(View.GONE);
            }

            String name = items.get(0).getData().getFiles().get(position).getFileName();
            holder.fileNameText.setText(name);
            // Size and type come from the first nested file, so each file entry needs at least one
            // element in getFiles().
            holder.sizeText.setText(fileHelper.formatFileSize(items.get(0).getData().getFiles().get(position).getFiles().get(0).getFileSize()));
            holder.folderCountText.setVisibility(View.INVISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);

            String extension = items.get(0).getData().getFiles().get(position).getFiles().get(0).getFileType();

            String mimeType = items.get(0).getData().getFiles().get(position).getFiles().get(0).getMimetype();

            // The checks run in order and the first match wins; mimeType is consulted only for
            // spreadsheet, document and presentation, where it catches Google Apps mime types, so
            // it must be non-null when those checks are reached.
            if (fileHelper.isImageFileExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_image_file);

            } else if (fileHelper.isPdfExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_pdf_new);

            } else if (fileHelper.isVideoExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_video_file);

            } else if (fileHelper.isAudioExtension(extension)) {

                holder.fileTypeImage.setImageResource(R.drawable.ic_audio_file);

            } else if (fileHelper.isSpreadsheetExtension(extension) || mimeType.equalsIgnoreCase("application" +
                    "/vnd.google-apps.spreadsheet")) {

                holder.fileTypeImage.setImageResource(R.drawable.ic_xls_new);

            } else if (fileHelper.isWordExtension(extension) || mimeType.equalsIgnoreCase("application" +
                    "/vnd.google-apps.document")) {

                holder.fileTypeImage.setImageResource(R.drawable.ic_docx);

            } else if (fileHelper.isPresentationExtension(extension) || mimeType.equalsIgnoreCase
                    ("application/vnd.google-apps.presentation")) {

                holder.fileTypeImage.setImageResource(R.drawable.ic_ppt_new);

            } else if (fileHelper.isTextExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_txt_file);

            } else {
                holder.fileTypeImage.setImageResource(R.drawable.ic_file);
            }

            holder.createdAtText.setText(fileHelper.formatDateWithTimezone(items.get(0).getData().getFiles().get(position).getCreatedAt()));

            holder.itemView.setOnLongClickListener(new ItemLongPressAltListener(this, position, holder));


            holder.itemView.setOnClickListener(new ExpandItemClickListener(this, position, holder));

            holder.favoriteIcon.setOnClickListener(new ExpandImageAltClickListener(this, position, holder));
        }


        // When selectArrayList is null or empty, neither frame is touched, and a recycled view
        // keeps its previous selection frames.
        if (selectArrayList != null && !selectArrayList.isEmpty()) {
            if (selectArrayList.get(position).get("SELECTED").equalsIgnoreCase("true")) {
                holder.unselectedFrame.setVisibility(View.GONE);
                holder.selectedFrame.setVisibility(View.VISIBLE);
            } else {
                holder.unselectedFrame.setVisibility(View.VISIBLE);
                holder.selectedFrame.setVisibility(View.GONE);
            }
        }
        animateItem(holder.itemView);
    }

    /**
     * Scales the view from zero to full size around its centre over 300 ms.
     */
    public final void animateItem(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        view.startAnimation(scaleAnimation);
    }


    @Override
    public int getItemCount() {
        // items must hold at least one response; the row count is the size of that response's
        // files list, matching the indexing used in onBindViewHolder.
        return items.get(0).getData().getFiles().size();
    }


    public static class FavoritesViewHolder extends RecyclerView.ViewHolder {

        public ImageView fileTypeImage, favoriteIcon, versionImage;
        public TextView fileNameText, sizeText, createdAtText, folderCountText;

        public FrameLayout unselectedFrame, selectedFrame;

        public FavoritesViewHolder(@NonNull View view) {
            super(view);

            unselectedFrame = view.findViewById(R.id.unSelectedFrame);
            selectedFrame = view.findViewById(R.id.selectedFrame);
            fileTypeImage = view.findViewById(R.id.fileTypeImageView);
            favoriteIcon = view.findViewById(R.id.fevImage);
            versionImage = view.findViewById(R.id.versionImageView);
            CircleImageView privacyImage = view.findViewById(R.id.privacyImg);
            fileNameText = view.findViewById(R.id.fileNameTextView);
            sizeText = view.findViewById(R.id.sizeTextView);
            createdAtText = view.findViewById(R.id.createdAtTextView);
            folderCountText = view.findViewById(R.id.fileFolderCountTextView);

        }
    }

    /**
     * Declares no methods; the adapter only stores the instance in listener.
     */
    public interface FavoritesCallback {
    }

}
