/*
 * Response envelope holding a list of FolderItem rows. The list is null if "data" is missing.
 */
package app.folder.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderListResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<FolderItem> data;
    @SerializedName("error")
    private List<Object> error = null;

    public List<FolderItem> getData() {
        return data;
    }
}
