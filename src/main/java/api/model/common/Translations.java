/*
 * Gson maps one translated record: an "_id" plus per-language entries under "DE" and "EN". The two
 * languages wrap their content in different types.
 */
package api.model.common;

import com.google.gson.annotations.SerializedName;

public class Translations {

    /**
     * Read from JSON but has no accessor.
     */
    @SerializedName("_id")
    private String identifier;
    @SerializedName("DE")
    private DocumentWrapper german;
    @SerializedName("EN")
    private DocumentRef english;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Translations() {
    }

    public DocumentWrapper getGerman() {
        return german;
    }

    public DocumentRef getEnglish() {
        return english;
    }

    public void setEnglish(DocumentRef english) {
        this.english = english;
    }

}
