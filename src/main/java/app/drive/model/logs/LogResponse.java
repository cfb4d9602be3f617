/*
 * Gson envelope for the log listing; its "data" object becomes the LogListData that getData
 * returns, or null when absent.
 */
package app.drive.model.logs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogResponse {

    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private LogListData data;

    public LogListData getData() {
        return data;
    }
}
