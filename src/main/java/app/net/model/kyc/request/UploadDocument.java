/*
 * Identity document part of a KYC submission: number, name, chosen document and front and back
 * images, set by the caller and written by Gson.
 */
package app.net.model.kyc.request;

import com.google.gson.annotations.SerializedName;

public class UploadDocument {
    @SerializedName("documentNumber")
    private String documentNumber;
    /**
     * The image keys are snake_case, selected_front_image and selected_back_image, while the other
     * fields use camelCase, so renaming a field must keep its annotation.
     */
    @SerializedName("selected_front_image")
    private String selectedFrontImage;
    @SerializedName("documentName")
    private String documentName;
    @SerializedName("selected_back_image")
    private String selectedBackImage;
    @SerializedName("selectedDocument")
    private String selectedDocument;

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getSelectedBackImage() {
        return selectedBackImage;
    }

    public String getSelectedDocument() {
        return selectedDocument;
    }

    public String getSelectedFrontImage() {
        return selectedFrontImage;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setSelectedBackImage(String selectedBackImage) {
        this.selectedBackImage = selectedBackImage;
    }

    public void setSelectedDocument(String selectedDocument) {
        this.selectedDocument = selectedDocument;
    }

    /**
     * Setters store the string as given; an image never set stays null and is dropped from default
     * Gson output.
     */
    public void setSelectedFrontImage(String selectedFrontImage) {
        this.selectedFrontImage = selectedFrontImage;
    }
}
