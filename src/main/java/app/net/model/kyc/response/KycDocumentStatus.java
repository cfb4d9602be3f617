/*
 * KYC record carried in a status reply: personal details, document number, type and name, front
 * and back document URLs, live image data, an approval value and a reason. Gson fills every field,
 * but id, timestamps, userId, email, the mime types, liveImageName and the approval value have no
 * getter.
 */
package app.net.model.kyc.response;

import com.google.gson.annotations.SerializedName;

public class KycDocumentStatus {
    @SerializedName("id")
    private int id;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("userId")
    private String userId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("gender")
    private String gender;
    /**
     * Keys here are countryOfOrigin and countryOfResidence, while the submission's PersonalInfo
     * sends countryOrigin and countryResidence.
     */
    @SerializedName("countryOfOrigin")
    private String countryOfOrigin;
    @SerializedName("countryOfResidence")
    private String countryOfResidence;
    @SerializedName("email")
    private String email;
    @SerializedName("documentNumber")
    private String documentNumber;
    @SerializedName("documentType")
    private String documentType;
    @SerializedName("documentName")
    private String documentName;
    /**
     * URLs stay plain strings that nothing here parses or checks; a missing back image gives null.
     */
    @SerializedName("documentFrontUrl")
    private String documentFrontUrl;
    @SerializedName("documentMimeType")
    private String documentMimeType;
    @SerializedName("documentBackUrl")
    private String documentBackUrl;
    @SerializedName("liveImageUrl")
    private String liveImageUrl;
    @SerializedName("liveImageName")
    private String liveImageName;
    @SerializedName("liveImageMimeType")
    private String liveImageMimeType;
    /**
     * The isApproved key maps to an int, not a boolean; a missing key leaves 0, which cannot be
     * told apart from a sent 0.
     */
    @SerializedName("isApproved")
    private int approved;
    @SerializedName("statusReason")
    private String statusReason;

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }

    public String getDocumentBackUrl() {
        return documentBackUrl;
    }

    public String getDocumentFrontUrl() {
        return documentFrontUrl;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLiveImageUrl() {
        return liveImageUrl;
    }

    public String getStatusReason() {
        return statusReason;
    }
}
