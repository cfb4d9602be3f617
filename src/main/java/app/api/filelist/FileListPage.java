/*
 * One page of a file listing: a list of FileEntry objects and a totalCount int parsed
 * independently of that list.
 */
package app.api.filelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListPage {

    @SerializedName("data")
    private List<FileEntry> data;

    @SerializedName("totalCount")
    private int totalCount;

    public List<FileEntry> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Replaces the entries without changing totalCount.
     */
    public void setData(List<FileEntry> data) {
        this.data = data;
    }
}
