/*
 * Envelope holding a list of SharedFile, null when "data" is missing. setData lets a caller swap
 * in another list after parsing.
 */
package app.share.file;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedFileResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<SharedFile> data;
    @SerializedName("error")
    private List<Object> error = null;

    public List<SharedFile> getData() {
        return data;
    }

    public void setData(List<SharedFile> result) {
        this.data = result;
    }
}
