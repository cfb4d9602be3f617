/*
 * One entry of the shareByme list: a count grouped under a MonthYear id, where only the count is
 * exposed.
 */
package app.dashboard.sharing;

import com.google.gson.annotations.SerializedName;

public class ShareByMeCount {
    @SerializedName("_id")
    private MonthYear id;

    @SerializedName("count")
    private int count;

    public int getCount() { return count; }
}
