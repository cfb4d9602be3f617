/*
 * One entry of ContractInfo's date-change approval list, recording who asked, for which date, why,
 * and whether it was approved.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class DateChangeApproval {

    @SerializedName("userId")
    private String userId;

    @SerializedName("date")
    private String date;

    @SerializedName("reason")
    private String reason;

    /**
     * Because this is an int, an absent key reads as 0, the same as an explicit 0.
     */
    @SerializedName("isApproved")
    private int isApproved;

    @SerializedName("_id")
    private String recordId;

    // Getters
    public String getDate() { return date; }
    public int getIsApproved() { return isApproved; }
    public String getReason() { return reason; }
    public String getUserId() { return userId; }
}
