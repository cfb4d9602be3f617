/*
 * Gson model that carries only the "createdAt" string of one download record.
 */
package api.model.activity;

import com.google.gson.annotations.SerializedName;

public class TimestampInfo {

    @SerializedName("createdAt")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }
}
