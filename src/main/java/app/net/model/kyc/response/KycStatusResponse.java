/*
 * Envelope for a single KYC record: Gson reads the data object into KycDocumentStatus, and a
 * missing data key makes getData return null.
 */
package app.net.model.kyc.response;

import com.google.gson.annotations.SerializedName;

public class KycStatusResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private KycDocumentStatus data;

    public KycDocumentStatus getData() {
        return data;
    }
}
