/*
 * Gson model for a reply that carries a message and a status; only the message has a getter.
 */
package app.remote.dto.ack;

import com.google.gson.annotations.SerializedName;

public class AckResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;


    public String getMessage() {
        return message;
    }
}
