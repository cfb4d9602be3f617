/*
 * Holds a file's name, id, MIME type and download link for Gson, and a caller can also build one
 * by hand through its setters. The getters cover the name, id and MIME type; the web content link
 * is only set.
 */
package api.model.drive;

import com.google.gson.annotations.SerializedName;

public class DriveFile {

    // getters
    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    // setters
    public void setId(String id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebContentLink(String webContentLink) {
        this.webContentLink = webContentLink;
    }

    /**
     * The fields are declared after the methods, which does not matter to Gson: it finds fields by
     * reflection, so their order changes neither parsing nor output.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;

    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("webContentLink")
    private String webContentLink;
}
