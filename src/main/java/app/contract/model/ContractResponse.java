/*
 * Top-level envelope of a contract fetch, wrapping a numeric code, a message and an error list
 * around the ContractDetails payload, which is the only part exposed.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractResponse {
    @SerializedName("code")
    private Long code;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private List<Object> errors;

    @SerializedName("data")
    private ContractDetails data;

    // Getters
    public ContractDetails getData() { return data; }

}
