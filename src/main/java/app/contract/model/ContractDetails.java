/*
 * Payload under a contract response's "data" key. It holds the plain and signed attachment lists,
 * a record id, and the secureDetails block that carries the contract's database record.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractDetails {

    @SerializedName("attachments")
    private List<AttachmentRef> attachments;

    @SerializedName("signedattachments")
    private List<SignedAttachment> signedAttachments;

    /**
     * Read from "_id"; no getter exposes it.
     */
    @SerializedName("_id")
    private String recordId;

    @SerializedName("secureDetails")
    private SecureDetails secureDetails;

    // Getters
    public List<AttachmentRef> getAttachments() { return attachments; }
    public SecureDetails getSecureDetails() { return secureDetails; }
    public List<SignedAttachment> getSignedAttachments() { return signedAttachments; }

}
