/*
 * Binds a FolderResponse of recent entries to one row layout; each entry carries file data or
 * folder data. File rows get an icon from the first attached file's type or mime type, a version
 * marker and an updated date. Folder rows get a remote or fixed folder icon, the category name and
 * an updated date. Taps, long presses and the more icon go to small listener classes that cast
 * activityCallback to RecentActivity and pass an isFile flag to tell files from folders.
 */
package app.ui.recent.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;

import app.file.detail.FolderResponse;
import app.helpers2.AppUtils;

public class RecentFileAdapter extends RecyclerView.Adapter< RecentFileAdapter.RecentViewHolder> {

    public RecentActivityCallback activityCallback;
    public AppUtils fileTypeHelper;
    /**
     * Read through getData() on every bind and count, so it and its data list must be non-null.
     */
    public FolderResponse fileList;

    /**
     * Ends with a 300 ms scale-in. RELATIVE_TO_PARENT resolves each pivot as half the parent's
     * size in the row's own coordinates: with a 1000 px tall list and a 100 px row, the Y pivot
     * sits 500 px below the row's top, so rows grow from there rather than from their center.
     */
    @Override
    public void onBindViewHolder( RecentViewHolder holder,  int position) {

        // Clearing first cancels any Glide load still pending on a recycled row, such as a folder
        // icon request, so it can't overwrite the icon set below.
        Glide.with(holder.fileTypeImage).clear(holder.fileTypeImage);
        // File data is checked first, so an entry carrying both is shown as a file. An entry with
        // neither gets only its message and the animation, keeping the previous binding's icon,
        // name and listeners.
        if (this.fileList.getData().get(position).getFileData() != null) {
            // Only the first attached file is read, so files must hold at least one entry.
            String fileExtension = this.fileList.getData().get(position).getFileData().getFiles().get(0).getFileType();
            // mimeType must be non-null whenever the image, pdf, video and audio checks fail,
            // because equalsIgnoreCase is then called on it.
            String mimeType = this.fileList.getData().get(position).getFileData().getFiles().get(0).getMimetype();

            // Checks run in order and the first match wins. The three vnd.google-apps mime types
            // pick the spreadsheet, document and presentation icons even when the extension
            // matches no earlier check.
            if (this.fileTypeHelper.isImageFileExtension(fileExtension)) {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_image_file;
                imageView.setImageResource(iconRes);
            } else if (this.fileTypeHelper.isPdfExtension(fileExtension)) {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_pdf_new;
                imageView.setImageResource(iconRes);
            } else if (this.fileTypeHelper.isVideoExtension(fileExtension)) {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_video_file;
                imageView.setImageResource(iconRes);
            } else if (this.fileTypeHelper.isAudioExtension(fileExtension)) {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_audio_file;
                imageView.setImageResource(iconRes);
            } else if ((this.fileTypeHelper.isSpreadsheetExtension(fileExtension)) || (mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet"))) {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_xls_new;
                imageView.setImageResource(iconRes);
            } else if ((this.fileTypeHelper.isWordExtension(fileExtension)) || (mimeType.equalsIgnoreCase("application/vnd.google-apps.document"))) {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_docx;
                imageView.setImageResource(iconRes);
            } else if ((this.fileTypeHelper.isPresentationExtension(fileExtension)) || (mimeType.equalsIgnoreCase("application/vnd.google-apps.presentation"))) {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_ppt_new;
                imageView.setImageResource(iconRes);
            } else if (this.fileTypeHelper.isTextExtension(fileExtension)) {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_txt_file;
                imageView.setImageResource(iconRes);
            } else {

                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.ic_file;
                imageView.setImageResource(iconRes);
            }

            // Only a versionCount of exactly 1 shows the version marker; any other value hides it.
            if (this.fileList.getData().get(position).getFileData().getVersionCount() == 1) {
                holder.versionImage.setVisibility(View.VISIBLE);
            } else {
                holder.versionImage.setVisibility(View.GONE);
            }

            // When updatedAt is null the date text is cleared.
            if (this.fileList.getData().get(position).getFileData().getUpdatedAt() != null) {
                holder.createdAtText.setText(this.fileTypeHelper.formatDateWithTimezone(this.fileList.getData().get(position).getFileData().getUpdatedAt()));
            } else {
                holder.createdAtText.setText("");
            }
            holder.fileNameText.setText(this.fileList.getData().get(position).getFileData().getFileName());
            // In a file row, the more icon opens the file context menu, a long press clicks that
            // icon, and a tap opens the item with isFile true.
            holder.moreImage.setOnClickListener(new RecentMoreClickListener(this, position));
            holder.itemView.setOnLongClickListener((View.OnLongClickListener) (new RecentItemLongClickListener(holder)));
            holder.itemView.setOnClickListener((View.OnClickListener) (new RecentItemSelectClickListener(this, position)));
        } else if (this.fileList.getData().get(position).getFolderData() != null) {
            holder.versionImage.setVisibility(View.GONE);


            // A defaultopts value of 1 means a custom icon is loaded from icon. Any other value uses
            // the fixed category drawable.
            if (this.fileList.getData().get(position).getFolderData().getDefaultOpts() == 1) {
                // A null or empty URL skips the load, and the category drawable is set.
                if ((this.fileList.getData().get(position).getFolderData().getIcon() != null) && ((this.fileList.getData().get(position).getFolderData().getIcon().equalsIgnoreCase("") == false))) {
                    // Loads are tied to BaseApp.currentActivity. The category drawable is both
                    // placeholder and error image, so a failed load still shows a folder icon.
                    Glide.with(BaseApp.currentActivity)
                            .load(this.fileList.getData().get(position).getFolderData().getIcon())
                            .placeholder(R.drawable.category)
                            .error(R.drawable.category)
                            .into(holder.fileTypeImage);

                } else {
                    holder.fileTypeImage.setImageResource(R.drawable.category);
                }
            } else {
                ImageView imageView = holder.fileTypeImage;
                int iconRes = R.drawable.category;
                imageView.setImageResource(iconRes);
            }

            holder.fileNameText.setText(this.fileList.getData().get(position).getFolderData().getCategoryName());
            // Folder rows mirror the file wiring, but their listeners pass isFile false.
            holder.moreImage.setOnClickListener((View.OnClickListener) (new RecentFolderMoreClickListener(this, position)));
            holder.itemView.setOnLongClickListener((View.OnLongClickListener) (new RecentFolderLongClickListener(holder)));
            holder.itemView.setOnClickListener((View.OnClickListener) (new RecentItemClickListener(this, position)));
            if (this.fileList.getData().get(position).getFolderData().getUpdatedAt() != null) {
                holder.createdAtText.setText(this.fileTypeHelper.formatDateWithTimezone(this.fileList.getData().get(position).getFolderData().getUpdatedAt()));
            } else {
                holder.createdAtText.setText("");
            }
        }
        // Set for both kinds from the entry's message rather than from a file size.
        holder.sizeText.setText(this.fileList.getData().get(position).getMessage());

        // Create a ScaleAnimation
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1f, // start and end X-axis scale
                0f, 1f, // start and end Y-axis scale
                Animation.RELATIVE_TO_PARENT, 0.5f, // pivot X-axis
                Animation.RELATIVE_TO_PARENT, 0.5f  // pivot Y-axis
        );

        // Set the animation duration (in milliseconds)
        scaleAnimation.setDuration(300);

        // Start the animation on the view
        holder.itemView.startAnimation(scaleAnimation);
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_recent_file_folder, parent, false);

