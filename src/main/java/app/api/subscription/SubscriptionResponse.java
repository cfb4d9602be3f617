/*
 * Outer envelope of the subscription history; getData().getData() reaches the Subscription list,
 * and message, code and error have no accessors.
 */
package app.api.subscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private List<Object> error;

    @SerializedName("data")
    private SubscriptionPage data;

    public SubscriptionPage getData() {
        return data;
    }
}
