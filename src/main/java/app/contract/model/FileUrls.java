package app.contract.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One rendition of a contract file: the URLs it can be fetched from.
 */
public class FileUrls {

    @SerializedName("urls")
    private List<String> urls;

    // Getters
    public List<String> getUrls() { return urls; }
}
