/*
 * Holds one Google Drive file's metadata as Gson parses it, including an optional map of export
 * links. Getters expose the id, name, MIME type, size, download link and export links.
 */
package api.model.drive.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every field's value to be serializable as well; ExportLinks implements
 * Serializable, and Gson fills lists with ArrayList, which is serializable.
 */
public class DriveItem implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The explicit null matches the default, so a reply without "parents" leaves it null rather
     * than an empty list.
     */
    @SerializedName("parents")
    @Expose
    private List<String> parents = null;

    @SerializedName("mimeType")
    @Expose
    private String mimeType;

    /**
     * Boxed Boolean and Long, unlike primitives, stay null when the key is absent, so getSize can
     * return null.
     */
    @SerializedName("starred")
    @Expose
    private Boolean starred;

    @SerializedName("size")
    @Expose
    private Long size;

    @SerializedName("iconLink")
    @Expose
    private String iconLink;

    @SerializedName("thumbnailLink")
    @Expose
    private String thumbnailLink;

    @SerializedName("webContentLink")
    @Expose
    private String webContentLink;

    @SerializedName("ownedByMe")
    @Expose
    private Boolean ownedByMe;

    @SerializedName("exportLinks")
    @Expose
    private ExportLinks exportLinks;

    public ExportLinks getExportLinks() {
        return exportLinks;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public Long getSize() {
        return size;
    }

    public String getWebContentLink() {
        return webContentLink;
    }


}
