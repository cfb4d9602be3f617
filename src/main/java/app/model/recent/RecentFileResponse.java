/*
 * Outer envelope of the recent-files reply. Gson fills code, message and error, and passes data to
 * RecentFileList, which getData returns and setData replaces; null means the key was absent.
 */
package app.model.recent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Container for the file list response payload.
 */
public class RecentFileResponse {
    @SerializedName("code") private int code;
    @SerializedName("data") private RecentFileList data;
    @SerializedName("message") private String message;
    @SerializedName("error") private List<Object> errors;

    public RecentFileList getData() {
        return data;
    }

    public void setData(RecentFileList data) {
        this.data = data;
    }
}
