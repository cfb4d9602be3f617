/*
 * Object under the blockchain "Hash" key. Its keys are capitalized and Gson matches them
 * case-sensitively; only the attachment list is exposed.
 */
package app.contract.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MailContent {

    @SerializedName("Subject")
    private String subject;

    @SerializedName("Attachments")
    private List<String> attachments;

    @SerializedName("Text")
    private String text;
    public List<String> getAttachments() { return attachments; }
}
