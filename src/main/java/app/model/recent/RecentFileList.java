/*
 * Gson block under the recent-files data key: the inner data array becomes RecentFileItem objects
 * and totalCount a plain int. setItems swaps the list after parsing.
 */
package app.model.recent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope that contains the list of file entries and metadata.
 */
public class RecentFileList {
    @SerializedName("data") private List<RecentFileItem> items;
    @SerializedName("totalCount") private int totalCount;

    public List<RecentFileItem> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setItems(List<RecentFileItem> items) {
        this.items = items;
    }
}
