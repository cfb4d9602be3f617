/*
 * Binds the entries of the first response in contentItems to rows of the
 * design_contract_folder_file_list_item layout, and grows each row from its centre with a scale
 * animation every time it is bound. A row whose type is "Category" shows its name, file count,
 * creation date and size, and hides the contract status block. Any other row is drawn as a file: a
 * bulleted name, its update date and size, an optional start and end date pair, a status label,
 * and counts of distinct signed, declined and pending user ids. The selectionStates list uses the
 * same positions and decides which selection frame shows. Click, long-click and menu listeners are
 * built again on each bind from the adapter and the bound position.
 */
package app.contract.folder.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

import api.model.signature.SignDocumentDetails;
import api.model.signature.SignatureResponse;
import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

/**
 * Only index 0 of contentItems is read, so the list must hold at least one response before the
 * RecyclerView asks for a count or binds a row.
 */
public class FolderFileAnimatedAdapter extends RecyclerView.Adapter<FolderFileAnimatedAdapter.AnimatedItemViewHolder> {

    public final AnimatedItemListener listener;
    public final AppUtils session;

    public final List<SignatureResponse> contentItems;
    /**
     * Holds the "_id" string of the session's user profile. It stays empty when there is no
     * profile or when the lookup throws JSONException.
     */
    public String folderId;

    /**
     * Holds one map per row position. Its "SELECTED" value, compared without regard to case,
     * equals "true" for a selected row. When the list is null or empty, binding leaves both frames
     * as they were.
     */
    public ArrayList<HashMap<String, String>> selectionStates;

    /**
     * The labels for the three count columns are fetched once here and then reused on every bind.
     * The status label in onBindViewHolder is instead looked up on each call.
     */
    public String signedHint;
    public String declinedHint;
    public String pendingHint;

