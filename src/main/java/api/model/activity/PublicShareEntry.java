/*
 * Gson model that carries only the "createdAt" string of one public-share record.
 */
package api.model.activity;

import com.google.gson.annotations.SerializedName;

public class PublicShareEntry {

    @SerializedName("createdAt")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }
}
