/*
 * Read-only pair of int counts from the "signatory" and "contracts" keys, nested in PlanInfo under
 * "bSign".
 */
package app.api.plan;

import com.google.gson.annotations.SerializedName;

public class SignatoryContracts {

    @SerializedName("signatory")
    private int signatory;

    @SerializedName("contracts")
    private int contracts;

    public int getContracts() {
        return contracts;
    }

    public int getSignatory() {
        return signatory;
    }
}
