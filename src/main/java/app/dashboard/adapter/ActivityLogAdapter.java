/*
 * Shows a list of activity log entries in a RecyclerView, reading every entry from the first
 * LogResponse in items. getItemCount counts the logs of that first response. onBindViewHolder
 * fetches the entry for each position through TextHelpers.getLogItemAt, fills in the message and
 * relative time, attaches a click listener holding the adapter and position, plays a grow-in
 * animation and picks an icon and background from the entry's action string. The list, session and
 * listener sit in public fields and are read again on every bind.
 */
package app.dashboard.adapter;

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

import java.util.List;

import app.drive.model.logs.ActivityLog;
import app.drive.model.logs.LogResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

public class ActivityLogAdapter extends RecyclerView.Adapter {

    public List<LogResponse> items;
    public AppUtils session;
    public ActivityLogListener listener;

    /**
     * Declares no methods; the adapter only stores the instance it is given.
     */
    public interface ActivityLogListener {
    }

    public ActivityLogAdapter(List<LogResponse> items, AppUtils session, ActivityLogListener listener) {
        this.items = items;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the logs list inside the first response, so items must hold
        // at least one response with non-null data and logs. Any further responses in items are
        // never shown.
        return items.get(0).getData().getLogs().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets its own copy of the row layout; there is a single view type, so
        // viewType is not read.
        View view = TextHelpers.inflateLayout(parent, R.layout.design_activity_log_item, parent, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogViewHolder viewholder = (LogViewHolder) holder;
        // Message and timestamp come from the same entry that getLogItemAt returns for this
        // position; session.getRelativeTime turns the created-at value into the text shown.
        viewholder.fileNameText.setText(((ActivityLog) TextHelpers.getLogItemAt(items.get(0),position)).getMessage());
        viewholder.dateText.setText(session.getRelativeTime(((ActivityLog) TextHelpers.getLogItemAt(items.get(0),position)).getCreatedAt()));
        // A fresh listener is built on every bind and keeps the position as it was at bind time,
        // so a click reports that position until the row is bound again.
        holder.itemView.setOnClickListener(new LogItemClickListener(this, position));

        View view = holder.itemView;
        // Scales from 0 to 1 on both axes around a pivot at half the view's own width and height,
        // so the row grows out from its centre over 200 ms. It runs on every bind, including when
        // a recycled row is rebound while scrolling.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        view.startAnimation(anim);

        // The action must be non-null, since equalsIgnoreCase is called on it. The chain below
        // compares it without regard to case, and the first matching branch sets the icon; for
        // example "LOGIN" and "login" both take the login icon.
        String action = ((ActivityLog) TextHelpers.getLogItemAt(items.get(0), position)).getAction();
        if (action.equalsIgnoreCase("viewBSFile") || action.equalsIgnoreCase("viewFile")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.ic_view_file);

        } else if (action.equalsIgnoreCase("privateGrant") || action.equalsIgnoreCase("privateGrantBS")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.private_grant);

        } else if (action.equalsIgnoreCase("login") || action.equalsIgnoreCase("register")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.login);

        } else if (action.equalsIgnoreCase("privateRevoke") || action.equalsIgnoreCase("privateRevokeBS")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.private_revoke);

        } else if (action.equalsIgnoreCase("addFile") || action.equalsIgnoreCase("addBSFile")
                || action.equalsIgnoreCase("addFileVersion")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.add_file);

        } else if (action.equalsIgnoreCase("addCategory")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.ic_add_catagory);

        } else if (action.equalsIgnoreCase("updateCategory")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.update_catagory);

        } else if (action.equalsIgnoreCase("deleteCategory")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.delete_catagory);

        } else if (action.equalsIgnoreCase("updatePassword") || action.equalsIgnoreCase("updateProfile")
                || action.equalsIgnoreCase("updateProfileSignature")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.update_profile);

        } else if (action.equalsIgnoreCase("updateFile")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.update_file);

        } else if (action.equalsIgnoreCase("updateFileBS")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.update_bs_file);

        } else if (action.equalsIgnoreCase("removeFile") || action.equalsIgnoreCase("cancelBSFile")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.remove_file);

        } else if (action.equalsIgnoreCase("removeFolder")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.remove_folder);

        } else if (action.equalsIgnoreCase("fileRename") || action.equalsIgnoreCase("fileRenBS")
                || action.equalsIgnoreCase("fileRenameBS")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.rename);

        } else if (action.equalsIgnoreCase("addToFavourite")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.favorite_add);

        } else if (action.equalsIgnoreCase("removeFromFavourite")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.favorite_remove);

        } else if (action.equalsIgnoreCase("publicShare")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.public_share);

        } else if (action.equalsIgnoreCase("declineBSFile")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.decline);

        } else if (action.equalsIgnoreCase("downloadFile")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.download_file);

        } else if (action.equalsIgnoreCase("moveToBin") || action.equalsIgnoreCase("moveFileToBin")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.recycle);

        } else if (action.equalsIgnoreCase("addSignatureBS") || action.equalsIgnoreCase("addBSSignature")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.profile_signature);

        } else if (action.equalsIgnoreCase("contractStatusUpdate")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.contract_status);

        } else if (action.equalsIgnoreCase("shareFoldersFile") || action.equalsIgnoreCase("addAndShareBSFile")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.file_share);

        } else if (action.equalsIgnoreCase("runBSFile")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.ic_run_block_sign_file);

        } else if (action.equalsIgnoreCase("movefileToFolder")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.ic_movefiletofolder);

        } else if (action.equalsIgnoreCase("restoreFromBin")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.ic_restorefrombin);

        } else if (action.equalsIgnoreCase("validateFile") || action.equalsIgnoreCase("validateFile")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.ic_validatefile);

        } else if (action.equalsIgnoreCase("updateDurationDate")) {
            // shares the icon of "updateFileBS"
            viewholder.fileTypeImage.setImageResource(R.drawable.update_bs_file);

        } else if (action.equalsIgnoreCase("publicData")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.ic_outline_public);

        } else if (action.equalsIgnoreCase("privateData")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.ic_outline_public_off);

        } else if (action.equalsIgnoreCase("requestVerification")) {
            viewholder.fileTypeImage.setImageResource(R.drawable.search_user);

        } else {
            // Any action not matched above falls back to the same icon as "contractStatusUpdate".
            viewholder.fileTypeImage.setImageResource(R.drawable.contract_status);
        }

        // Both branches set the background and the colour filter because holders are recycled;
        // otherwise a row could keep the look of the entry it showed before. MULTIPLY with white
        // leaves the icon's pixels as they are, while MULTIPLY with the theme colour tints the
        // icon for login and register entries.
        if (action.equalsIgnoreCase("login") || action.equalsIgnoreCase("register")) {
            viewholder.fileTypeImage.setBackgroundResource(R.drawable.shadow_border_rounded_theme_empty);
            viewholder.fileTypeImage.setColorFilter(AppUtils.appContext.getColor(R.color.appThemeColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        }else {
            viewholder.fileTypeImage.setBackgroundResource(R.drawable.shadow_border_rounded_theme);
            viewholder.fileTypeImage.setColorFilter(AppUtils.appContext.getColor(R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
        }

        // getDimension returns pixels as a float, and the cast drops the fraction (for example
        // 14.7 becomes 14 px). The same value is used on all four sides on every bind.
        float paddingPx = AppUtils.appContext.getResources().getDimension(R.dimen._11sdp);
        viewholder.fileTypeImage.setPadding((int)paddingPx,(int)paddingPx,(int)paddingPx,(int)paddingPx);

    }

    /*
    ================================================================
    ================= Activity Log View Holder Class ================
    ================================================================
     */
    public static class LogViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, fileNameText;
        public ImageView fileTypeImage;

        /**
         * Looks up the row's views once per holder so that binding only sets their contents and
         * does not search the layout again.
         */
        public LogViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.dateText);
            fileNameText = itemView.findViewById(R.id.fileNameText);
            TextView fileDescText = itemView.findViewById(R.id.fileDescText);
            FrameLayout verticalView = itemView.findViewById(R.id.verticalView);
            fileTypeImage = itemView.findViewById(R.id.fileTypeImage);
        }
    }

}
