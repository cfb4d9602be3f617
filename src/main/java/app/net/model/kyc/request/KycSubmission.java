/*
 * Root body of a KYC submission that groups identity verification, personal info and document
 * upload, which Gson writes as nested JSON objects under their keys.
 */
package app.net.model.kyc.request;

import com.google.gson.annotations.SerializedName;

public class KycSubmission {
    @SerializedName("identityVerification")
    private IdentityVerification identityVerification;

    /**
     * Gson matches keys case-sensitively, so this part is written and read as PersonalInfo with a
     * capital P, unlike its camelCase siblings.
     */
    @SerializedName("PersonalInfo")
    private PersonalInfo personalInfo;


    @SerializedName("uploadDocument")
    private UploadDocument uploadDocument;

    public IdentityVerification getIdentityVerification() {
        return identityVerification;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public UploadDocument getUploadDocument() {
        return uploadDocument;
    }

    /**
     * A part left unset stays null, and a default Gson omits null fields from the output.
     */
    public void setIdentityVerification(IdentityVerification identityVerification) {
        this.identityVerification = identityVerification;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public void setUploadDocument(UploadDocument uploadDocument) {
        this.uploadDocument = uploadDocument;
    }
}
