/*
 * Gson model for one news entry in DashboardData, with title, short and full description, start
 * and end times, an is_new marker, and the keys _id, createdAt, updatedAt and __v.
 */
package app.dashboard;

import com.google.gson.annotations.SerializedName;

public class NewsItem {
    @SerializedName("_id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("description")
    private String description;

    /**
     * Times stay raw strings and nothing here parses them, so their format is whatever the server
     * sends.
     */
    @SerializedName("start_datetime")
    private String startDatetime;

    @SerializedName("end_datetime")
    private String endDatetime;

    @SerializedName("is_new")
    private int isNew;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("__v")
    private int version;

    /**
     * Only createdAt, description and title are exposed.
     */
    public String getCreatedAt() { return createdAt; }
    public String getDescription() { return description; }
    public String getTitle() { return title; }
}
