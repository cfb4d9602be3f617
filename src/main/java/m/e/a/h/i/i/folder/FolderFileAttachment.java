/*
 * Holds one file attached to a FolderEntry: mimetype, size, type, url, name and id, mapped by Gson
 * from exact keys. Its size is kept as a long and clamped to the int range when read.
 */
package m.e.a.h.i.i.folder;

import com.google.gson.annotations.SerializedName;

public class FolderFileAttachment {
	
	@SerializedName("mimetype")
	private String mimetype;
	
	/**
	 * Read as long, so a size above Integer.MAX_VALUE parses.
	 */
	@SerializedName("fileSize")
	private long fileSize;
	
	@SerializedName("fileType")
	private String fileType;
	
	@SerializedName("url")
	private String url;
	
	@SerializedName("fileName")
	private String fileName;
	
	@SerializedName("_id")
	private String id;

	public String getFileName() {
		return fileName;
	}

	/**
	 * A stored 2147483648 returns 2147483647; values at or below the int maximum, negatives
	 * included, pass through unchanged.
	 */
	public int getFileSize() {
		return (int) Math.min(fileSize, Integer.MAX_VALUE);
	}

	public String getFileType() {
		return fileType;
	}

	public String getId() {
		return id;
	}

	public String getMimetype() {
		return mimetype;
	}

	public String getUrl() {
		return url;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMimetype(String mimetype) {
		this.mimetype = mimetype;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
