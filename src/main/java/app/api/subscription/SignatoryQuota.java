/*
 * Two int counts parsed from "signatory" and "contracts", with no accessors.
 */
package app.api.subscription;

import com.google.gson.annotations.SerializedName;

public class SignatoryQuota {

    @SerializedName("signatory")
    private int signatory;

    @SerializedName("contracts")
    private int contracts;
}
