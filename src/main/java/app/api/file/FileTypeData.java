/*
 * Innermost level: a "type" string beside a "data" list whose JSON numbers each become an Integer.
 */
package app.api.file;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileTypeData {

    @SerializedName("data")
    private List<Integer> data;

    @SerializedName("type")
    private String type;

    public List<Integer> getData() {
        return data;
    }

}
