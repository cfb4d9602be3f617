/*
 * Outermost Gson wrapper of a file-list reply. Its "data" key holds a FileListResponse, whose own
 * "data" key holds the FileItem list, so items sit two "data" levels deep.
 */
package app.filter.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListEnvelope {
    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("code")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private FileListResponse data;

    public FileListResponse getData() {
        return data;
    }

    public void setData(FileListResponse data) {
        this.data = data;
    }
}
