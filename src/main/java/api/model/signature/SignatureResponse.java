package api.model.signature;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope whose "data" is a counted page of documents with their signature spots.
 */
public class SignatureResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DocumentPage data;
    @SerializedName("error")
    private List<Object> error = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SignatureResponse() {
    }

    /**
     * 
     * @return
     *     The data
     */
    public DocumentPage getData() {
        // Null when "data" is absent.
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(DocumentPage data) {
        this.data = data;
    }

}
