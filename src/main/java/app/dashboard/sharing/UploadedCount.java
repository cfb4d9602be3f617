/*
 * One entry of the uploaded list: a count grouped under a MonthYear id, where only the count is
 * exposed.
 */
package app.dashboard.sharing;

import com.google.gson.annotations.SerializedName;

public class UploadedCount {
    @SerializedName("_id")
    private MonthYear id;

    @SerializedName("count")
    private int count;

    public int getCount() { return count; }
}
