/*
 * Gson target for a reply that carries policy and terms text as strings; only those two fields
 * have getters.
 */
package app.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PolicyResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("tnc")
    @Expose
    private String tnc;
    @SerializedName("policy")
    @Expose
    private String policy;
    @SerializedName("message")
    @Expose
    private String message;

    public String getPolicy() {
        return policy;
    }

    public String getTnc() {
        return tnc;
    }

}
