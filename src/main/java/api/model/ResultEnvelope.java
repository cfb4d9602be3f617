/*
 * Gson reply model whose data and error are untyped lists, with an int code; only message is
 * readable.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultEnvelope {

    @SerializedName("data")
    private List<Object> data;
    @SerializedName("error")
    private List<Object> error;
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
