/*
 * Binds one list row per entry of a history response, showing each entry's avatar, name, date and
 * approval state. RecyclerView calls onCreateViewHolder to inflate the row layout and cache its
 * views in DateChangeViewHolder. It then calls onBindViewHolder for each position, which reads the
 * entry at that index from contracts. Labels come from ApiClient.getStrings(session) and dates are
 * formatted through session, so the session given to the constructor is needed by every bind.
 */
package app.contract.folder.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import api.model.history.HistoryResponse;
import com.bumptech.glide.Glide;

public class DateChangeStatusAdapter extends RecyclerView.Adapter<DateChangeStatusAdapter.DateChangeViewHolder> {

    public interface Listener {
    }

    public AppUtils session;
    public DateChangeStatusAdapter.Listener listener;
    public HistoryResponse contracts;

    @Override
    public void onBindViewHolder(final DateChangeStatusAdapter.DateChangeViewHolder holder, final int position) {
        // Avatar image with the same drawable as placeholder and fallback
        Glide.with(AppUtils.appContext).load(contracts.getData().get(position).getProfilePicture())
                            .error(R.drawable.ic_user) .placeholder(R.drawable.ic_user) .into(holder.avatarImage);

        holder.usernameText.setText(contracts.getData().get(position).getName());

        // The row starts at "N/A" so a recycled view never keeps the date of the entry it showed
        // before. The text is replaced only when the date is non-null and not empty.
        holder.dateText.setText("N/A");

        if( contracts.getData().get(position).getDate() != null &&
                !contracts.getData().get(position).getDate().equalsIgnoreCase("") ){
            holder.dateText.setText( ApiClient.getStrings(session).getDate()+": "+session.formatDateWithTimezone(contracts.getData().get(position).getDate()));
        }

        // isApproved 0 and 1 show pending or accepted text and hide the reason link, while 2 shows
        // declined and reveals it. Any other value changes neither view, so both keep what the
        // recycled row last displayed.
        if( contracts.getData().get(position).getIsApproved() == 0 )
        {
            TextHelpers.appendAndSetText( new StringBuilder()
                    .append( ApiClient.getStrings(session).getStatus() ).append(": "), ApiClient.getStrings(session).getPending(), holder.statusText );
            holder.reasonText.setVisibility( View.GONE );
        }
        else if( contracts.getData().get(position).getIsApproved() == 1 )
        {
            TextHelpers.appendAndSetText( new StringBuilder()
                    .append( ApiClient.getStrings(session).getStatus() ).append(": "), ApiClient.getStrings(session).getAccepted(), holder.statusText );
            holder.reasonText.setVisibility( View.GONE );
        }
        else if( contracts.getData().get(position).getIsApproved() == 2 )
        {
            holder.reasonText.setVisibility( View.VISIBLE );
            holder.statusText.setText(  ApiClient.getStrings(session).getStatus()+": "+
                    ApiClient.getStrings(session).getDeclined() );
        }


        // A new listener is attached on every bind, carrying this adapter and the bound position.
        holder.reasonText.setOnClickListener(new ContractFileDetailsClickListener(this,position));

        // Scales the row from zero to full size around its centre over 500 ms. It runs on every
        // bind, including when a row scrolled out of view comes back.
        ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        holder.itemView.startAnimation(anim);
    }

    @NonNull
    @Override
    public DateChangeStatusAdapter.DateChangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextHelpers.inflateLayout( parent, R.layout.design_contract_datechange_status_item, parent,false);
        return new DateChangeStatusAdapter.DateChangeViewHolder( view );
    }

    public DateChangeStatusAdapter(AppUtils session, HistoryResponse contracts, Listener listener){
        this.session = session;
        this.listener = listener;
        this.contracts = contracts;
    }


    @Override
    public int getItemCount() {
        // Rows match the response data list one to one, with no filtering.
        return contracts.getData().size();
    }

    /**
     * Looks up the row's views once, at creation, so later binds reuse them instead of searching
     * the layout again.
     */
    public static class DateChangeViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarImage;
        public TextView usernameText, dateText, statusText, reasonText;
        public DateChangeViewHolder(View itemView) {
            super(itemView);
            usernameText = itemView.findViewById(R.id.usernameText);
            dateText = itemView.findViewById(R.id.dateText);
            statusText = itemView.findViewById(R.id.statusText);
            reasonText = itemView.findViewById(R.id.reasonText);

            avatarImage = itemView.findViewById(R.id.mCircleImageView);
        }
    }
}
