/*
 * Wraps an ItemPage together with the overall totalCount, and is what FileResponse carries under
 * "data".
 */
package m.e.a.h.i.h0.file;

import com.google.gson.annotations.SerializedName;

public class PagedResponse {
	
	/**
	 * Gson reads the key exactly as "responce", so the annotation must keep this spelling to match
	 * the JSON.
	 */
	@SerializedName("responce")
	private ItemPage response;
	
	@SerializedName("totalCount")
	private int totalCount;

	public ItemPage getResponse() {
		return response;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setResponse(ItemPage response) {
		this.response = response;
	}
	

}
