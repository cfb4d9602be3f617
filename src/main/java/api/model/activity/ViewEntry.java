package api.model.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Only createdAt is mapped; other keys are skipped.
 */
public class ViewEntry {

    @SerializedName("createdAt")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }
}
