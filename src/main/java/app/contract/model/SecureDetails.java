/*
 * Value of secureDetails in ContractDetails, grouping the blockchain hash pair, the contract's
 * database record and a files object.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class SecureDetails {
    @SerializedName("blockchain")
    private SignatureHashes blockchain;

    /**
     * Read from "attachmenthash" but never exposed by a getter.
     */
    @SerializedName("attachmenthash")
    private String attachmentHash;

    @SerializedName("database")
    private ContractInfo database;

    @SerializedName("files")
    private ContractFiles files;

    // Getters
    public SignatureHashes getBlockchain() { return blockchain; }

    public ContractInfo getDatabase() { return database; }

    public ContractFiles getFiles() { return files; }

}
