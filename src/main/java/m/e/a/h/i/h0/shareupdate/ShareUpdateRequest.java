/*
 * Builds the body of a request that changes one user's rights on a share, picked by user id. All
 * fields are boxed, so any left unset stays null, and Gson's default settings omit null fields
 * from the JSON.
 */
package m.e.a.h.i.h0.shareupdate;

import com.google.gson.annotations.SerializedName;

//This is used for making API request for updating shared status
public class ShareUpdateRequest {
	
	@SerializedName("downloadable")
	private Long downloadable;
	
	@SerializedName("userid")
	private String userId;
	
	@SerializedName("revoke")
	private Boolean revoke;
	
	@SerializedName("shareable")
	private Long shareable;
	
	@SerializedName("editable")
	private Long editable;

	public void setDownloadable(Long downloadable) {
		this.downloadable = downloadable;
	}

	public void setEditable(Long editable) {
		this.editable = editable;
	}

	public void setRevoke(Boolean revoke) {
		this.revoke = revoke;
	}

	public void setShareable(Long shareable) {
		this.shareable = shareable;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
