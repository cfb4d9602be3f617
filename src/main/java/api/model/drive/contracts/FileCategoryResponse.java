/*
 * Gson envelope for a category's contract files; getData returns the parsed ContractFile list, or
 * null when "data" is absent.
 */
package api.model.drive.contracts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileCategoryResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private List<ContractFile> data;

    @SerializedName("message")
    private String message;

    /**
     * Maps the singular key "error" to a list of untyped values.
     */
    @SerializedName("error")
    private List<Object> errors;

    public List<ContractFile> getData() {
        return data;
    }
}
