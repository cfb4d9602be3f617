/*
 * Lists past subscriptions in a RecyclerView from the first element of the subscriptions list,
 * whose nested data list holds the entries. getItemCount both counts and prunes: entries without a
 * plan are removed from that list, so positions used in binding and in SubscriptionClickListener
 * index the pruned list. Each filled row shows plan name, purchase and expiry dates and price, and
 * it gets a click listener that acts on paid entries.
 */
package subscription.history;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import java.util.List;

import app.api.subscription.SubscriptionResponse;
import app.helpers2.AppUtils;
import app.helpers.TextHelpers;
import app.network.ApiClient;

public class SubscriptionHistoryAdapter extends RecyclerView.Adapter {
    public AppUtils presenter;
    public List<SubscriptionResponse> subscriptions;
    public SubscriptionHistoryListener listener;



    public static class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        public TextView planName;
        public TextView planPrice;
        public TextView purchaseDate;
        public TextView expiryDate;


        public SubscriptionViewHolder(View itemView) {

            super(itemView);
            planName = itemView.findViewById(R.id.planNameText);
            planPrice = itemView.findViewById(R.id.planPriceText);
            TextView subscriptionIdText = itemView.findViewById(R.id.subscriptionIdText);
            purchaseDate = itemView.findViewById(R.id.purchaseDateText);
            expiryDate = itemView.findViewById(R.id.expiryDateText);
        }
    }

    public SubscriptionHistoryAdapter(AppUtils presenter, List<SubscriptionResponse> subscriptions, SubscriptionHistoryListener listener) {

        this.presenter = presenter;
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View views;
        views = TextHelpers.inflateLayout(parent, R.layout.design_pricing_plan_history_list, parent, false);

        return new SubscriptionViewHolder(views);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SubscriptionViewHolder planHolder = (SubscriptionViewHolder) holder;

        // An entry without a plan leaves the row unfilled, with no text, listener or animation
        // set.
        if (TextHelpers.getSubscriptionItemAt(subscriptions.get(0), position).getPlan() != null) {
            // A null plan name leaves whatever text the holder already shows.
            if (TextHelpers.getSubscriptionItemAt(subscriptions.get(0), position).getPlan().getName() != null)
                planHolder.planName.setText(TextHelpers.getSubscriptionItemAt(subscriptions.get(0), position).getPlan().getName());

            // With no purchase date, the plan's creation date is shown instead.
            String purchaseDateString = TextHelpers.getSubscriptionItemAt(subscriptions.get(0), position).getPurchaseDate() == null ? TextHelpers.getSubscriptionItemAt(subscriptions.get(0), position).getPlan().getCreatedAt() : TextHelpers.getSubscriptionItemAt(subscriptions.get(0), position).getPurchaseDate();
            String expireString = TextHelpers.getSubscriptionItemAt(subscriptions.get(0), position).getEndDate();

            planHolder.purchaseDate.setText(ApiClient.getStrings(presenter).getPurchaseDate() + ": " + presenter.formatDateWithTimezone(purchaseDateString));
            planHolder.expiryDate.setText(ApiClient.getStrings(presenter).getExpiryDate() + ": " + presenter.formatDateWithTimezone(expireString));

            // The expiry line is hidden, keeping its space, only for an empty string; a null end
            // date still leaves it visible.
            planHolder.expiryDate.setVisibility(expireString != null && expireString.equalsIgnoreCase("") ? View.INVISIBLE : View.VISIBLE);

            // The price is appended directly to the localized label with no separator, so a price
            // of 10 shows as the label immediately followed by 10.
            planHolder.planPrice.setText(ApiClient.getStrings(presenter).getPrice() + TextHelpers.getSubscriptionItemAt(subscriptions.get(0), position).getPrice());

            planHolder.itemView.setOnClickListener(new SubscriptionClickListener(this, position));
            presenter.scaleInAnimation(planHolder.itemView);
        }
    }

    @Override
    public int getItemCount() {

        // Counts entries that have a plan and drops the ones without
        int itemCount = 0;
        // The size is re-read on each step because removals shrink the list.
        for (int i = 0; i < subscriptions.get(0).getData().getData().size(); i++) {
            if (TextHelpers.getSubscriptionItemAt(subscriptions.get(0), i).getPlan() != null) {
                itemCount++;
            } else {
                // The i-- makes the next step revisit this index, which now holds the following
                // entry. For entries A with a plan, B without one and C with one, B is removed and
                // C shifts to index 1 and is still counted, so the result is 2 and the list
                // becomes A, C.
                subscriptions.get(0).getData().getData().remove(i--);
            }
        }
        return itemCount;
    }

    public interface SubscriptionHistoryListener {
    }
}
