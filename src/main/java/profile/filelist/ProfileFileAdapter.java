/*
 * Shows a profile's files and categories in a RecyclerView, as a grid or a list depending on the
 * mode fixed at construction. Only the first element of the files list is used: each row's item is
 * fetched from it through TextHelpers.getItemFromDescriptor with the row position, and the row
 * count is the size of its nested data list. Category rows show name, size, file count and an
 * optional remote icon; file rows show name, size, date, a version marker and a type icon. Taps
 * are forwarded by position to the ProfileFileItemListener.
 */
package profile.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.api.filelist.FileListResponse;
import app.helpers2.AppUtils;
import app.helpers.TextHelpers;
import app.network.ApiClient;
import com.bumptech.glide.Glide;

public class ProfileFileAdapter extends RecyclerView.Adapter {
    public AppUtils session;
    public List<FileListResponse> files;
    public ProfileFileItemListener listener;
    /**
     * Read only when a holder is created, so changing it later affects only holders inflated
     * afterwards.
     */
    public boolean gridMode;

    public static class ProfileFileViewHolder extends RecyclerView.ViewHolder {

        public ImageView versionIcon;
        public ImageView fileTypeIcon;
        public TextView fileName;
        public TextView size;
        public TextView createdAt;
        public TextView folderCount;

        public ProfileFileViewHolder(View itemView) {

            super(itemView);
            FrameLayout unSelectedFrame = itemView.findViewById(R.id.unSelectedFrame);
            FrameLayout selectedFrame = itemView.findViewById(R.id.selectedFrame);
            fileTypeIcon = itemView.findViewById(R.id.fileTypeImageView);
            versionIcon = itemView.findViewById(R.id.versionImageView);

            CircleImageView privacyImage = itemView.findViewById(R.id.privacyImg);
            fileName = itemView.findViewById(R.id.fileNameTextView);
            size = itemView.findViewById(R.id.sizeTextView);

            createdAt = itemView.findViewById(R.id.createdAtTextView);
            folderCount = itemView.findViewById(R.id.fileFolderCountTextView);
        }
    }


    public ProfileFileAdapter(AppUtils session, boolean gridMode, List<FileListResponse> files, ProfileFileItemListener listener) {

        this.session = session;
        this.files = files;
        this.listener = listener;
        this.gridMode = gridMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View views;
        // Grid mode inflates the grid item layout, otherwise the list item layout.
        int layoutId = gridMode ? R.layout.design_public_profile_item_grid : R.layout.design_public_profile_list_item;
        views = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new ProfileFileViewHolder(views);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProfileFileViewHolder viewHolder = (ProfileFileViewHolder) holder;


        // Rows whose type equals "category" in any letter case are shown as categories; every
        // other type is treated as a file.
        if (TextHelpers.getItemFromDescriptor(files.get(0), position).getType().equalsIgnoreCase("category")) {

            viewHolder.fileName.setText(TextHelpers.getItemFromDescriptor(files.get(0), position).getCategoryName());

            viewHolder.size.setText(session.formatFileSize(TextHelpers.getItemFromDescriptor(files.get(0), position).getFileSize()));
            // For a category holding 12 files this reads "12 " followed by the localized files
            // label.
            viewHolder.folderCount.setText(TextHelpers.getItemFromDescriptor(files.get(0), position).getFileCount() + " " + ApiClient.getStrings(session).getFiles());
            viewHolder.folderCount.setVisibility(View.VISIBLE);
            viewHolder.createdAt.setText(session.formatDateWithTimezone(TextHelpers.getItemFromDescriptor(files.get(0), position).getCreatedAt()));

            // A remote icon is loaded only when default options equals 1 and the URL is neither
            // null nor empty; the category drawable serves as placeholder while loading and as the
            // image if the load fails.
            if (TextHelpers.getItemFromDescriptor(files.get(0), position).getDefaultOptions() == 1) {
                String iconUrl = TextHelpers.getItemFromDescriptor(files.get(0), position).getIcon();
                if (iconUrl != null && !iconUrl.equalsIgnoreCase("")) {
                    Glide.with(BaseApp.currentActivity)
                            .load(iconUrl)
                            .error(R.drawable.category)
                            .placeholder(R.drawable.category)
                            .into(viewHolder.fileTypeIcon);
                }
            } else {
                // Clearing first cancels any Glide load still pending for this recycled view, so
                // it cannot later replace the category drawable set next.
                Glide.with(viewHolder.fileTypeIcon).clear(viewHolder.fileTypeIcon);
                viewHolder.fileTypeIcon.setImageResource(R.drawable.category);
            }

            // INVISIBLE keeps the version icon's space in category rows, while file rows without a
            // version use GONE and drop it.
            viewHolder.versionIcon.setVisibility(View.INVISIBLE);
        } else {

            viewHolder.createdAt.setText(session.formatDateWithTimezone(TextHelpers.getItemFromDescriptor(files.get(0), position).getCreatedAt()));

            if (TextHelpers.getItemFromDescriptor(files.get(0), position).getVersionName() != null) {

                viewHolder.versionIcon.setVisibility(View.VISIBLE);
            } else {

                viewHolder.versionIcon.setVisibility(View.GONE);
            }

            String name = TextHelpers.getItemFromDescriptor(files.get(0), position).getFileName();
            viewHolder.fileName.setText(name);
            // Size and type come from the first entry of the item's files list, so a file row
            // needs at least one entry there.
            viewHolder.size.setText(session.formatFileSize(TextHelpers.getItemFromDescriptor(files.get(0), position).getFiles().get(0).getFileSize()));
            viewHolder.folderCount.setVisibility(View.INVISIBLE);


            // As for categories, a remote icon load left pending from an earlier category row must
            // not overwrite the local drawable chosen below.
            Glide.with(viewHolder.fileTypeIcon).clear(viewHolder.fileTypeIcon);
            String type = TextHelpers.getItemFromDescriptor(files.get(0), position).getFiles().get(0).getFileType();
            String mime = TextHelpers.getItemFromDescriptor(files.get(0), position).getFiles().get(0).getMimetype();


            // The checks run in order and the first match wins. Spreadsheets, documents and
            // presentations also match by their cloud-document MIME types, so reaching those tests
            // needs a non-null MIME type, and anything unmatched gets the generic file icon.
            if (session.isImageFileExtension(type)) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_image_file);
            } else if (session.isPdfExtension(type)) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_pdf_new);
            } else if (session.isVideoExtension(type)) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_video_file);
            } else if (session.isAudioExtension(type)) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_audio_file);
            } else if (session.isSpreadsheetExtension(type) || mime.equalsIgnoreCase("application/vnd.google-apps.spreadsheet")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_xls_new);
            } else if (session.isDocumentExtension(type) || mime.equalsIgnoreCase("application/vnd.google-apps.document")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_docx);
            } else if (session.isPresentationExtension(type) || mime.equalsIgnoreCase("application/vnd.google-apps.presentation")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_ppt_new);
            } else if (session.isTextExtension(type)) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_txt_file);
            } else {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_file);
            }
        }

        // Every bind attaches a fresh click listener holding this position and replays the
        // scale-in animation.
        viewHolder.itemView.setOnClickListener(new ProfileFileClickListener(this, position));
        session.scaleInAnimation(viewHolder.itemView);
    }

    @Override
    public int getItemCount() {

        // Counts the nested data list of the first response, the same list the rows read from.
        return files.get(0).getData().getData().size();
    }


    public interface ProfileFileItemListener {
        void onItemClick(int position);
    }
}
