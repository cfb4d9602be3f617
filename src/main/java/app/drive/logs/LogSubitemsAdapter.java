/*
 * Lists the entries of one log category for one row of a ShareListResponse. position picks the
 * row, logType picks which of six sub-lists to show, and each item index picks an entry in that
 * sub-list. getItemCount and onBindViewHolder branch on the same case-insensitive logType keys, so
 * for each key the count comes from the list that binds read. Shared and revoke-access entries
 * show a message plus its relative time; the other categories show only the relative time.
 */
package app.drive.logs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import api.model.activity.ShareListResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

public class LogSubitemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AppUtils session;
    public ShareListResponse logData;
    /**
     * Fixed for the adapter's lifetime. It indexes logData.getData(), so it must stay within that
     * list whenever the adapter is counted or bound.
     */
    public int position;
    /**
     * Expected to be one of viewsLog, sharedLog, sharedLinkLog, downloadsLog, validateLog or
     * revokeAccessLog. Any other value yields zero items, so no bind happens for unknown keys.
     */
    public String logType;

    public LogSubitemsAdapter(AppUtils session, ShareListResponse rowData, String logType, int position) {
        this.session = session;
        this.logData = rowData;
        this.position = position;
        this.logType = logType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextHelpers.inflateLayout(parent, R.layout.design_file_activity_log_subitems, parent, false);
        return new LogSubitemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LogSubitemViewHolder logSubitemViewHolder = (LogSubitemViewHolder) holder;

        // Sets the visibility of both views on every bind, so a row shows exactly one of the two
        // layouts whatever the layout's defaults are.
        if (logType.equalsIgnoreCase("sharedLog") || logType.equalsIgnoreCase("revokeAccessLog")) {
            logSubitemViewHolder.sharedInfoView.setVisibility(View.VISIBLE);
            logSubitemViewHolder.commonTextView.setVisibility(View.GONE);

            // Revoke entries come from getRemoveFileInfo and shared entries from getShareFileInfo.
            // Both put the message in the title and the relative creation time in the time view.
            if (logType.equalsIgnoreCase("revokeAccessLog")) {
                logSubitemViewHolder.titleTextView.setText(
                        logData.getData().get(position).getRemoveFileInfo().get(i).getMessage());
                logSubitemViewHolder.commonTimeTextView.setText(
                        session.getRelativeTime(logData.getData().get(position).getRemoveFileInfo().get(i).getCreatedAt()));
            } else {
                logSubitemViewHolder.titleTextView.setText(
                        logData.getData().get(position).getShareFileInfo().get(i).getMessage());
                logSubitemViewHolder.commonTimeTextView.setText(
                        session.getRelativeTime(logData.getData().get(position).getShareFileInfo().get(i).getCreatedAt()));
            }
        } else {
            logSubitemViewHolder.sharedInfoView.setVisibility(View.GONE);
            logSubitemViewHolder.commonTextView.setVisibility(View.VISIBLE);

            if (logType.equalsIgnoreCase("viewsLog")) {
                logSubitemViewHolder.commonTextView.setText(
                        session.getRelativeTime(logData.getData().get(position).getViewInfo().get(i).getCreatedAt()));
            } else if (logType.equalsIgnoreCase("sharedLinkLog")) {
                logSubitemViewHolder.commonTextView.setText(
                        session.getRelativeTime(logData.getData().get(position).getPublicShareInfo().get(i).getCreatedAt()));
            } else if (logType.equalsIgnoreCase("downloadsLog")) {
                logSubitemViewHolder.commonTextView.setText(
                        session.getRelativeTime(logData.getData().get(position).getDownloadFileInfo().get(i).getCreatedAt()));
            } else if (logType.equalsIgnoreCase("validateLog")) {
                logSubitemViewHolder.commonTextView.setText(
                        session.getRelativeTime(logData.getData().get(position).getValidateInfo().get(i).getCreatedAt()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, with logType downloadsLog and a row holding three download entries, this
        // returns 3. Binds then run with i from 0 to 2, each showing that entry's relative
        // createdAt time.
        if (logType.equalsIgnoreCase("viewsLog")) {
            return logData.getData().get(position).getViewInfo().size();
        } else if (logType.equalsIgnoreCase("sharedLog")) {
            return logData.getData().get(position).getShareFileInfo().size();
        } else if (logType.equalsIgnoreCase("sharedLinkLog")) {
            return logData.getData().get(position).getPublicShareInfo().size();
        } else if (logType.equalsIgnoreCase("downloadsLog")) {
            return logData.getData().get(position).getDownloadFileInfo().size();
        } else if (logType.equalsIgnoreCase("validateLog")) {
            return logData.getData().get(position).getValidateInfo().size();
        } else if (logType.equalsIgnoreCase("revokeAccessLog")) {
            return logData.getData().get(position).getRemoveFileInfo().size();
        } else {
            // An unrecognised key produces an empty list rather than an exception.
            return 0;
        }
    }

    // ViewHolder for a log sub-item
    public static class LogSubitemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView, commonTextView, commonTimeTextView;
        public RelativeLayout sharedInfoView;

        /**
         * Finds the four child views once per holder; binds only change their text and visibility.
         */
        public LogSubitemViewHolder(View view) {
            super(view);
            sharedInfoView = view.findViewById(R.id.sharedInfoView);
            commonTextView = view.findViewById(R.id.commonTextView);
            titleTextView = view.findViewById(R.id.titleTextView);
            commonTimeTextView = view.findViewById(R.id.commonTimeTextView);
        }
    }
}
