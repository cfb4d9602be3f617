/*
 * Inner layer of the item listing: the "data" array becomes FolderItem objects, null when absent,
 * and totalCount stays 0 without its key.
 */
package app.drive.model.items;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListResponse {

    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("data")
    private List<FolderItem> items;


    public List<FolderItem> getItems() {
        return items;
    }
    public int getTotalCount() {
        return totalCount;
    }
    public void setItems(List<FolderItem> items) {
        this.items = items;
    }
}
