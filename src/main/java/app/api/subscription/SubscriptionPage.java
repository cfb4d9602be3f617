/*
 * One page of subscriptions: the list under "data" and a totalCount int parsed separately from
 * that list.
 */
package app.api.subscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionPage {

    @SerializedName("data")
    private List<Subscription> data;

    @SerializedName("totalCount")
    private int totalCount;

    public List<Subscription> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Swaps in a new list; totalCount keeps its parsed value.
     */
    public void setData(List<Subscription> data) {
        this.data = data;
    }
}
