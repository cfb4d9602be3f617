/*
 * Gson data holder for one user's permission flags, plus a revoke value kept as a String.
 */
package app.selection.model;

import com.google.gson.annotations.SerializedName;

public class FilePermission {
    /**
     * The flags are boxed Longs, so a missing key leaves null rather than 0, and unboxing
     * comparisons such as == 1 then throw NullPointerException.
     */
    @SerializedName("downloadable")
    private Long downloadable;
    @SerializedName("editable")
    private Long editable;
    @SerializedName("revoke")
    private String revokeState;
    @SerializedName("shareable")
    private Long shareable;
    @SerializedName("userid")
    private String userId;

    public Long getDownloadable() {
        return downloadable;
    }

    public Long getEditable() {
        return editable;
    }

    public Long getShareable() {
        return shareable;
    }

    public void setDownloadable(Long downloadable) {
        this.downloadable = downloadable;
    }

    public void setEditable(Long editable) {
        this.editable = editable;
    }

    public void setShareable(Long shareable) {
        this.shareable = shareable;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
