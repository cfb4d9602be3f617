/*
 * Shows Drive files in a RecyclerView, one row per DriveFile, with the file name and an icon
 * picked from its MIME type. Each holder's layout is inflated once, and its content is filled
 * again on every bind. Every bind also attaches a FolderClickListener that carries that row's
 * index, and asks the session to animate the row. The file list and the listener are public fields
 * that FolderClickListener reads back on a tap, so taps are resolved against the same list this
 * adapter shows.
 */
package app.drive.files;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import java.util.List;

import api.model.drive.DriveFile;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

// Adapter class for the RecyclerView
public class DriveFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, not copied. getItemCount and every bind read it live, so any change to
     * this list must be followed by the matching notify call before the RecyclerView relies on it.
     */
    public List<DriveFile> files;
    /**
     * Used on each bind to animate the row; names and icons do not depend on it.
     */
    public AppUtils session;

    /**
     * FolderClickListener casts this to DriveAuthCallbackAdapter to reach the activity, so any
     * other ItemListener passed in fails with a ClassCastException on the first tap.
     */
    public ItemListener listener;

    /**
     * Declares no methods; it only gives the listener field a type, and the actual behaviour comes
     * through the cast in FolderClickListener.
     */
    public interface ItemListener {
    }

    // Constructor
    public DriveFilesAdapter(List<DriveFile> files, AppUtils session, ItemListener listener) {
        this.files = files;
        this.session = session;
        this.listener = listener;
    }

    // Inflate the item layout and create the holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row, folder or file, uses the same item layout.
        View view = TextHelpers.inflateLayout(parent, R.layout.design_drive_files_item, parent, false);
        return new FileViewHolder(view);
    }

    // Bind the data to the views
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listener keeps the position from this bind. If items move without a rebind,
        // a tap acts on whatever is now at that index.
        FileViewHolder fileViewHolder = (FileViewHolder) holder;

        fileViewHolder.nameTextView.setText(files.get(position).getName());

        // The folder test ignores case and must match the Drive folder MIME type exactly. Calling
        // equalsIgnoreCase on a null MIME type throws NullPointerException, so every DriveFile in
        // the list needs one.
        if (files.get(position).getMimeType().equalsIgnoreCase("application/vnd.google-apps.folder")) {
            fileViewHolder.fileTypeImage.setImageResource(R.drawable.category);
        } else {

            //We will display default icon and change according to file type
            fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_file);

            // Holder views are recycled, so the default icon set just above must come first. A
            // type that matches none of the branches below, such as application/zip, then shows
            // ic_file rather than the icon from the previous row.
            String fileType = files.get(position).getMimeType();

            //Type Of Icons -> Image
            if (fileType.equalsIgnoreCase("image/GIF") ||
                    fileType.equalsIgnoreCase("image/BMP") ||
                    fileType.equalsIgnoreCase("image/PNG") ||
                    fileType.equalsIgnoreCase("image/WEBP") ||
                    fileType.equalsIgnoreCase("image/SVG") ||
                    fileType.equalsIgnoreCase("image/JPG") ||
                    fileType.equalsIgnoreCase("image/ICO") ||
                    fileType.equalsIgnoreCase("image/jpeg") ||
                    fileType.equalsIgnoreCase("image/gif") ||
                    fileType.equalsIgnoreCase("image/bmp") ||
                    fileType.equalsIgnoreCase("image/png") ||
                    fileType.equalsIgnoreCase("image/WebP") ||
                    fileType.equalsIgnoreCase("image/svg") ||
                    fileType.equalsIgnoreCase("image/jpg") ||
                    fileType.equalsIgnoreCase("image/ico") ||
                    fileType.equalsIgnoreCase("image/x-sony-arw") ||
                    fileType.equalsIgnoreCase("image/x-canon-cr2") ||
                    fileType.equalsIgnoreCase("image/x-canon-crw") ||
                    fileType.equalsIgnoreCase("image/x-kodak-dcr") ||
                    fileType.equalsIgnoreCase("image/x-adobe-dng") ||
                    fileType.equalsIgnoreCase("image/x-epson-erf") ||
                    fileType.equalsIgnoreCase("image/kodak-k25") ||
                    fileType.equalsIgnoreCase("image/x-kodak-kdc") ||
                    fileType.equalsIgnoreCase("image/x-nikon-nef") ||
                    fileType.equalsIgnoreCase("image/x-olympus-orf") ||
                    fileType.equalsIgnoreCase("image/x-pentax-pef") ||
                    fileType.equalsIgnoreCase("image/x-fuji-raf") ||
                    fileType.equalsIgnoreCase("image/x-panasonic-raw") ||
                    fileType.equalsIgnoreCase("image/x-sony-sr2") ||
                    fileType.equalsIgnoreCase("image/x-sony-srf") ||
                    fileType.equalsIgnoreCase("image/x-panasonic-rw2") ||
                    fileType.equalsIgnoreCase("image/x-sigma-x3f")) {
                // Reached for any listed image type, including the camera raw types. Matching
                // ignores case, so IMAGE/PNG and image/png both land here.
                fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_image_file);
            }

            //Type Of Icons -> PDF
            else if (fileType.equalsIgnoreCase("application/pdf")) {
                // Only application/pdf, in any letter case, selects the PDF icon.
                fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_pdf_new);
            }

            //Type Of Icons -> Video
            else if (fileType.equalsIgnoreCase("video/MP4") ||
                    fileType.equalsIgnoreCase("video/MKV") ||
                    fileType.equalsIgnoreCase("video/AVI") ||
                    fileType.equalsIgnoreCase("video/WEBM") ||
                    fileType.equalsIgnoreCase("video/MPG") ||
                    fileType.equalsIgnoreCase("video/MPV") ||
                    fileType.equalsIgnoreCase("video/FLV") ||
                    fileType.equalsIgnoreCase("video/MOV") ||
                    fileType.equalsIgnoreCase("video/M4P") ||
                    fileType.equalsIgnoreCase("video/M4V") ||
                    fileType.equalsIgnoreCase("video/mp4") ||
                    fileType.equalsIgnoreCase("video/mkv") ||
                    fileType.equalsIgnoreCase("video/avi") ||
                    fileType.equalsIgnoreCase("video/webm") ||
                    fileType.equalsIgnoreCase("video/mpg") ||
                    fileType.equalsIgnoreCase("video/mpv") ||
                    fileType.equalsIgnoreCase("video/flv") ||
                    fileType.equalsIgnoreCase("video/mov") ||
                    fileType.equalsIgnoreCase("video/m4p") ||
                    fileType.equalsIgnoreCase("video/m4v")
            ) {
                // Only the video subtypes named in the list match; video/quicktime, for example,
                // is not listed and keeps the default file icon.
                fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_video_file);
            }

            //Type Of Icons -> Audio
            else if (fileType.equalsIgnoreCase("audio/mp3") ||
                    fileType.equalsIgnoreCase("audio/mpeg") ||
                    fileType.equalsIgnoreCase("audio/aac") ||
                    fileType.equalsIgnoreCase("audio/amr") ||
                    fileType.equalsIgnoreCase("audio/3gp") ||
                    fileType.equalsIgnoreCase("audio/flac") ||
                    fileType.equalsIgnoreCase("audio/mid") ||
                    fileType.equalsIgnoreCase("audio/imy") ||
                    fileType.equalsIgnoreCase("audio/wav")) {
                // Both audio/mp3 and audio/mpeg reach this icon; other audio types such as
                // audio/ogg fall through to the default.
                fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_audio_file);
            }

            //Type Of Icons -> Excel
            else if (fileType.equalsIgnoreCase("application/vnd.ms-excel") ||
                    fileType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") ||
                    fileType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet")) {
                // Legacy Excel, the Office Open XML spreadsheet and native Google Sheets types
                // share one icon.
                fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_xls_new);
            }

            //Type Of Icons -> Word
            else if (fileType.equalsIgnoreCase("application/msword") ||
                    fileType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document") ||
                    fileType.equalsIgnoreCase("application/vnd.google-apps.document")) {
                // Word documents in both Office formats and native Google Docs share this icon.
                fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_docx);
            }

            //Type Of Icons -> PowerPoint
            else if (fileType.equalsIgnoreCase("application/vnd.ms-powerpoint") ||
                    fileType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation") ||
                    fileType.equalsIgnoreCase("application/vnd.google-apps.presentation")) {
                // PowerPoint in both Office formats and native Google Slides share this icon.
                fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_ppt_new);
            }

            //Type Of Icons -> TXT
            else if (fileType.equalsIgnoreCase("text/plain")) {
                // Only text/plain gets the text icon; other text subtypes keep the default.
                fileViewHolder.fileTypeImage.setImageResource(R.drawable.ic_txt_file);
            }
        }

        // Set item click listener
        fileViewHolder.itemView.setOnClickListener(new FolderClickListener(DriveFilesAdapter.this, position));

        //Setting Animation
        session.scaleInAnimation(fileViewHolder.itemView);
    }

    // Return the total number of items
    @Override
    public int getItemCount() {
        // Counts the shared list as it is right now, so an empty list shows no rows.
        return files.size();
    }

    // Custom ViewHolder class
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTextView;
        public ImageView fileTypeImage;

        /**
         * Looks up both child views once, when the holder is created, so binds only set their
         * content.
         */
        public FileViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.nameTextView);
            fileTypeImage = view.findViewById(R.id.fileTypeImage);
        }
    }
}
