package app.contract.model;

import com.google.gson.annotations.SerializedName;

/**
 * The original upload and its converted copy, each null when the key is missing.
 */
public class ContractFiles {

    @SerializedName("original")
    private FileUrls original;

    @SerializedName("converted")
    private FileUrls converted;

    // Getters
    public FileUrls getOriginal() { return original; }
    public FileUrls getConverted() { return converted; }
}
