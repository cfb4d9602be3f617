/*
 * Holds two parallel hash objects: the original under "Hash" as MailContent, and the signed one
 * under "signedHash" as MailPayload.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

public class SignatureHashes {

    @SerializedName("Hash")
    private MailContent hash;

    @SerializedName("signedHash")
    private MailPayload signedHash;

    // Getters
    public MailContent getHash() { return hash; }
    public MailPayload getSignedHash() { return signedHash; }
}
