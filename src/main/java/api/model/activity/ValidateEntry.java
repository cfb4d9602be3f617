package api.model.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Only createdAt is mapped; Gson skips the remaining keys.
 */
public class ValidateEntry {

    @SerializedName("createdAt")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }
}
