/*
 * Gson reply model like BaseResponse but with an int code; only data is readable.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class DataResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private String data;
    @SerializedName("message")
    private String message;

    public String getData() {
        return data;
    }
}
