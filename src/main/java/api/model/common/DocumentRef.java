/*
 * Gson reads the object under the JSON key "json" into a LocalizedStrings value, which a getter
 * and setter expose.
 */
package api.model.common;

import com.google.gson.annotations.SerializedName;

public class DocumentRef {

    @SerializedName("json")
    private LocalizedStrings document;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DocumentRef() {
    }

    public LocalizedStrings getDocument() {
        return document;
    }

    public void setDocument(LocalizedStrings document) {
        this.document = document;
    }

}
