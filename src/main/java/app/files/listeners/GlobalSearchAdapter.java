/*
 * Shows global search results as rows, one per element of results.getData(). The constructor reads
 * the user profile's "_id" once into currentUserId. Each bind compares that id with the entry's
 * owner id and prints "Me" instead of the owner's name when they match. Entries of type "File" get
 * an icon chosen by extension, and every other type shows the category icon. Each row click is
 * handled by an ArchiveItemClickListener built with this adapter and the position.
 */
package app.files.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import org.json.JSONException;

import app.folder.list.FolderListResponse;
import app.helpers2.AppUtils;

public class GlobalSearchAdapter extends RecyclerView.Adapter<GlobalSearchAdapter.GlobalSearchViewHolder> {

    public AppUtils fileHelper;
    public FolderListResponse results;
    public GlobalSearchCallback listener;
    /**
     * Stays "" when getUserProfile() returns null or reading "_id" throws JSONException.
     */
    public String currentUserId = "";

    @NonNull
    @Override
    public GlobalSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_global_search_item, parent, false);
        GlobalSearchViewHolder viewHolder = new GlobalSearchViewHolder(view);
        return viewHolder;
    }

    public GlobalSearchAdapter(AppUtils fileActivity, FolderListResponse results, GlobalSearchCallback listener) {
        this.fileHelper = fileActivity;
        this.results = results;
        this.listener = listener;
        try {
            currentUserId = fileHelper.getUserProfile() != null ? fileHelper.getUserProfile().getString("_id") : "";
        } catch (JSONException e) {
            // The exception is only printed, so construction still succeeds with currentUserId
            // left at its default.
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GlobalSearchViewHolder holder, int position) {
        // The type is compared with "File" ignoring case, and getType must not be null.
        if (results.getData().get(position).getType().equalsIgnoreCase("File")) {
            String extension = results.getData().get(position).getFileType();

            // The extension checks run in order and the first match wins; only the file type is
            // consulted, with ic_file as the fallback.
            if (fileHelper.isImageFileExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_image_file);

            } else if (fileHelper.isPdfExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_pdf_new);

            } else if (fileHelper.isVideoExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_video_file);

            } else if (fileHelper.isAudioExtension(extension)) {

                holder.fileTypeImage.setImageResource(R.drawable.ic_audio_file);

            } else if (fileHelper.isSpreadsheetExtension(extension)) {

                holder.fileTypeImage.setImageResource(R.drawable.ic_xls_new);

            } else if (fileHelper.isWordExtension(extension)) {

                holder.fileTypeImage.setImageResource(R.drawable.ic_docx);

            } else if (fileHelper.isPresentationExtension(extension)) {

                holder.fileTypeImage.setImageResource(R.drawable.ic_ppt_new);

            } else if (fileHelper.isTextExtension(extension)) {
                holder.fileTypeImage.setImageResource(R.drawable.ic_txt_file);

            } else {
                holder.fileTypeImage.setImageResource(R.drawable.ic_file);
            }

        } else {
            holder.fileTypeImage.setImageResource(R.drawable.category);
        }

        holder.nameText.setText(results.getData().get(position).getName());

        // The owner id is turned into a string by concatenation and compared ignoring case; for
        // example, currentUserId "a1b2" and owner id "A1B2" match, giving "Me".
        String by = !currentUserId.equalsIgnoreCase(""+results.getData().get(position).getOwnerId()) ? results.getData().get(position).getOwnerName() : "Me";
        // With module type "Files" and owner "Me", the text reads "(Files) | Added by: Me".
        holder.infoText.setText("(" + results.getData().get(position).getModuleType() + ") | Added by: " + by);


        // A new listener is created on every bind, carrying the position the row is bound to now.
        holder.itemView.setOnClickListener(new ArchiveItemClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        // results and its data list must be non-null; an empty list shows no rows.
        return results.getData().size();
    }


    public static class GlobalSearchViewHolder extends RecyclerView.ViewHolder {

        public ImageView fileTypeImage;
        public TextView nameText, infoText;


        public GlobalSearchViewHolder(@NonNull View view) {
            super(view);

            fileTypeImage = view.findViewById(R.id.fileTypeImage);
            nameText = view.findViewById(R.id.nameTextView);
            infoText = view.findViewById(R.id.infoText);

        }
    }


    /**
     * Declares no methods; the adapter only keeps the instance in listener.
     */
    public interface GlobalSearchCallback {
    }



}