        return new RecentViewHolder(itemView);
    }

    public RecentFileAdapter(RecentActivityCallback activityCallback, AppUtils fileTypeHelper, FolderResponse fileList) {

        this.activityCallback = activityCallback;
        this.fileTypeHelper = fileTypeHelper;
        this.fileList = fileList;
    }

    @Override
    public int getItemCount() {
        return this.fileList.getData().size();
    }

    /**
     * Has no methods. Every listener casts activityCallback to RecentActivity, so any other
     * implementation throws ClassCastException on a tap, long press or more icon.
     */
    public interface RecentActivityCallback {
    }

    /**
     * Looks up the row's six views once per inflated layout, so each bind reuses them.
     */
    public static class RecentViewHolder extends RecyclerView.ViewHolder {
        public ImageView fileTypeImage;
        public TextView fileNameText;
        public TextView sizeText;
        public TextView createdAtText;
        public ImageView moreImage;
        public ImageView versionImage;

        public RecentViewHolder( View itemView) {
            super(itemView);

            this.fileTypeImage = itemView.findViewById(R.id.fileTypeImageView);
            this.fileNameText = itemView.findViewById(R.id.fileNameTextView);
            this.sizeText = itemView.findViewById(R.id.sizeTextView);
            this.createdAtText = itemView.findViewById(R.id.createdAtTextView);
            this.moreImage = itemView.findViewById(R.id.moreImageView);
            this.versionImage = itemView.findViewById(R.id.versionImageView);

        }
    }

}
