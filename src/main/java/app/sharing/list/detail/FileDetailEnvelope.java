/*
 * Outer reply wrapper for a detail request: an error list, a status code and a message beside a
 * "data" object parsed as one FileDetail.
 */
package app.sharing.list.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileDetailEnvelope {

    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("code")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private FileDetail data;

    public FileDetail getData() {
        return data;
    }
}
