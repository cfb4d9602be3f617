package api.model.document;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The page body: "data" holds the documents and "path" is kept as raw Gson values.
 */
public class DocumentList {

    @SerializedName("data")
    private List<SignedDocument> documents;
    @SerializedName("path")
    private List<Object> path;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DocumentList() {
    }

    /**
     * 
     * @return
     *     The documents
     */
    public List<SignedDocument> getDocuments() {
        // Null when "data" is absent.
        return documents;
    }

    /**
     * 
     * @param documents
     *     The data
     */
    public void setDocuments(List<SignedDocument> documents) {
        this.documents = documents;
    }
}
