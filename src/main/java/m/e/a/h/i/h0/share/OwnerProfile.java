/*
 * Describes the owner of a shared item inside ShareDetails, read by Gson and exposed through
 * getters only. Its signstatus is an int, so a missing key reads as 0, unlike SharedUser's Long,
 * which reads as null.
 */
package m.e.a.h.i.h0.share;

import com.google.gson.annotations.SerializedName;

public class OwnerProfile {
	
	@SerializedName("email")
	private String email;
	
	@SerializedName("profilePicture")
	private String profilePicture;
	
	@SerializedName("signstatus")
	private int signStatus;
	
	@SerializedName("username")
	private String username;
	
	@SerializedName("_id")
	private String id;

	public String getEmail() {
		return email;
	}

	public String getProfilePicture() {
		return profilePicture;
	}

	public String getUsername() {
		return username;
	}

	public String getId() {
		return id;
	}
	

}
