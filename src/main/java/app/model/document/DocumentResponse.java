/*
 * Gson envelope for one document: code, message and the error list surround a DocumentDetails in
 * data, and getMessage is its only accessor.
 */
package app.model.document;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Container object for single-document metadata API responses.
 */
public class DocumentResponse {
    @SerializedName("code") private int code;
    @SerializedName("data") private DocumentDetails data;
    @SerializedName("message") private String message;
    @SerializedName("error") private List<Object> errors;

    public String getMessage() {
        return message;
    }
}
