/*
 * Gson model holding three key strings, accessKey, secretKey and stripeKey, read from the data
 * object of ApiKeysResponse.
 */
package app.dashboard.keys;

import com.google.gson.annotations.SerializedName;

public class ApiKeys {
    @SerializedName("accessKey")
    private String accessKey;

    @SerializedName("secretKey")
    private String secretKey;

    @SerializedName("stripeKey")
    private String stripeKey;

    /**
     * Each getter returns null if its key is missing from the JSON.
     */
    public String getAccessKey() { return accessKey; }
    public String getSecretKey() { return secretKey; }
    public String getStripeKey() { return stripeKey; }
}
