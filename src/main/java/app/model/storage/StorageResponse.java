/*
 * Envelope for the storage reply: Gson reads code, message and error, and getData exposes the
 * StorageInfo in data, or null if that key is absent.
 */
package app.model.storage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the storage usage response payload.
 */
public class StorageResponse {
    @SerializedName("code") private int code;
    @SerializedName("data") private StorageInfo data;
    @SerializedName("message") private String message;
    @SerializedName("error") private List<Object> errors;

    public StorageInfo getData() {
        return data;
    }
}
