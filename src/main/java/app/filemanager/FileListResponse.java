/*
 * Gson envelope for the file list call, with code, message and error list beside the FileListData
 * payload; only the payload has a getter.
 */
package app.filemanager;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private FileListData data;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    public FileListData getData() { return data; }
}
