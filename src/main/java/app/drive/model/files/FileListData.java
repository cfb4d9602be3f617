/*
 * Gson fills this from the listing's "responce" object: its "data" array becomes FileItem objects,
 * and "path" elements stay generic Gson values.
 */
package app.drive.model.files;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListData {

    @SerializedName("data")
    private List<FileItem> items;

    @SerializedName("path")
    private List<Object> path;

    public List<FileItem> getItems() {
        return items;
    }

    public void setItems(List<FileItem> items) {
        this.items = items;
    }
}
