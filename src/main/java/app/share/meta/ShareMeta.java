/*
 * Holds an id and two timestamp strings; only the id is exposed, through get_id.
 */
package app.share.meta;

import com.google.gson.annotations.SerializedName;

public class ShareMeta {

    @SerializedName("_id")
    private String _id;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;

    public String get_id() {
        return _id;
    }
}
