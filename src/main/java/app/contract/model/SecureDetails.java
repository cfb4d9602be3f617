package app.contract.model;

import com.google.gson.annotations.SerializedName;

/**
 * Groups the signature hashes with the stored record. Here attachmenthash is a single string,
 * unlike ContractInfo's list.
 */
public class SecureDetails {
    @SerializedName("blockchain")
    private SignatureHashes blockchain;

    @SerializedName("attachmenthash")
    private String attachmentHash;

    @SerializedName("database")
    private ContractInfo database;

    // Getters
    public SignatureHashes getBlockchain() { return blockchain; }

    public ContractInfo getDatabase() { return database; }

}
