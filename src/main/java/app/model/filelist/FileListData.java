/*
 * Holds the data array of a file-list reply as FileItem objects, plus totalCount. setItems
 * replaces the list, and getItems returns null when data was absent.
 */
package app.model.filelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data block that groups the returned items and metadata.
 */
public class FileListData {
    @SerializedName("data") private List<FileItem> items;
    @SerializedName("totalCount") private int totalCount;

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
