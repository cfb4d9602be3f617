/*
 * Shows the dashboard list of categories and files taken from the first CategoryResponse in items,
 * with the row layout chosen by listMode. The constructor reads the profile type from the session
 * once and stores whether it is "private", and that flag later sets the colour of each row's
 * privacy badge. onBindViewHolder takes one of two paths by item type: entries of type "Category"
 * show a name, a folder and file count summary, size and date, and get one set of click listeners;
 * all other entries are shown as files, with a version badge, the size and type icon of their
 * first attached file, and a second set of listeners. After that, selectionStates, indexed by the
 * same positions, switches each row between its selected and unselected frames, and every bind
 * ends with a grow-in animation.
 */
package app.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.model.category.CategoryItem;
import app.model.category.CategoryResponse;
import app.network.ApiClient;

public class CategoryDashboardAdapter extends RecyclerView.Adapter {

    public List<CategoryResponse> items;
    public final DashboardItemListener listener;
    public final AppUtils session;
    public boolean listMode, privateProfile;
    public ArrayList<HashMap<String, String>> selectionStates;

    /**
     * selectionStates may be null; when it is not empty it must hold one map per item position
     * (see onBindViewHolder).
     */
    public CategoryDashboardAdapter(ArrayList<HashMap<String, String>> selectionStates, List<CategoryResponse> items, AppUtils session, DashboardItemListener listener, boolean listMode) {
        this.items = items;
        this.session = session;
        this.listener = listener;
        this.listMode = listMode;
        this.selectionStates = selectionStates;

        String profileType = "";
        try {
            // If the session has no profile, or its profileType is null, the empty string is used;
            // if reading the profile throws JSONException the trace is printed and profileType
            // also stays empty.
            profileType = session.getUserProfile() !=null ? (session.getUserProfile().getString("profileType") != null ? session.getUserProfile().getString("profileType") :  "") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Compared without regard to case, so "Private" also counts; an empty or other profile
        // type leaves privateProfile false.
        privateProfile = profileType.equalsIgnoreCase("private");
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the nested data list of the first response, so items must
        // hold at least one response. Positions passed to onBindViewHolder index this same list.
        return items.get(0).getData().getResponse().getData().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When listMode is false the "_list" layout is inflated, and when it is true the other
        // layout; the flag is read each time a holder is created, so holders made earlier keep
        // their layout.
        int layoutId = !listMode ? R.layout.design_category_dashboard_item_list : R.layout.design_category_dashboard_item;

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new DashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DashboardViewHolder viewHolder = (DashboardViewHolder) holder;
        // The type is compared to "Category" without regard to case; every other type, including a
        // different spelling, takes the file branch below.
        if(((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0),position)).getType().equalsIgnoreCase("Category")) {
            viewHolder.fileNameTextView.setText(((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0),position)).getCategoryName());

            // The counts are turned into strings, so the tests below compare text; for example 0
            // files and 0 folders give "0" and "0", which selects the folder-empty label.
            String fileCountText = ""+((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0),position)).getFileCount();
            String folderCountText = ""+((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0),position)).getFolderCount();

            String countText;
            if(fileCountText.equalsIgnoreCase("0") && folderCountText.equalsIgnoreCase("0"))
                countText = ApiClient.getStrings(session).getFolderEmpty();
            else if(fileCountText.equalsIgnoreCase("1")&&folderCountText.equalsIgnoreCase("1")) {
                // When both counts are 1 the text starts with "1 ", the folders label and " •1 ",
                // and the bullet is used whatever listMode is.
                StringBuilder builder = TextHelpers.newBuilderWith("1 ").append(ApiClient.getStrings(session).getFolders()).append(" \u20221 ");
                countText = TextHelpers.appendSummaryText(session, builder);
            } else {
                // For other counts the folder count and a space come first, then the folders
                // label. With 3 folders and 5 files the text begins "3 " and the label, then the
                // separator, which is " • " when listMode is false and a line break when it is
                // true, then the file count pieces.
                StringBuilder builder = TextHelpers.newBuilderWithPair(folderCountText, " ");
                String separator;
                if (!listMode) {
                    builder.append(ApiClient.getStrings(session).getFolders());
                    separator = " \u2022 ";
                } else {
                    builder.append(ApiClient.getStrings(session).getFolders());
                    separator = "\n";
                }
                TextHelpers.appendThreeStrings(builder, separator, fileCountText, " ");
                countText = TextHelpers.appendSummaryText(session, builder);
            }
            viewHolder.fileFolderCountTextView.setText(countText);

            viewHolder.fileTypeImageView.setImageResource(R.drawable.category);
            // Size text is built by session.formatFileSize from the category's stored file size.
            viewHolder.sizeTextView.setText(session.formatFileSize(((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0), position)).getFileSize()));

            // Category rows get their own three listeners, each holding this adapter, the holder
            // and the position at bind time.
            viewHolder.itemView.setOnClickListener(new FileClickListener(this, viewHolder, position));
            viewHolder.moreImageView.setOnClickListener(new FolderClickListener(this, viewHolder, position));
            viewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, viewHolder, position));

            // The badge is only changed when categoryType is non-null. Items that are not
            // "private" show it, grey for a private profile and in the theme colour otherwise;
            // private items hide it.
            if(((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0), position)).getCategoryType()!=null) {
                if (privateProfile) {
                    if (!((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0), position)).getCategoryType().equalsIgnoreCase("private")) {
                        viewHolder.privacyImage.setVisibility(View.VISIBLE);
                        viewHolder.privacyImage.setColorFilter(AppUtils.appContext.getColor(R.color.gray), android.graphics.PorterDuff.Mode.MULTIPLY);
                    } else
                        viewHolder.privacyImage.setVisibility(View.GONE);
                } else {
                    if (!((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0), position)).getCategoryType().equalsIgnoreCase("private")) {
                        viewHolder.privacyImage.setVisibility(View.VISIBLE);
                        viewHolder.privacyImage.setColorFilter(AppUtils.appContext.getColor(R.color.appThemeColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                    } else
                        viewHolder.privacyImage.setVisibility(View.GONE);
                }
            }

            // INVISIBLE keeps the version icon's space in the row, whereas the file branch uses
            // GONE.
            viewHolder.versionImageView.setVisibility(View.INVISIBLE);
            viewHolder.createdAtTextView.setText(session.formatDateWithTimezone(((CategoryItem) TextHelpers.getItemFromListDescriptor(items.get(0), position)).getCreatedAt()));


        }else {
            // Cleared because a holder that showed a category may be reused for a file, and file
            // rows have no count summary.
            viewHolder.fileFolderCountTextView.setText("");
            // Any exception while reading the file data, for example an empty files list, is
            // printed and ends this block early. The listeners set after the catch are still
            // attached.
            try {
                if (items.get(0).getData().getResponse().getData().get(position).getFileType() != null) {
                    if (privateProfile) {
                        if (!items.get(0).getData().getResponse().getData().get(position).getFileType().equalsIgnoreCase("private")) {
                            viewHolder.privacyImage.setVisibility(View.VISIBLE);
                            viewHolder.privacyImage.setColorFilter(AppUtils.appContext.getColor(R.color.gray), android.graphics.PorterDuff.Mode.MULTIPLY);
                        } else
                            viewHolder.privacyImage.setVisibility(View.GONE);
                    } else {
                        if (!items.get(0).getData().getResponse().getData().get(position).getFileType().equalsIgnoreCase("private")) {
                            viewHolder.privacyImage.setVisibility(View.VISIBLE);
                            viewHolder.privacyImage.setColorFilter(AppUtils.appContext.getColor(R.color.appThemeColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                        } else
                            viewHolder.privacyImage.setVisibility(View.GONE);
                    }
                }

                // The version badge shows only when the entry has a version name.
                if (items.get(0).getData().getResponse().getData().get(position).getVersionName() != null)
                    viewHolder.versionImageView.setVisibility(View.VISIBLE);
                else
                    viewHolder.versionImageView.setVisibility(View.GONE);

                viewHolder.fileNameTextView.setText(items.get(0).getData().getResponse().getData().get(position).getFileName());
                // Size and type come from the first element of the entry's files list.
                viewHolder.sizeTextView.setText(session.formatFileSize(items.get(0).getData().getResponse().getData().get(position).getFiles().get(0).getFileSize()));
                viewHolder.createdAtTextView.setText(session.formatDateWithTimezone(items.get(0).getData().getResponse().getData().get(position).getCreatedAt()));
                // Both variables hold the same file type value of the first file. The extension
                // checks run in order and the first match picks the icon; spreadsheet, word and
                // presentation icons are also chosen when the value equals the listed MIME type
                // string, and anything unmatched gets the generic file icon.
                String fileuri = items.get(0).getData().getResponse().getData().get(position).getFiles().get(0).getFileType();
                String mimeType = items.get(0).getData().getResponse().getData().get(position).getFiles().get(0).getFileType();

                if (session.isImageFileExtension(fileuri)) {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_image_file);
                } else if (session.isPdfExtension(fileuri)) {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_pdf_new);
                } else if (session.isVideoExtension(fileuri)) {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_video_file);
                } else if (session.isAudioExtension(fileuri)) {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_audio_file);
                } else if (session.isSpreadsheetExtension(fileuri) || mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet")) {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_xls_new);
                } else if (session.isWordExtension(fileuri) || mimeType.equalsIgnoreCase("application/vnd.google-apps.document")) {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_docx);
                } else if (session.isPresentationExtension(fileuri) || mimeType.equalsIgnoreCase("application/vnd.google-apps.presentation")) {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_ppt_new);
                } else if (session.isTextExtension(fileuri)) {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_txt_file);
                } else {
                    viewHolder.fileTypeImageView.setImageResource(R.drawable.ic_file);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // File rows use a separate set of three listener classes, again holding the holder and
            // the position at bind time.
            viewHolder.itemView.setOnClickListener(new FileSelectClickListener(this, viewHolder, position));
            viewHolder.moreImageView.setOnClickListener(new FolderSelectClickListener(this, viewHolder, position));
            viewHolder.itemView.setOnLongClickListener(new FolderSelectLongClickListener(this, viewHolder, position));
        }

        // Skipped when selectionStates is null or empty. Otherwise the list must have an entry at
        // this position with a "SELECTED" key; the value "true", in any case, shows the selected
        // frame and hides the unselected one, and any other value does the reverse.
        if(selectionStates!=null && !selectionStates.isEmpty()) {
            if (selectionStates.get(position).get("SELECTED").equalsIgnoreCase("true")) {
                viewHolder.unSelectedFrame.setVisibility(View.GONE);
                viewHolder.selectedFrame.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unSelectedFrame.setVisibility(View.VISIBLE);
                viewHolder.selectedFrame.setVisibility(View.GONE);
            }
        }

        View view = holder.itemView;
        // Grows the row from its centre from scale 0 to 1 over 300 ms on every bind, including
        // recycled rows.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    /**
     * Holds every view the bind code sets, looked up once when the holder is created.
     */
    public static class DashboardViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView privacyImage;
        public FrameLayout unSelectedFrame, selectedFrame;
        public ImageView fileTypeImageView, moreImageView, versionImageView;
        public TextView fileNameTextView, sizeTextView, createdAtTextView, fileFolderCountTextView;

        public DashboardViewHolder(View itemView) {
            super(itemView);
            privacyImage = itemView.findViewById(R.id.privacyImg);
            unSelectedFrame = itemView.findViewById(R.id.unSelectedFrame);
            selectedFrame = itemView.findViewById(R.id.selectedFrame);
            fileTypeImageView = itemView.findViewById(R.id.fileTypeImageView);
            moreImageView = itemView.findViewById(R.id.moreImageView);
            versionImageView = itemView.findViewById(R.id.versionImageView);
            fileNameTextView = itemView.findViewById(R.id.fileNameTextView);
            sizeTextView = itemView.findViewById(R.id.sizeTextView);
            createdAtTextView = itemView.findViewById(R.id.createdAtTextView);
            fileFolderCountTextView = itemView.findViewById(R.id.fileFolderCountTextView);
        }
    }

    /**
     * Declares no methods; the adapter only keeps the instance in its final listener field.
     */
    public interface DashboardItemListener {
    }
}
