/*
 * Gson model used as the body type in ApiResponseCallback; it maps message and status and exposes
 * the message.
 */
package app.remote.dto.notice;

import com.google.gson.annotations.SerializedName;

public class NoticeResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
