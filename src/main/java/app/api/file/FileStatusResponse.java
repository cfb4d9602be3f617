/*
 * Top of the file-content reply, read as getData().getFileData().getData(); it carries "status"
 * where the other envelopes carry "code".
 */
package app.api.file;

import com.google.gson.annotations.SerializedName;

public class FileStatusResponse {

    @SerializedName("data")
    private FileDataWrapper data;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public FileDataWrapper getData() {
        return data;
    }

}
