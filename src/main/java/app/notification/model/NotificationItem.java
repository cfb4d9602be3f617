/*
 * Describes one notification record as Gson builds it from server JSON, including a nested
 * NotificationContent under "notification_msg". Getters expose only a subset of the fields. Fields
 * such as isCate, fileOwnerId, ownerId, ownerName, fileType, type, status, updatedAt and version
 * have no accessor and are set only by Gson. Dates such as createdAt and expDate stay plain
 * strings.
 */
package app.notification.model;

import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @SerializedName("versionid")
    private String versionId;

    @SerializedName("ownersharedId")
    private String ownerSharedId;

    @SerializedName("isCate")
    private int isCate;

    @SerializedName("fileOwnerId")
    private String fileOwnerId;

    @SerializedName("referenceid")
    private String referenceId;

    /**
     * Expects a JSON object under this key, from which Gson builds a NotificationContent. The
     * field stays null when the key is absent.
     */
    @SerializedName("notification_msg")
    private NotificationContent notificationContent;

    @SerializedName("msgtype")
    private String msgType;

    @SerializedName("_id")
    private String objectId;

    @SerializedName("name")
    private String name;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("ownerid")
    private String ownerId;

    @SerializedName("ownername")
    private String ownerName;

    @SerializedName("type")
    private String type;

    /**
     * Read as a JSON boolean, unlike the int flags, and left false when the key is missing.
     */
    @SerializedName("isVersion")
    private boolean isVersion;

    @SerializedName("expDate")
    private String expDate;

    @SerializedName("status")
    private int status;

    @SerializedName("verificationRejectReason")
    private String verificationRejectReason;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("__v")
    private int version;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public NotificationContent getNotificationContent() {
        return notificationContent;
    }

    public String getOwnerSharedId() {
        return ownerSharedId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getVerificationRejectReason() {
        return verificationRejectReason;
    }

    public String getVersionId() {
        return versionId;
    }

    public boolean isVersion() {
        return isVersion;
    }
}
