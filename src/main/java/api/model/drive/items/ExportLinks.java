/*
 * Maps Google Drive's exportLinks object, whose keys are export MIME types and whose values are
 * download URLs for that format. Getters cover only the docx, pptx and xlsx links.
 */
package api.model.drive.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that a DriveItem holding it can be serialized with Java serialization too.
 */
public class ExportLinks implements Serializable {

    /**
     * A MIME type contains slashes and dots, so it can't be a Java identifier; each annotation
     * binds one such key to a short field name.
     */
    @SerializedName("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
    @Expose
    private String docx;

    @SerializedName("application/vnd.openxmlformats-officedocument.presentationml.presentation")
    @Expose
    private String pptx;

    @SerializedName("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
    @Expose
    private String xlsx;

    /**
     * Each link stays null unless the JSON offers that format for the file.
     */
    @SerializedName("application/pdf")
    @Expose
    private String pdf;

    @SerializedName("application/epub+zip")
    @Expose
    private String epub;

    @SerializedName("application/zip")
    @Expose
    private String zip;

    @SerializedName("application/rtf")
    @Expose
    private String rtf;

    @SerializedName("application/vnd.oasis.opendocument.text")
    @Expose
    private String odt;

    @SerializedName("text/html")
    @Expose
    private String html;

    @SerializedName("text/plain")
    @Expose
    private String plainText;

    public String getDocx() {
        return docx;
    }

    public String getPptx() {
        return pptx;
    }

    public String getXlsx() {
        return xlsx;
    }

}
