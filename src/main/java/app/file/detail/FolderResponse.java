/*
 * Response envelope whose data is a list of FileActionResponse entries. data is null when that key
 * is absent.
 */
package app.file.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<FileActionResponse> data;
    @SerializedName("error")
    private List<Object> error = null;

    public List<FileActionResponse> getData() {
        return data;
    }
}
