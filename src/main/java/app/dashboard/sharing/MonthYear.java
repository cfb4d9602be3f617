/*
 * Month and year pair used as the _id of each sharing and upload count; it has no getters.
 */
package app.dashboard.sharing;

import com.google.gson.annotations.SerializedName;

public class MonthYear {
    @SerializedName("month")
    private int month;

    @SerializedName("year")
    private int year;
}
