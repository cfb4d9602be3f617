/*
 * Gson maps one approval record: who acted, the approval flag, a date and a reason. There are no
 * setters or constructor arguments, so Gson fills the fields by reflection.
 */
package api.model.history;

import com.google.gson.annotations.SerializedName;

public class ApprovalEntry {

    /**
     * Read from JSON but has no getter, and neither does userId.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("profilePicture")
    private String profilePicture;
    /**
     * A flag held as an int rather than a boolean, so an absent key reads as 0.
     */
    @SerializedName("isApproved")
    private int isApproved;
    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("reason")
    private String reason;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ApprovalEntry() {
    }

    /**
     * 
     * @return
     *     The date
     */
    public String getDate() {
        return date;
    }

    /**
     * 
     * @return
     *     The isApproved
     */
    public int getIsApproved() {
        return isApproved;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     The profilePicture
     */
    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * 
     * @return
     *     The reason
     */
    public String getReason() {
        return reason;
    }
}
