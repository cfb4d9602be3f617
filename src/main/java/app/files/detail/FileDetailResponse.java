/*
 * Envelope for a single-file fetch, wrapping a status code, a message and errors around one
 * FileDetail, which getData returns as parsed and which is null if "data" is missing.
 */
package app.files.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileDetailResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("data")
    private FileDetail data;

    // Getters
    public FileDetail getData() { return data; }

}
