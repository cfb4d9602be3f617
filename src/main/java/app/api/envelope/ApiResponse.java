/*
 * Generic envelope with untyped data and error lists; only the code is exposed.
 */
package app.api.envelope;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {
    /**
     * A boxed Long, so getCode returns null rather than 0 when the key is absent.
     */
    @SerializedName("code")
    private Long code;

    @SerializedName("data")
    private List<Object> data;

    @SerializedName("error")
    private List<Object> error;

    @SerializedName("message")
    private String message;

    public Long getCode() {
        return code;
    }

}
