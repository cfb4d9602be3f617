/*
 * Holds the current plan as Gson fills it from JSON: storage as a long, plan id and name,
 * public-file and concurrent-share counts as ints, and a nested SignatoryLimits object. Keys
 * missing from the JSON leave Java defaults: 0 for numbers and null for strings and the nested
 * object.
 */
package app.api.currentplan;

import com.google.gson.annotations.SerializedName;

public class CurrentPlanInfo {

    @SerializedName("storage")
    private long storage;

    @SerializedName("currentPlanId")
    private String currentPlanId;

    @SerializedName("currentPlanName")
    private String currentPlanName;

    @SerializedName("publicFiles")
    private int publicFiles;

    @SerializedName("bSign")
    private SignatoryLimits bSign;

    @SerializedName("concurrentShare")
    private int concurrentShare;

    /**
     * Returns null when the JSON has no "bSign" key, so check it before reading its counts.
     */
    public SignatoryLimits getSignLimits(){
        return bSign;
    }

    public int getConcurrentShare() {
        return concurrentShare;
    }

    public String getCurrentPlanId() {
        return currentPlanId;
    }

    public String getCurrentPlanName() {
        return currentPlanName;
    }

    public int getPublicFiles() {
        return publicFiles;
    }

    public long getStorage() {
        return storage;
    }
}
