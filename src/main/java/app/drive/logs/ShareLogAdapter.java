/*
 * Binds each entry of a share list response to a row that shows an avatar, a name with a role
 * suffix, an email address and six activity counters, along with an info icon and a background
 * tint. Each counter view and the info icon gets a click listener built from this adapter and the
 * row position. Every bind, and getItemCount, reads data.getData() by index, so data and its list
 * must be set before the RecyclerView asks for rows. The fields are public, so those listeners can
 * reach data and listener through the adapter they hold.
 */
package app.drive.logs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import api.model.activity.ShareListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ShareLogAdapter extends RecyclerView.Adapter<ShareLogAdapter.ShareLogViewHolder> {
    /**
     * Its getData() list supplies one row per element. A null response or a null list makes
     * getItemCount throw.
     */
    public ShareListResponse data;
    public ShareLogAdapter.OnShareLogActionListener listener;
    public AppUtils session;

    public ShareLogAdapter(AppUtils session, ShareListResponse data, OnShareLogActionListener listener) {
        this.session=session;
        this.data =data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ShareLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextHelpers.inflateLayout(parent,R.layout.design_file_activity_log_item,parent,false);
        return new ShareLogViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ShareLogViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //set the data
        //download image
        ((RequestBuilder) Glide.with(BaseApp.currentActivity)
                .load(data.getData().get(position).getThumbProfilePicture())
                .error(R.drawable.ic_user))
                .into(holder.avatarImage);

        // A null role is treated as empty, so roleSuffix stays "" and nothing is added after the name.
        String role = data.getData().get(position).getRole()==null?"":data.getData().get(position).getRole(),roleSuffix = "";

        if (!role.equalsIgnoreCase(""))
        {
            // Only a non-empty role reaches this block, so the inner empty check is always false
            // here. The role is capitalised ("editor" becomes "Editor") and passed with ")" to a
            // builder that starts with " (".
            StringBuilder builder = TextHelpers.newBuilderWith(" (");
            Context appContext = AppUtils.appContext;
            roleSuffix = TextHelpers.appendTwoStringsAndReturn(builder,role.equalsIgnoreCase("")?"":role.substring(0,1).toUpperCase()+role.substring(1),")");
        }

        //set the other values
        holder.emailText.setText(data.getData().get(position).getEmail());
        // The username is set first as a fallback. The block below replaces it when a name exists,
        // keeping the same role suffix.
        holder.usernameText.setText(data.getData().get(position).getUsername()+roleSuffix);

        // A non-null, non-empty name wins over the username. For example, username "jdoe" with
        // name "Jane" shows "Jane" followed by the suffix.
        if (data.getData().get(position).getName()!=null && !data.getData().get(position).getName().equalsIgnoreCase(""))
        {
            holder.usernameText.setText(data.getData().get(position).getName()+roleSuffix);
        }

        // The shared and revoke counters count users, not entries. Two share entries with 3 and 2
        // users give shareCount 5. logCount sums the users of the remove entries in the same way.
        int shareCount = 0;
        int logCount = 0;

        // getShareFileInfo() and getRemoveFileInfo() must be non-null lists. Otherwise these loops
        // throw.
        for(int i=0;i<data.getData().get(position).getShareFileInfo().size();i++)
        {
            shareCount = shareCount + data.getData().get(position).getShareFileInfo().get(i).getUsers().size();
        }

        for(int i=0;i<data.getData().get(position).getRemoveFileInfo().size();i++)
        {
            logCount = logCount + data.getData().get(position).getRemoveFileInfo().get(i).getUsers().size();
        }

        //assign values

        //check logs
        holder.viewsText.setText(data.getData().get(position).getViewInfo().isEmpty()?"0":TextHelpers.concatStringAndInt("", data.getData().get(position).getViewInfo().size()));
        // The views, link, download and validate counters show list sizes, while shared and revoke
        // show the summed user counts. An empty list gives "0".
        holder.sharedText.setText(""+shareCount);
        holder.sharedLinkText.setText(data.getData().get(position).getPublicShareInfo().isEmpty()?"0":TextHelpers.concatStringAndInt("", data.getData().get(position).getPublicShareInfo().size()));
        holder.downloadsText.setText(data.getData().get(position).getDownloadFileInfo().isEmpty()?"0":TextHelpers.concatStringAndInt("", data.getData().get(position).getDownloadFileInfo().size()));
        holder.validateText.setText(data.getData().get(position).getValidateInfo().isEmpty()?"0":TextHelpers.concatStringAndInt("", data.getData().get(position).getValidateInfo().size()));
        holder.revokeText.setText(""+logCount);

        //listener
        holder.viewsText.setOnClickListener(new ViewsLogClickListener(this,position));
        // Each listener gets this adapter and the position from this bind. The listeners are
        // rebuilt on every bind, so a recycled holder never keeps a previous row's position.
        holder.sharedText.setOnClickListener(new SharedLogClickListener(this,position));
        holder.sharedLinkText.setOnClickListener(new SharedLinkLogClickListener(this,position));
        holder.downloadsText.setOnClickListener(new DownloadsLogClickListener(this,position));
        holder.validateText.setOnClickListener(new ValidateLogClickListener(this,position));
        holder.revokeText.setOnClickListener(new RevokeAccessLogClickListener(this,position));

        //info listener
        holder.infoImage.setOnClickListener(new LogDetailClickListener(this,position));

        // A row without a serial hides the info icon. A view that is GONE takes no taps, so its
        // listener never fires.
        if (data.getData().get(position).getSerial()==null || data.getData().get(position).getSerial().equalsIgnoreCase(""))
        {
            holder.infoImage.setVisibility(View.GONE);
        }else {
            holder.infoImage.setVisibility(View.VISIBLE);
        }

        // A recycled holder can still carry the tint from another row, so white is reset before
        // the checks below.
        holder.parentCard.setBackgroundColor(AppUtils.appContext.getColor(R.color.white));
        // Any non-empty shared value other than "true" (ignoring case) tints the row. A null or
        // empty status counts as active.
        if (data.getData().get(position).getShared()!=null && !data.getData().get(position).getShared().equalsIgnoreCase("") && !data.getData().get(position).getShared().equalsIgnoreCase("true"))
        {
            holder.parentCard.setBackgroundColor(AppUtils.appContext.getColor(R.color.liteTransparent));
        }
        // Owner rows are always white whatever their shared value, so this check must stay after
        // the tint.
        if (data.getData().get(position).getRole()!=null && data.getData().get(position).getRole().equalsIgnoreCase("owner"))
        {
            holder.parentCard.setBackgroundColor(AppUtils.appContext.getColor(R.color.white));
        }

        //scale animation
        ScaleAnimation scale = new ScaleAnimation(0f,1f,0f,1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // Each bind scales the row from nothing to full size around its own centre over 500 ms,
        // including binds caused by scrolling.
        scale.setDuration(500);
        holder.itemView.startAnimation(scale);
    }

    @Override
    public int getItemCount() {
        // The count is the size of the response list, and positions 0 to size-1 are read from that
        // same list.
        return  data.getData().size();
    }

    /**
     * Looks up each row view once at creation so that binds only set values.
     */
    public static class ShareLogViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarImage;
        public TextView usernameText,viewsText,sharedText,sharedLinkText,emailText,downloadsText,revokeText,validateText;
        public ImageView infoImage;
        public LinearLayout parentCard;

        public ShareLogViewHolder(@NonNull View itemView) {
            super(itemView);

            this.parentCard = itemView.findViewById(R.id.parentCardView);
            this.avatarImage = itemView.findViewById(R.id.mCircleImageView);
            this.usernameText = itemView.findViewById(R.id.usernameText);
            this.emailText = itemView.findViewById(R.id.emailText);
            this.viewsText = itemView.findViewById(R.id.viewsLog);
            this.sharedText = itemView.findViewById(R.id.sharedLog);
            this.sharedLinkText = itemView.findViewById(R.id.sharedLinkLog);
            this.downloadsText = itemView.findViewById(R.id.downloadsLog);
            this.validateText = itemView.findViewById(R.id.validateLog);
            LinearLayout panel = itemView.findViewById(R.id.expandView);
            this.infoImage = itemView.findViewById(R.id.infoImg);
            this.revokeText = itemView.findViewById(R.id.revokeAccessLog);
        }
    }

    /**
     * Declares no methods, so the adapter only carries whatever object the caller passes in.
     */
    public interface OnShareLogActionListener {

    }
}
