/*
 * Lists notifications from the first NotificationResponse in groups, one row per notification.
 * Each bind fills a bullet-prefixed title, a relative time and the body. It attaches listeners for
 * the delete image, the row and the card, then plays a 500 ms scale-in. Card clicks reach the
 * caller through NotificationCallback.onItemClick via NotificationItemClickListener, with open set
 * to true.
 */
package app.files.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import app.helpers2.AppUtils;
import app.notification.model.NotificationResponse;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public final AppUtils fileHelper;
    /**
     * Only the first element is ever read, so the list must hold at least one response.
     */
    public final List<NotificationResponse> groups;
    public final NotificationCallback listener;

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_notification_item, parent, false);
        NotificationAdapter.NotificationViewHolder viewHolder = new NotificationAdapter.NotificationViewHolder(view);
        return viewHolder;
    }

    public NotificationAdapter(List<NotificationResponse> notifications, AppUtils fileActivity, NotificationAdapter.NotificationCallback listener) {
        this.groups = notifications;
        this.fileHelper = fileActivity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        holder.titleText.setText("\u2022 "+groups.get(0).getNotifications().get(position).getNotificationContent().getTitle());
        String time = groups.get(0).getNotifications().get(position).getCreatedAt();
        // The raw createdAt string goes to getRelativeTime, which produces the displayed time
        // text.
        holder.timeText.setText(fileHelper.getRelativeTime(time));
        holder.descText.setText(groups.get(0).getNotifications().get(position).getNotificationContent().getBody());

        // Listeners are rebuilt on every bind, so each captures the position currently bound to
        // this holder.
        holder.deleteImage.setOnClickListener(new SelectClickListener(this, position));
        holder.itemView.setOnClickListener(new SelectLongClickListener(this, position));

        holder.container.setOnClickListener(new NotificationItemClickListener(this, position));

        // Scales from nothing to full size around the row's centre; at 500 ms it runs longer than
        // the 300 ms used by the favorites and version lists.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        holder.itemView.startAnimation(scaleAnimation);
    }


    @Override
    public int getItemCount() {
        // Counts the notifications of the first response only, matching the indexing in
        // onBindViewHolder.
        return groups.get(0).getNotifications().size();
    }


    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        public ImageView deleteImage;
        public TextView titleText, timeText, descText;

        public MaterialCardView container;

        public NotificationViewHolder(@NonNull View view) {
            super(view);

            titleText = view.findViewById(R.id.titleText);
            container = view.findViewById(R.id.container);
            timeText = view.findViewById(R.id.timeText);
            descText = view.findViewById(R.id.descText);
            deleteImage = view.findViewById(R.id.deleteImg);


        }
    }


    public interface NotificationCallback {
        /**
         * v is the clicked view; NotificationItemClickListener always passes true for open.
         */
        void onItemClick(int position, View v, boolean open);
    }

}
