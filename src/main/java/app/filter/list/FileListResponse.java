/*
 * Holds the parsed FileItem list and a totalCount that Gson reads from its own key rather than
 * computing it from the list, so the two can differ.
 */
package app.filter.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListResponse {
    @SerializedName("data")
    private List<FileItem> items;
    @SerializedName("totalCount")
    private int totalCount;

    public List<FileItem> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setItems(List<FileItem> items) {
        this.items = items;
    }
}
