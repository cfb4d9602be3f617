/*
 * Inner notification message that Gson parses from "title", "body" and "notification_id". Only the
 * title and body have getters.
 */
package app.notification.model;

import com.google.gson.annotations.SerializedName;

public class NotificationContent {

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("notification_id")
    private String notificationId;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }
}
