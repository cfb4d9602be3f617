/*
 * Envelope for the file list call, in which a code, a message and errors wrap a FileListData
 * holding the file entries.
 */
package app.files.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("data")
    private FileListData data;

    // Getters
    public FileListData getData() { return data; }
}
