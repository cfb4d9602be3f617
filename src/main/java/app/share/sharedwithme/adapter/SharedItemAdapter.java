/*
 * Binds each entry of a SharedFileResponse to a list or grid row, with the layout picked from
 * isGrid when a holder is inflated. Folders get the category icon and a file count. Files get an
 * icon chosen from their extension or mime type, a size line, a version dot and, in list mode, an
 * uploader line. Taps, long presses and the more icon go to separate listener classes that read
 * listener back from this adapter.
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

import app.helpers2.AppUtils;
import app.share.file.SharedFileResponse;

/**
 * Shared files and folders, shown as a list or a grid, with a more menu.
 * **/
public class SharedItemAdapter extends RecyclerView.Adapter<app.share.sharedwithme.adapter.SharedItemAdapter.SharedItemViewHolder> {

    public SharedFileResponse items;
    public AppUtils helper;
    public SharedItemListener listener;

    /**
     * Read both when inflating and when binding; holders already inflated keep their layout if
     * this changes.
     */
    public boolean isGrid;

    public SharedItemAdapter( SharedFileResponse items, AppUtils helper, SharedItemListener listener,boolean isGrid) {

        this.items = items;
        this.helper = helper;
        this.listener = listener;
        this.isGrid = isGrid;
    }

    public class  SharedItemViewHolder extends RecyclerView.ViewHolder {
         public ImageView iconImage;
         public TextView nameText;
         public TextView countText;
         public ImageView moreOption;
         public TextView uploadedByText;
        public FrameLayout unselectedFrame;
        public FrameLayout selectedFrame;
        public ImageView versionDot;

