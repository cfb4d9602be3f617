/*
 * Gson envelope for the keys call, holding a code and the ApiKeys payload with no message or error
 * fields.
 */
package app.dashboard.keys;

import com.google.gson.annotations.SerializedName;

public class ApiKeysResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private ApiKeys data;

    public ApiKeys getData() { return data; }
}
