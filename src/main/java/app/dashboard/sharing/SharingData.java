/*
 * Gson model for sharing statistics, made of three lists under shareByme, shareWithme and
 * uploaded; each entry is a count keyed by MonthYear.
 */
package app.dashboard.sharing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharingData {
    /**
     * The keys use a lowercase me, so a JSON key spelled shareByMe would leave this list null.
     */
    @SerializedName("shareByme")
    private List<ShareByMeCount> sharedByMe;

    @SerializedName("shareWithme")
    private List<ShareWithMeCount> sharedWithMe;

    @SerializedName("uploaded")
    private List<UploadedCount> uploaded;

    public List<ShareByMeCount> getSharedByMe() { return sharedByMe; }
    public List<ShareWithMeCount> getSharedWithMe() { return sharedWithMe; }
    public List<UploadedCount> getUploaded() { return uploaded; }
}
