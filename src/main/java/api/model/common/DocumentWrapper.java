package api.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the object found under the "json" key of one language entry.
 */
public class DocumentWrapper {

    @SerializedName("json")
    private LocalizedStrings document;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DocumentWrapper() {
    }

    public LocalizedStrings getDocument() {
        return document;
    }
}