    public FolderFileAnimatedAdapter(List<SignatureResponse> contentItems, AppUtils session, ArrayList<HashMap<String, String>> selectionStates, AnimatedItemListener listener) {
        this.contentItems = contentItems;
        this.listener = listener;
        this.session = session;
        this.selectionStates = selectionStates;
        folderId = "";

        try {
            // getUserProfile is called a second time for the lookup. A JSONException only prints a
            // stack trace, and folderId keeps its empty default.
            if (session.getUserProfile() != null)
                folderId = session.getUserProfile().getString("_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        signedHint = ApiClient.getStrings(session).getSigned();
        declinedHint = ApiClient.getStrings(session).getDeclined();
        pendingHint = ApiClient.getStrings(session).getPending();
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the nested data list of the first response. Each position
        // passed to onBindViewHolder indexes that same list.
        return contentItems.get(0).getData().getData().size();
    }

    @Override
    public void onBindViewHolder(AnimatedItemViewHolder holder, int position) {

        // Every field read in this method fetches the item again through
        // TextHelpers.getSignatureItemAt, with the first response and this position. "Category" in
        // any case selects the folder layout, and every other type takes the file layout.
        if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getType().equalsIgnoreCase("Category")) {
            holder.fileName.setText(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCategoryName());
            // A category with a file count of 5 shows "5 " followed by the files label.
            holder.fileFolderCountText.setText(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getFileCount() + " " + ApiClient.getStrings(session).getFiles());
            holder.itemView.setOnClickListener(new DashboardItemClickListener(this, position, holder));
            holder.itemView.setOnLongClickListener(new DashboardItemLongClickListener(this, position, holder));
            holder.moreButton.setOnClickListener(new BSignFolderMenuClick(this, position));
            holder.createdAtText.setVisibility(View.VISIBLE);
            holder.createdAtText.setText(session.formatDateWithTimezone(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCreatedAt()));
            holder.sizeText.setText(session.formatFileSize(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getFileSize()));

            // Each branch sets the visibility of the status text, status block, dotted line and
            // date text. This matters because a holder recycled from a row of the other kind would
            // otherwise keep that row's layout.
            holder.statusText.setVisibility(View.INVISIBLE);
            holder.statusLayout.setVisibility(View.GONE);
            holder.dottedLine.setVisibility(View.GONE);

            holder.fileTypeIcon.setImageResource(R.drawable.category);
        }
        else {
            // This is the file branch: it shows the status block and size text again, and clears
            // the folder count text.
            holder.fileTypeIcon.setImageResource(R.drawable.ic_pdf_file);
            holder.fileFolderCountText.setText("");
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.dottedLine.setVisibility(View.VISIBLE);

            holder.fileName.setText(TextHelpers.newBuilderWith("\u2022 ").append(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getFileName()).toString());
            holder.sizeText.setText(session.formatDateWithTimezone(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getUpdatedAt()) + "     " + session.formatFileSize(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getFileSize()));
            // INVISIBLE keeps the date's space in the row. The date only becomes visible again
            // when a start date is present.
            holder.createdAtText.setVisibility(View.INVISIBLE);

            // A null or empty start date leaves the date text hidden. Otherwise the formatted
            // start and end dates fill two lines, joined by the system line separator.
            if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getStartDate() != null && !((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getStartDate().equalsIgnoreCase("")) {
                String startDate = session.formatDateWithTimezone(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getStartDate());
                String endDate = session.formatDateWithTimezone(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getEndDate());
                holder.createdAtText.setVisibility(View.VISIBLE);
                holder.createdAtText.setText(TextHelpers.newBuilderWith(startDate).append(System.getProperty("line.separator")).append(endDate).append("").toString());
            }

            // Concatenating with "" turns a null status into "null". That string matches no code,
            // so the status text is left empty.
            String status = "" + ((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getContractStatus();

            // The status is cleared first so that a reused holder drops its old label when the
            // status is not one of 0 to 4.
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("");
            if (status.equalsIgnoreCase("0"))
                holder.statusText.setText(ApiClient.getStrings(session).getPending());
            else if (status.equalsIgnoreCase("1"))
                holder.statusText.setText(ApiClient.getStrings(session).getSigned());
            else if (status.equalsIgnoreCase("2"))
                holder.statusText.setText(ApiClient.getStrings(session).getDeclined());
            else if (status.equalsIgnoreCase("3"))
                holder.statusText.setText(ApiClient.getStrings(session).getRemoved());
            else if (status.equalsIgnoreCase("4"))
                holder.statusText.setText(ApiClient.getStrings(session).getDeletedByOwner());

            holder.signedHintText.setText(signedHint);
            holder.declinedHintText.setText(declinedHint);
            holder.pendingHintText.setText(pendingHint);

            // The counts start at "0" and stay that way when the coordinates list is empty,
            // because the block below then does not run.
            holder.signedCountText.setText("0");
            holder.declinedCountText.setText("0");
            holder.pendingCountText.setText("0");

            if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCoordinates() != null) {
                if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCoordinates().size() > 0) {

                    int signedUserCount = 0, pendingUserCount = 0, signCount = 0;
                    List<String> signedUsers = new ArrayList<>();
                    List<String> declineUsers = new ArrayList<>();
                    List<String> pendingUsers = new ArrayList<>();

                    // An entry adds its user id only when its user detail is non-null and its
                    // signed status is 0, 1 or 2. For example, take two entries for user A with
                    // status 0, one for B with 1, one for C with 2, and one with a null detail.
                    // That gives pending 1, signed 1 and declined 1.
                    for (int i = 0; i < ((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCoordinates().size(); i++) {
                        String signStatus = "" + ((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCoordinates().get(i).getSignedStatus();

                        if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCoordinates().get(i).getUserDetail() != null) {
                            if (signStatus.equalsIgnoreCase("0"))    //Pending
                                pendingUsers.add(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCoordinates().get(i).getUserDetail().getUserId());
                            else if (signStatus.equalsIgnoreCase("1"))   //Completed-Signed
                                signedUsers.add(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCoordinates().get(i).getUserDetail().getUserId());
                            else if (signStatus.equalsIgnoreCase("2"))   //Rejected
                                declineUsers.add(((SignDocumentDetails) TextHelpers.getSignatureItemAt(contentItems.get(0), position)).getCoordinates().get(i).getUserDetail().getUserId());
                        }

                        // remove duplicates from pending, signed and declined user ids
                        Set<String> setPendingUsers = new LinkedHashSet<String>(pendingUsers);
                        Set<String> setSignedUsers = new LinkedHashSet<String>(signedUsers);
                        Set<String> setDeclinedUsers = new LinkedHashSet<String>(declineUsers);

                        // count unique users per status
                        signCount = setPendingUsers.size();
                        // The sets are rebuilt on every pass, so after the last pass the totals
                        // cover the whole list. pendingUserCount holds the declined total.
                        signedUserCount = setSignedUsers.size();
                        pendingUserCount = setDeclinedUsers.size();
                    }

                    // Each total goes to the view for its own status. signedUserCount goes to
                    // signed, pendingUserCount (declined ids) to declined, and signCount (pending
                    // ids) to pending.
                    TextHelpers.setNumericText(signedUserCount, "", holder.signedCountText);
                    TextHelpers.setNumericText(pendingUserCount, "", holder.declinedCountText);
                    TextHelpers.setNumericText(signCount, "", holder.pendingCountText);
                }
            }
            else {
                // The counts are reset to "0" when the item has no coordinates list at all.
                holder.signedCountText.setText("0");
                holder.declinedCountText.setText("0");
                holder.pendingCountText.setText("0");
            }

            // Each listener captures the position at bind time. If rows move without being bound
            // again, the listener keeps the old index.
            holder.moreButton.setOnClickListener(new DashboardItemMenuListener(this, position));
            holder.itemView.setOnClickListener(new BSignFolderClick(this, position, holder));
            holder.itemView.setOnLongClickListener(new DashboardItemLongClickFlagListener(this, position, holder));
        }

        if (selectionStates != null && !selectionStates.isEmpty()) {
            // selectionStates must have an entry at every bound position, and each entry must have
            // a "SELECTED" key. Any value other than "true" shows the unselected frame.
            if (selectionStates.get(position).get("SELECTED").equalsIgnoreCase("true")) {
                holder.unselectedFrame.setVisibility(View.GONE);
                holder.selectedFrame.setVisibility(View.VISIBLE);
            }
            else {
                holder.unselectedFrame.setVisibility(View.VISIBLE);
                holder.selectedFrame.setVisibility(View.GONE);
            }
        }

        View itemView = holder.itemView;
        // The row scales from zero to full size around its centre over 300 ms. This runs on every
        // bind, including when a row scrolls back into view.
        ScaleAnimation anim = new ScaleAnimation(
                0.0f, 1.0f, // Start and end values for the X axis scaling
                0.0f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setDuration(300);
        itemView.startAnimation(anim);
    }

    @Override
    public AnimatedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = TextHelpers.inflateLayout(parent, R.layout.design_contract_folder_file_list_item, parent, false);
        return new AnimatedItemViewHolder(view);
    }

    /**
     * The interface declares no methods. The adapter only stores the instance it is given in
     * listener.
     */
    public interface AnimatedItemListener {

    }

    /**
     * The holder looks up every child view once, when it is created, so binding never searches the
     * view tree.
     */
    public static class AnimatedItemViewHolder extends RecyclerView.ViewHolder {

        public TextView fileName;
        public TextView fileFolderCountText;
        public TextView createdAtText;
        public TextView statusText;
        public TextView sizeText;
        public LinearLayout statusLayout;
        public ImageView moreButton;
        public ImageView fileTypeIcon;
        public View dottedLine;

        public TextView signedCountText;
        public TextView signedHintText;
        public TextView declinedCountText;
        public TextView declinedHintText;
        public TextView pendingCountText;
        public TextView pendingHintText;

        public FrameLayout unselectedFrame, selectedFrame;

        public AnimatedItemViewHolder (View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dottedLineTwo);
            fileName = itemView.findViewById(R.id.fileNameTextView);
            sizeText = itemView.findViewById(R.id.sizeTextView);
            statusText = itemView.findViewById(R.id.statusText);
            unselectedFrame = itemView.findViewById(R.id.unSelectedFrame);
            selectedFrame = itemView.findViewById(R.id.selectedFrame);
            createdAtText = itemView.findViewById(R.id.createdAtTextView);
            fileFolderCountText = itemView.findViewById(R.id.fileFolderCountTextView);
            moreButton = itemView.findViewById(R.id.moreImageView);
            statusLayout = itemView.findViewById(R.id.contractStatusLayout);

            signedCountText = itemView.findViewById(R.id.signedCountText);
            signedHintText = itemView.findViewById(R.id.signedCountTextHint);
            declinedCountText = itemView.findViewById(R.id.declinedCountText);
            declinedHintText = itemView.findViewById(R.id.declinedCountTextHint);
            pendingCountText = itemView.findViewById(R.id.pendingCountText);
            pendingHintText = itemView.findViewById(R.id.pendingCountTextHint);

            fileTypeIcon =  itemView.findViewById(R.id.fileTypeImageView);

        }
    }
}
