/*
 * Maps one item of a file listing, filled by Gson field by field from the keys given in
 * @SerializedName. It is reached through FileResponse, PagedResponse and ItemPage in turn, and
 * each entry may carry a list of FileAttachment under "file". Flags such as favourite, version,
 * signed-document and signed arrive as ints, so a missing key leaves 0, and dates and coordinates
 * stay as strings for callers to parse.
 */
package m.e.a.h.i.h0.file;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileEntry {
	
	@SerializedName("categoryLevel")
	private int categoryLevel;

	/**
	 * getFile and setFile pass this same list reference, so a caller's changes to it show up in
	 * the entry; it is null when the JSON has no "file" key.
	 */
	@SerializedName("file")
	private List<FileAttachment> file;
	
	/**
	 * The capital F differs from "fileName"; Gson matches keys by exact case, so "FileSize",
	 * "FileCount" and "FolderCount" must keep this spelling to be read.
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
	
	@SerializedName("isFavourite")
	private int isFavourite;
	
	@SerializedName("FileCount")
	private int fileCount;
	
	@SerializedName("FolderCount")
	private int folderCount;
	
	@SerializedName("allFilesCount")
	private int allFilesCount;
	
	@SerializedName("createdAt")
	private String createdAt;
	
	@SerializedName("updatedAt")
	private String updatedAt;
	
	@SerializedName("transactionId")
	private String transactionId;
	
	@SerializedName("userId")
	private String userId;
	
	/**
	 * The JSON key is all lower-case "ownerid" while the field and its accessors are camel-cased.
	 */
	@SerializedName("ownerid")
	private String ownerId;
	
	/**
	 * The JSON key "long" is a Java keyword and can't be a field name, hence longitude; it and lat
	 * are kept as strings.
	 */
	@SerializedName("long")
	private String longitude;
	
	@SerializedName("lat")
	private String lat;
	
	@SerializedName("issigndoc")
	private int isSignDoc;
	
	@SerializedName("contractstatus")
	private int contractStatus;
	
	@SerializedName("issigned")
	private int isSigned;
	
	@SerializedName("isVersion")
	private int isVersion;
	
	@SerializedName("category_name")
	private String categoryName;
	
	@SerializedName("versionName")
	private String versionName;
	
	@SerializedName("versionId")
	private String versionId;
	
	
	@SerializedName("categoryId")
	private String categoryId;
	
	@SerializedName("parentCategoryId")
	private String parentCategoryId;
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Takes an int, so a value set here always fits the getter's range; only a parsed JSON value
	 * can exceed it.
	 */
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsFavourite(int isFavourite) {
		this.isFavourite = isFavourite;
	}

	public void setIsVersion(int isVersion) {
		this.isVersion = isVersion;
	}

	public void setAllFilesCount(int allFilesCount) {
		this.allFilesCount = allFilesCount;
	}

	public void setIsSignDoc(int isSignDoc) {
		this.isSignDoc = isSignDoc;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getAllFilesCount() {
		return allFilesCount;
	}

	public int getCategoryLevel() {
		return categoryLevel;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getContractStatus() {
		return contractStatus;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getDescription() {
		return description;
	}

	public List<FileAttachment> getFile() {
		return file;
	}

	public int getFileCount() {
		return fileCount;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Same clamp as FileAttachment.getFileSize: a size above 2147483647 comes back as 2147483647
	 * instead of wrapping to a negative number.
	 */
	public int getFileSize() {
		return (int) Math.min(fileSize, Integer.MAX_VALUE);
	}

	public String getId() {
		return id;
	}

	public int getIsFavourite() {
		return isFavourite;
	}

	public int getIsVersion() {
		return isVersion;
	}

	public int getIsSignDoc() {
		return isSignDoc;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getType() {
		return type;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getVersionId() {
		return versionId;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setCategoryLevel(int categoryLevel) {
		this.categoryLevel = categoryLevel;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setContractStatus(int contractStatus) {
		this.contractStatus = contractStatus;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFile(List<FileAttachment> file) {
		this.file = file;
	}

	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	

}
