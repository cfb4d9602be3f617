/*
 * Outer envelope of a listing; getData().getData() reaches the FileEntry list, while message, code
 * and error have no accessors.
 */
package app.api.filelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private List<Object> error;

    @SerializedName("data")
    private FileListPage data;

    public FileListPage getData() {
        return data;
    }
}
