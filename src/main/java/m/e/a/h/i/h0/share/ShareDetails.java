/*
 * Groups one share record: the owner id, the share id, an OwnerProfile for the owner and a list of
 * SharedUser for the people it is shared with. Gson fills it under ShareResponse's "data", the
 * getters return the parsed objects themselves, and each is null when its key is missing.
 */
package m.e.a.h.i.h0.share;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareDetails {
	
	@SerializedName("ownerid")
	private String ownerId;
	
	@SerializedName("shareid")
	private String shareId;
	
	@SerializedName("userdetails")
	private List<SharedUser> userDetails;
	
	@SerializedName("ownerdetails")
	private OwnerProfile ownerDetails;

	public OwnerProfile getOwnerDetails() {
		return ownerDetails;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getShareId() {
		return shareId;
	}

	public List<SharedUser> getUserDetails() {
		return userDetails;
	}

}