        public SharedItemViewHolder( View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.mImageView);
            nameText = itemView.findViewById(R.id.nameTextView);
            countText = itemView.findViewById(R.id.fileCountTextView);
            moreOption = itemView.findViewById(R.id.moreOptionIcon);
            uploadedByText = itemView.findViewById(R.id.uploadedByText);
            unselectedFrame = itemView.findViewById(R.id.unSelectedFrame);
            selectedFrame = itemView.findViewById(R.id.selectedFrame);
            versionDot =  itemView.findViewById(R.id.versionDotImg);

        }
    }

    @NonNull
    @Override
    public SharedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(isGrid? R.layout.shared_with_me_grid :R.layout.shared_with_me_list, parent, false );
        return new SharedItemViewHolder( v);
    }

    /**
     * Ends every bind with a 300 ms scale-in; RELATIVE_TO_SELF with 0.5 pivots on the row's own
     * center, so it grows outward from its middle.
     */
    @Override
    public void onBindViewHolder( SharedItemViewHolder holder, int position) {

        int p = position;
        holder.nameText.setSelected(true);
        // The type string is compared case-insensitively, so "Folder" and "FOLDER" also take this
        // branch; a null type throws here.
        if (items.getData().get(p).getFileType().equalsIgnoreCase("folder")) {

            String name = items.getData().get(p).getName();

            holder.iconImage.setImageResource(R.drawable.category);
            holder.nameText.setText(name);
            holder.countText.setVisibility(View.VISIBLE);
            // For a fileCount of 4 this reads "files: 4".
            holder.countText.setText(new StringBuilder("files: ").append(items.getData().get(p).getFileCount()).toString());
            if (!isGrid){
                // In grid mode the bind never touches the uploader view, so its state there comes
                // from the grid layout alone.
                holder.uploadedByText.setVisibility(View.GONE);
            }
            holder.versionDot.setVisibility(View.GONE);

        } else {

            // Only whether versionId is null matters; its value is not inspected.
            if (items.getData().get(p).getVersionId() != null) {
                holder.versionDot.setVisibility(View.VISIBLE);
            } else {
                holder.versionDot.setVisibility(View.GONE);
            }

            String name = items.getData().get(p).getName();
            String nameType = items.getData().get(p).getName();
            holder.nameText.setText(name);
            if (items.getData().get(p).getFiles() != null) {
                holder.countText.setVisibility(View.VISIBLE);
                // Only the first attached file supplies the size, so a non-null files list must
                // hold at least one entry.
                holder.countText.setText(new StringBuilder("Size : ").append(helper.formatFileSize(items.getData().get(p).getFiles().get(0).getFileSize())).toString());

            } else {
                holder.countText.setVisibility(View.GONE);

            }

            if (!(items.getData().get(p).getOwnerName() == null)) {
                if (!isGrid){
                    holder.uploadedByText.setVisibility(View.VISIBLE);
                    holder.uploadedByText.setText(new StringBuilder("Uploaded By: ").append(items.getData().get(p).getOwnerName()).toString());
                }
            } else if (!isGrid) {
                holder.uploadedByText.setVisibility(View.GONE);
            }


            String extName;
            try {
                // With no attached files the name's extension is the key, with dots stripped and
                // null turned into an empty string. Otherwise the first file's fileType replaces
                // it.
                extName = helper.getFileExtension(items.getData().get(p).getName());
                String mimeType;
                if ((items.getData().get(p).getFiles() == null)){
                    if (extName == null) {
                        extName = "";
                    } else {
                        extName = extName.replace(".", "");
                    }
                } else {
                    extName =items.getData().get(p).getFiles().get(0).getFileType();
                }
                // Without attached files there is no mime type; the name's extension decides alone
                mimeType = items.getData().get(p).getFiles() != null ? items.getData().get(p).getFiles().get(0).getMimetype() : "";
                if (mimeType == null) mimeType = "";
                // Checks run in order and the first match wins. The three vnd.google-apps mime
                // types reach the spreadsheet, document and presentation icons even when no
                // extension check matches. For example, an entry whose fileType fails the earlier
                // checks but whose mimetype is application/vnd.google-apps.document gets
                // ic_doc_file.
                if (helper.isImageFileExtension(extName)) {
                    holder.iconImage.setImageResource(R.drawable.ic_image_file);
                }else if (helper.isPdfExtension(extName)) {
                    holder.iconImage.setImageResource(R.drawable.ic_pdf_file);
                }else if (helper.isVideoExtension(extName)) {
                    holder.iconImage.setImageResource(R.drawable.ic_video_file);
                }else if (helper.isAudioExtension(extName)) {
                    holder.iconImage.setImageResource(R.drawable.ic_audio_file);
                }else if ((helper.isSpreadsheetExtension(extName)) ||  mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet") ) {
                    holder.iconImage.setImageResource(R.drawable.ic_xls_file);
                }else if ((helper.isWordExtension(extName)) ||  mimeType.equalsIgnoreCase("application/vnd.google-apps.document")) {
                    holder.iconImage.setImageResource(R.drawable.ic_doc_file);
                }else if((helper.isPresentationExtension(extName)) ||  mimeType.equalsIgnoreCase("application/vnd.google-apps.presentation"))  {
                    holder.iconImage.setImageResource(R.drawable.ic_ppt_file);
                }else if (helper.isTextExtension(extName)) {
                    holder.iconImage.setImageResource(R.drawable.ic_txt_file);
                }else{
                    holder.iconImage.setImageResource(R.drawable.ic_file);
                }
            }catch(Exception e){
                // Any exception in the lookups or helper calls falls back to the generic file
                // icon, so the row doesn't keep a recycled icon.
                e.printStackTrace();
                holder.iconImage.setImageResource(R.drawable.ic_file);
            }


        }
        // All three listeners capture the bind-time position, so data changes need matching notify
        // calls for taps to reach the right entry.
        holder.itemView.setOnClickListener(new SharedItemClickListener(this, position, holder));
        holder.moreOption.setOnClickListener(new SharedMoreMenuClickListener(this, position, holder));


        holder.itemView.setOnLongClickListener(new SharedItemLongClickListener(this, position, holder));

        // Create a ScaleAnimation
        // Scale from 0 to 1 with scaling from the center
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1f, // start and end X-axis scale
                0f, 1f, // start and end Y-axis scale
                Animation.RELATIVE_TO_SELF, 0.5f, // pivot X-axis
                Animation.RELATIVE_TO_SELF, 0.5f  // pivot Y-axis
        );

        // Set the animation duration (in milliseconds)
        scaleAnimation.setDuration(300);

        // Start the animation on the view
        holder.itemView.startAnimation(scaleAnimation);

    }

    @Override
    public int getItemCount() {

        return items.getData().size();
    }

    /**
     * Declares no methods. The listener classes cast it to MultiFilesFolderSharedActivity, so any
     * other implementation makes a tap, long press or more-menu tap throw ClassCastException.
     */
    public interface SharedItemListener {
    }
}
