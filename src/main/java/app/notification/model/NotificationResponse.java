/*
 * Envelope for the notification list. Gson fills code, message, error and data, but only the
 * "data" list is exposed. Code is a boxed Long, so it stays null if absent.
 */
package app.notification.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @SerializedName("code")
    private Long statusCode;

    public List<NotificationItem> getNotifications() {
        return notifications;
    }

    @SerializedName("data")
    private List<NotificationItem> notifications;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

}
