/*
 * Uses the same capitalized keys as MailContent but is read from the "signedHash" object; only the
 * attachment list is exposed.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MailPayload {
    @SerializedName("Subject")
    private String subject;

    @SerializedName("Attachments")
    private List<String> attachments;

    @SerializedName("Text")
    private String text;

    public List<String> getAttachments() { return attachments; }
}
