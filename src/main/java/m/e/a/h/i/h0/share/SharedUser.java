/*
 * Describes one user an item is shared with and that user's permissions, read from JSON by Gson
 * and exposed through getters only. downloadable, shareable and editable are ints that read as 0
 * when missing, while signStatus is a Long that reads as null.
 */
package m.e.a.h.i.h0.share;

import com.google.gson.annotations.SerializedName;

public class SharedUser {
	
	@SerializedName("username")
	private String username;
	
	@SerializedName("_id")
	private String id;
	
	@SerializedName("email")
	private String email;
	
	@SerializedName("role")
	private String role;
	
	@SerializedName("downloadable")
	private int downloadable;
	
	@SerializedName("shareable")
	private int shareable;
	
	@SerializedName("editable")
	private int editable;
	
	@SerializedName("profilePicture")
	private String profilePicture;
	
	@SerializedName("timestamp")
	private String timestamp;
	
	@SerializedName("declinereason")
	private String declineReason;
	
	/**
	 * Gson matches the key "shahredby" exactly, so the annotation must keep this spelling to be
	 * filled.
	 */
	@SerializedName("shahredby")
	private String sharedBy;
	
	@SerializedName("signstatus")
	private Long signStatus;

	public String getDeclineReason() {
		return declineReason;
	}

	public int getDownloadable() {
		return downloadable;
	}

	public int getEditable() {
		return editable;
	}

	public String getEmail() {
		return email;
	}

	public String getProfilePicture() {
		return profilePicture;
	}

	public int getShareable() {
		return shareable;
	}

	/**
	 * Can return null, so comparing it to a number needs a null check before unboxing or it throws
	 * a NullPointerException.
	 */
	public Long getSignStatus() {
		return signStatus;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getUsername() {
		return username;
	}

	public String getId() {
		return id;
	}
	

}
