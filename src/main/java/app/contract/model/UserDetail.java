/*
 * User reference inside a SignaturePosition, with getters and setters for all four fields so it
 * can be filled either by Gson or by hand.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class UserDetail {

    /**
     * Mapped from "_id", the same key the other contract records in this package use for their
     * ids.
     */
    @SerializedName("_id")
    private String recordId;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("username")
    private String username;

    // Getters
    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getRecordId() {
        return recordId;
    }

    // Setters
    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
