/*
 * Gson maps the outer JSON object of a file listing here; its "data" object becomes the
 * FileListResponse that getData returns, null when the key is absent.
 */
package app.drive.model.files;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private FileListResponse data;

    @SerializedName("error")
    private List<Object> errors;

    public FileListResponse getData() {
        return data;
    }

    public void setData(FileListResponse data) {
        this.data = data;
    }
}
