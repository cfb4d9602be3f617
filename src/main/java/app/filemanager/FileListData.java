/*
 * A page of FileItem entries under the key data, with a totalCount, nested in FileListResponse so
 * the JSON path is data.data.
 */
package app.filemanager;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListData {
    @SerializedName("data")
    private List<FileItem> files;

    @SerializedName("totalCount")
    private int totalCount;

    public List<FileItem> getFiles() { return files; }
    public int getTotalCount() { return totalCount; }

    /**
     * Replaces the parsed list; totalCount keeps the server's value, so it can differ from the new
     * list's size.
     */
    public void setFiles(List<FileItem> files) {
        this.files = files;
    }
}
