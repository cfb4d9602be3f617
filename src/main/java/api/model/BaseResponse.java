/*
 * Gson model of a reply whose code, message and data are all strings; only data has a getter.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
