/*
 * Lists users in a RecyclerView, each row showing a name and a delete icon. A tap on the icon goes
 * through SharedUserDeleteClickListener to the ContactDeleteListener, with the row's position and
 * the icon view. The adapter keeps the caller's list by reference, so any change to that list must
 * be followed by a RecyclerView notify call to keep rows and positions in step.
 */
package app.share.sharedwithme.adapter;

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

import java.util.List;

import app.folder.select.ItemUpdateResponse;
import app.helpers2.AppUtils;

public class ContactUserAdapter extends RecyclerView.Adapter<ContactUserAdapter.ContactUserViewHolder> {

    public final List<ItemUpdateResponse> users;
    public ContactDeleteListener deleteListener;

    public ContactUserAdapter( List<ItemUpdateResponse> users, AppUtils helper, ContactDeleteListener deleteListener) {
        this.users = users;
        this.deleteListener = deleteListener;
    }



    public static class ContactUserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView deleteIcon;

        public ContactUserViewHolder( View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.text);
            deleteIcon = itemView.findViewById(R.id.delete);
        }
    }

    @NonNull
    @Override
    public ContactUserViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_contract_add_user_list, parent, false);
        return new ContactUserViewHolder(itemView);
    }

    /**
     * Sets the name, wires and shows or hides the delete icon, then plays a 200 ms scale-in.
     * RELATIVE_TO_PARENT makes each pivot half the parent's size, measured from the row's own
     * top-left corner; in an 800 px tall list the Y pivot is 400 px below the row's top.
     */
    @Override
    public void onBindViewHolder( ContactUserViewHolder holder, int position) {
        int p = position;
        holder.nameText.setSelected(true);
        holder.nameText.setText(users.get(p).getData().getName());
        // The listener stores this bind's position, so after a removal the adapter must be
        // notified and remaining rows rebound, or a tap reports the old index.
        holder.deleteIcon.setOnClickListener((View.OnClickListener) (new SharedUserDeleteClickListener(this, p, holder)));

        // A signed status of 1 hides the icon and any other value shows it; both branches are set
        // because a recycled holder keeps the last row's visibility.
        if (users.get(p).getData().getSignedStatus() == 1){
            holder.deleteIcon.setVisibility(View.GONE);
        }else {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }
        // Create a ScaleAnimation pivoting on the parent's center
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1f, // start and end X-axis scale
                0f, 1f, // start and end Y-axis scale
                Animation.RELATIVE_TO_PARENT, 0.5f, // pivot X-axis
                Animation.RELATIVE_TO_PARENT, 0.5f  // pivot Y-axis
        );

        // Set the animation duration (in milliseconds)
        scaleAnimation.setDuration(200);

        // Start the animation on the view
        holder.itemView.startAnimation(scaleAnimation);
    }


    @Override
    public int getItemCount() {

        return users.size();
    }



    /**
     * The adapter removes nothing itself, so the implementation must update users and notify the
     * adapter.
     */
    public interface ContactDeleteListener {
        void onDelete(int position, ImageView view);
    }
}
