/*
 * Shows the versions of a file, one row per element of versionList.getData().getFiles(). Each row
 * marks the current version, shows its creation time and name, and picks an icon from its first
 * attachment. Image versions load a thumbnail through Glide when a thumbnail URL exists; other
 * types get a bundled drawable. Every bind attaches fresh click, more-button and long-click
 * listeners built with this adapter, the position and the holder. A non-empty selectArrayList,
 * aligned by position, decides which selection frame shows.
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

import java.util.ArrayList;
import java.util.HashMap;

import app.files.list.ApiResponse;
import app.helpers2.AppUtils;
import com.bumptech.glide.Glide;

public class VersionAdapter extends RecyclerView.Adapter<VersionAdapter.VersionViewHolder> {

    public AppUtils fileHelper;
    public ApiResponse versionList;
    /**
     * When true, rows whose shareable flag is not 1 lose their more button.
     */
    public boolean showFavorite;
    public VersionAdapter.VersionCallback listener;
    public ArrayList<HashMap<String, String>> selectArrayList;


    @NonNull
    @Override
    public VersionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_version_list_item, parent, false);
        VersionAdapter.VersionViewHolder viewHolder = new VersionAdapter.VersionViewHolder(view);
        return viewHolder;
    }

    public VersionAdapter(ArrayList<HashMap<String, String>> selectArrayList, String path, AppUtils fileActivity, ApiResponse versionList, boolean showFavorite, VersionAdapter.VersionCallback listener) {
        this.fileHelper = fileActivity;
        this.versionList = versionList;
        this.listener = listener;
        this.showFavorite = showFavorite;
        this.selectArrayList = selectArrayList;
    }

    @Override
    public int getItemCount() {
        return versionList.getData().getFiles().size();
    }

    @Override
    public void onBindViewHolder(@NonNull VersionViewHolder holder, int position) {
        // Only an isCurrentVersion of exactly 1 shows the check mark; every other value hides it,
        // clearing any state left by a recycled row.
        if (versionList.getData().getFiles().get(position).getIsCurrentVersion() == 1) {
            holder.checkedImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkedImage.setVisibility(View.GONE);
        }

        // The more button is hidden only when showFavorite is true and shareable is not 1; with
        // showFavorite false it is always shown.
        if (showFavorite && versionList.getData().getFiles().get(position).getShareable() != 1)
            holder.moreImage.setVisibility(View.GONE);
        else
            holder.moreImage.setVisibility(View.VISIBLE);

        holder.timeText.setText(fileHelper.formatDateWithTimezone(versionList.getData().getFiles().get(position).getCreatedAt()));
        // A null version name falls back to the file name; an empty name is shown as is.
        holder.versionNameText.setText(versionList.getData().getFiles().get(position).getVersionName() == null ? versionList.getData().getFiles().get(position).getFileName() : versionList.getData().getFiles().get(position).getVersionName());

        // Type data comes from the first attachment, so each version needs at least one; mimeType
        // must be non-null if the spreadsheet, document or presentation checks are reached.
        String extension = versionList.getData().getFiles().get(position).getAttachments().get(0).getFileType();
        String mimeType = versionList.getData().getFiles().get(position).getAttachments().get(0).getMimeType();

        // Cancelling Glide's pending request first keeps a thumbnail started for this holder's
        // previous row from overwriting the icon chosen below.
        Glide.with(BaseApp.currentActivity).clear(holder.fileTypeImage);
        if (fileHelper.isImageFileExtension(extension)) {
            // A null thumbnail URL is treated as empty, which selects the bundled image icon.
            String path = versionList.getData().getFiles().get(position).getThumbUrl() == null ? "" : versionList.getData().getFiles().get(position).getThumbUrl();

            if (!path.equalsIgnoreCase("")) {

                Glide.with(BaseApp.currentActivity).load(path).placeholder(R.drawable.ic_image_file).error(R.drawable.ic_image_file).into(holder.fileTypeImage);
                // Thumbnails fill the view with center crop and no padding; each other branch sets
                // FIT_CENTER again because a recycled holder may still carry CENTER_CROP.
                holder.fileTypeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.fileTypeImage.setPadding(0, 0, 0, 0);
            } else {
                holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.fileTypeImage.setImageResource(R.drawable.ic_image_file);
            }
        } else if (fileHelper.isPdfExtension(extension)) {
            holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileTypeImage.setImageResource(R.drawable.ic_pdf_new);

        } else if (fileHelper.isVideoExtension(extension)) {
            holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileTypeImage.setImageResource(R.drawable.ic_video_file);


        } else if (fileHelper.isAudioExtension(extension)) {
            holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileTypeImage.setImageResource(R.drawable.ic_audio_file);

        } else if (fileHelper.isSpreadsheetExtension(extension) || mimeType.equalsIgnoreCase("application" +
                "/vnd.google-apps.spreadsheet")) {
            // Google Apps spreadsheet, document and presentation mime types match here even when
            // the extension does not.
            holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileTypeImage.setImageResource(R.drawable.ic_xls_new);


        } else if (fileHelper.isWordExtension(extension) || mimeType.equalsIgnoreCase("application" +
                "/vnd.google-apps.document")) {

            holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileTypeImage.setImageResource(R.drawable.ic_docx);


        } else if (fileHelper.isPresentationExtension(extension) || mimeType.equalsIgnoreCase
                ("application/vnd.google-apps.presentation")) {
            holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileTypeImage.setImageResource(R.drawable.ic_ppt_new);


        } else if (fileHelper.isTextExtension(extension)) {
            holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileTypeImage.setImageResource(R.drawable.ic_txt_file);


        } else {
            holder.fileTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileTypeImage.setImageResource(R.drawable.ic_file);
        }

        // Row taps, the more button and long presses each get a listener holding the current
        // position and holder.
        holder.itemView.setOnClickListener(new FileDetailsHideClickListener(this, position, holder));

        holder.moreImage.setOnClickListener(new FileDetailsClickListener(this, position, holder));
        holder.itemView.setOnLongClickListener(new ShareLongClickListener(this, position, holder));


        // Each map must carry a "SELECTED" value, compared with "true" ignoring case; a null or
        // empty list leaves both frames as they were.
        if (selectArrayList != null && !selectArrayList.isEmpty()) {
            if (selectArrayList.get(position).get("SELECTED").equalsIgnoreCase("true")) {
                holder.unselectedFrame.setVisibility(View.GONE);
                holder.selectedFrame.setVisibility(View.VISIBLE);
            } else {
                holder.unselectedFrame.setVisibility(View.VISIBLE);
                holder.selectedFrame.setVisibility(View.GONE);
            }
        }
        // A 300 ms scale-in from the row's centre runs on every bind, including rebinds of rows
        // already on screen.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        holder.itemView.startAnimation(scaleAnimation);
    }


    public static class VersionViewHolder extends RecyclerView.ViewHolder {

        public ImageView fileTypeImage, moreImage, checkedImage;
        public TextView timeText, versionNameText;

        public FrameLayout unselectedFrame, selectedFrame;

        public VersionViewHolder(@NonNull View view) {
            super(view);

            fileTypeImage = view.findViewById(R.id.fileTypeImage);
            moreImage = view.findViewById(R.id.moreImageView);
            timeText = view.findViewById(R.id.timeText);
            versionNameText = view.findViewById(R.id.versionNameText);
            checkedImage = view.findViewById(R.id.checkedImg);
            unselectedFrame = view.findViewById(R.id.unSelectedFrame);
            selectedFrame = view.findViewById(R.id.selectedFrame);
        }
    }


    /**
     * Declares no methods; the adapter only stores the instance in listener.
     */
    public interface VersionCallback {
    }

}
