/*
 * Top of the file-list parse: Gson reads code, message and error here and hands the data object to
 * FileListData, which getData exposes.
 */
package app.model.filelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level container for the file-list API response.
 */
public class FileListResponse {
    @SerializedName("code") private int code;
    @SerializedName("data") private FileListData data;
    @SerializedName("message") private String message;
    @SerializedName("error") private List<Object> errors;

    public FileListData getData() {
        return data;
    }
}
