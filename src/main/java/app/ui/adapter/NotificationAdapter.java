/*
 * Lists the notification rows of the first DataEnvelope in the given list. Each row shows its
 * message, a relative time from GeneralUtils.timeAgo and a dot tinted by status, and a scale-in
 * animation plays on every bind. Delete taps go to a NotificationDeleteListener, which reads rows
 * from the listener activity's own responses list by the same position.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import app.util.GeneralUtils;
import app.helpers.TextHelpers;
import app.remote.dto.page.DataEnvelope;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Only element 0 is ever read, so an empty list makes getItemCount throw
     * IndexOutOfBoundsException.
     */
    public final List<DataEnvelope> notifications;
    public NotificationListener listener;
    /**
     * Used to resolve the colour resources for the unread dot.
     */
    public Context context;


    public NotificationAdapter(List<DataEnvelope> notificationResponse, NotificationListener listener, Context context) {
        this.notifications = notificationResponse;
        this.listener = listener;
        this.context = context;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, timeText;
        public ImageView deleteButton,unreadDot;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.title);
            this.timeText = itemView.findViewById(R.id.notificationTimeTextView);
            this.deleteButton = itemView.findViewById(R.id.deleteImg);
            this.unreadDot = itemView.findViewById(R.id.dotImageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return  new NotificationViewHolder(TextHelpers.inflateLayout(parent, R.layout.design_edx_notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder)holder;

        viewHolder.titleText.setText(this.notifications.get(0).getData().getRows().get(position).getMessage());
        viewHolder.timeText.setText(GeneralUtils.timeAgo(this.notifications.get(0).getData().getRows().get(position).getCreatedAt()));
        // The listener captures the position at bind time, and it indexes the activity's rows when
        // tapped.
        viewHolder.deleteButton.setOnClickListener(new NotificationDeleteListener(this, position));
        // Status "1" tints the dot with the gray text colour and any other status with the primary
        // colour; MULTIPLY multiplies the drawable's pixels by that colour.
        viewHolder.unreadDot.setColorFilter(this.context.getColor((this.notifications.get(0).getData().getRows().get(position).getStatus().equalsIgnoreCase("1") ? R.color.textColorGray : R.color.colorPrimary)),  PorterDuff.Mode.MULTIPLY);

        // Grows the row from zero to full size in both axes around its own centre (pivot 0.5, 0.5
        // of itself) over 500 ms, on every bind, including when a recycled row scrolls back in.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,0.5F, Animation.RELATIVE_TO_SELF,0.5F);
        animation.setDuration(500);
        viewHolder.itemView.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        // The row count comes from the first envelope's rows, the same list onBindViewHolder
        // indexes.
        return notifications.get(0).getData().getRows().size();
    }

    public interface NotificationListener{

    }
}
