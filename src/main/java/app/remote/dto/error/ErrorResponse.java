/*
 * Gson model for an error body with a message and a status; only the message can be read back.
 */
package app.remote.dto.error;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;


    public String getMessage() {
        return message;
    }


}
