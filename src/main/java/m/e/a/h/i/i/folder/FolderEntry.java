/*
 * Maps one item of a folder listing, read by Gson inside FolderPage. It shares many keys with
 * FileEntry but adds expiretime and expiretimestamp and lists its attachments as
 * FolderFileAttachment. Dates and expiry values stay as strings, so any parsing is left to
 * callers.
 */
package m.e.a.h.i.i.folder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderEntry {
	
	/**
	 * The capital-F keys "FileSize" and "FileCount" differ from the camel-case "fileName"; Gson
	 * matches case exactly, so changing them in the annotation would leave these at 0.
	 */
	@SerializedName("FileSize")
	private long fileSize;
	
	@SerializedName("fileName")
	private String fileName;
	
	@SerializedName("_id")
	private String id;
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("description")
	private String description;
	
	@SerializedName("FileCount")
	private int fileCount;
	
	@SerializedName("createdAt")
	private String createdAt;
	
	@SerializedName("updatedAt")
	private String updatedAt;
	
	@SerializedName("expiretime")
	private String expireTime;
	
	@SerializedName("transactionId")
	private String transactionId;
	
	/**
	 * The JSON key "long" is a Java keyword, hence the field name longitude; coordinates arrive as
	 * strings.
	 */
	@SerializedName("long")
	private String longitude;
	
	@SerializedName("lat")
	private String lat;
	
	@SerializedName("category_name")
	private String categoryName;
	
	@SerializedName("file")
	private List<FolderFileAttachment> file;

	@SerializedName("categoryId")
	private String categoryId;
	
	@SerializedName("expiretimestamp")
	private String expireTimestamp;

	public String getCategoryName() {
		return categoryName;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getDescription() {
		return description;
	}

	public String getExpireTime() {
		return expireTime;
	}

	/**
	 * Returns the stored list itself, or null if the key was absent, so a caller has to check
	 * before iterating.
	 */
	public List<FolderFileAttachment> getFile() {
		return file;
	}

	public int getFileCount() {
		return fileCount;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Clamps the long size: a stored 4294967296 returns 2147483647, whereas a plain (int) cast
	 * would give 0.
	 */
	public int getFileSize() {
		return (int) Math.min(fileSize, Integer.MAX_VALUE);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFile(List<FolderFileAttachment> file) {
		this.file = file;
	}

	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
	
}
